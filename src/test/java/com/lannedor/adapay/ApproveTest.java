/*
 * Drives the merchant certification flow under Robolectric on a 360×640 dp screen: the
 * pay-password gate, the 个人, 企业 and 个体 forms, the bank-card screen with its bank, location and
 * branch pickers, photo upload from album or camera, submission, and the details screen for each
 * audit status. Tests reach their screen through a chain of helpers (signInAsNewMerchant,
 * enterCertification, unlock, subject, personToCard, toPhotos, submit) and check both the views
 * and the merchant record from gateway.snapshot(). offline() repoints adapay.server at a closed
 * port; most steps assert the 网络连接失败 toast and that no screen opened, then online() restores the
 * gateway and the step is repeated.
 */
package com.lannedor.adapay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannedor.adapay.bean.Approve;
import com.lannedor.adapay.ui.MainActivity;
import com.lannedor.adapay.ui.home.CoupleActivity;
import com.lannedor.adapay.ui.mine.approve.ApproveActivity;
import com.lannedor.adapay.ui.mine.approve.ApproveInfoActivity;
import com.lannedor.adapay.ui.mine.company.CompanyActivity;
import com.lannedor.adapay.ui.mine.company.CompanyUserActivity;
import com.lannedor.adapay.ui.mine.entity.EntityActivity;
import com.lannedor.adapay.ui.mine.figure.FigureActivity;
import com.lannedor.adapay.ui.mine.personal.PersonInfoActivity;
import com.lannedor.adapay.ui.mine.personal.PersonalActivity;
import com.lannedor.adapay.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant's certification from the Mine tab's 认证信息 row, on a phone's screen (the photo grids fit
 * on it). Unless a test says otherwise the merchant has just registered (through the stand-in's
 * registration paths) and is not yet certified.
 */
@Config(qualifiers = "w360dp-h640dp")
public class ApproveTest extends AppHarness {

    /**
     * The mobile that signInAsNewMerchant registers at the gateway at the start of a test;
     * merchant() and merchantNo() look its record up by it.
     */
    private static final String NEW_MOBILE = "13900001111";
    /**
     * Merchant number passed to gateway.audit before signInAsMerchant, in the tests that change
     * the record of that existing account, which otherwise shows AUTHEN_S.
     */
    private static final String MERCHANT_NO = "8881201805160001";
    /** an Agricultural Bank card; the stand-in's bank table knows its prefix */
    private static final String CARD = "6228480012345678";

    @Before
    public void deviceHasStorageAndGrants() throws Exception {
        // FileProvider keeps its roots in a static map, filled when the first test's app started:
        // each test has its own storage folder, so let it look them up again
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so it is opened by reflection and read as a static field with a null
        // receiver.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // the device: mounted storage, camera and storage permissions granted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * First the gate is opened offline: the status request fails, so even the right password only
     * repeats 网络连接失败 and starts nothing. Online, the gate for a waiting record rejects an empty
     * and a wrong password before the right one opens ApproveActivity, whose three buttons each
     * start their form.
     */
    @Test
    public void thePayPasswordGateChecksTheStoredPasswordThenOffersTheThreeSubjects() throws Exception {
        Activity main = signInAsNewMerchant();
        // no network: the status is unknown, so the right password opens no form
        click(main, R.id.rbt_mine);
        // Going offline after the tab is shown but before the row is tapped, so only the gate's
        // status request fails.
        offline();
        ListView rows = (ListView) main.findViewById(R.id.lv_approve);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity blind = next();
        waitToast("网络连接失败");
        // Cleared so the next assertion can only see a toast raised by the button, not the one
        // from opening the screen.
        ShadowToast.reset();
        type(blind, R.id.edit_pay, PAY_PASSWORD);
        click(blind, R.id.rbt_choose);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The blind gate is closed before the online attempt below opens a fresh one.
        blind.finish();
        online();

        // AUTHEN_W is the status of the newly registered merchant, at which the gate leads to
        // ApproveActivity.
        Activity enter = enterCertification(main, "AUTHEN_W");
        assertEquals("资质认证", text(enter, R.id.header_title));
        click(enter, R.id.rbt_choose);
        assertEquals("支付密码不能为空！", ShadowToast.getTextOfLatestToast());
        type(enter, R.id.edit_pay, "654321");
        click(enter, R.id.rbt_choose);
        assertEquals("支付密码错误！请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        type(enter, R.id.edit_pay, PAY_PASSWORD);
        click(enter, R.id.rbt_choose);
        Activity approve = next();
        assertTrue(approve instanceof ApproveActivity);

        click(approve, R.id.rbt_qiye);
        // assertStarted consumes each started intent, so the three clicks are checked one at a
        // time in the order made.
        assertStarted(CompanyActivity.class, "TYPE_M");
        click(approve, R.id.rbt_geti);
        assertStarted(EntityActivity.class, "TYPE_I");
        click(approve, R.id.rbt_geren);
        assertStarted(PersonalActivity.class, "TYPE_P");
    }

    /**
     * An ID card number that the gateway links to another app brings up the authorisation list;
     * choosing that app opens CoupleActivity on the gateway's page, which is fetched and checked
     * for the holder's name. A second ID number with no such link goes straight to the bank card
     * screen, prefilled with the form's name and the registered phone.
     */
    @Test
    public void aPersonCertifiedInAnotherAppIsOfferedItsAuthorisationPageAndOtherwiseTheCardScreen() throws Exception {
        Activity person = subject(signInAsNewMerchant(), R.id.rbt_geren);
        // The phone field starts with the registered mobile.
        assertEquals(NEW_MOBILE, text(person, R.id.edit_person_phone));
        // This ID number is the one the gateway reports as known to another app;
        // 110101199202021234 is not.
        fillPerson(person, "110101199001011234");
        offline();
        click(person, R.id.btn_person);
        waitToast("网络连接失败");
        assertNull(shadowOf(app()).getNextStartedActivity());
        online();
        click(person, R.id.btn_person);
        Dialog apps = dialogWith(R.id.app_lv);
        assertEquals("以下应用已有您的认证信息，可授权使用", ((TextView) apps.findViewById(R.id.app_title)).getText().toString());
        ListView list = (ListView) apps.findViewById(R.id.app_lv);
        assertEquals(1, list.getCount());
        offline();
        // Offline, the tap still starts CoupleActivity, but its request for the authorisation
        // address fails.
        list.performItemClick(null, 0, 0);
        Activity unanswered = next();
        waitToast("网络连接失败");
        unanswered.finish();
        online();
        list.performItemClick(null, 0, 0);
        final Activity couple = next();
        assertTrue(couple instanceof CoupleActivity);
        assertEquals("6661201709010001", couple.getIntent().getStringExtra("code"));
        String page = authPage(couple);
        // The page is fetched over HTTP to confirm it carries the other app's certified name.
        assertTrue(get(page).contains("张伟"));

        // Closing both the page and the dialog returns to the same filled form, where only the ID
        // number changes.
        couple.finish();
        apps.dismiss();
        fillPerson(person, "110101199202021234");
        click(person, R.id.btn_person);
        Activity figure = next();
        assertTrue(figure instanceof FigureActivity);
        assertEquals("个人认证", text(figure, R.id.header_title));
        // The card holder is the name typed in the form, and the reserved phone is the registered
        // mobile.
        assertEquals("张三", text(figure, R.id.tv_open_account));
        assertEquals(NEW_MOBILE, text(figure, R.id.edit_bankphone));
    }

    /**
     * The company form leads to CompanyUserActivity, where choosing the firm gives a public
     * account labelled 账户名称 and choosing the legal person a card labelled 持卡人, both prefilled with
     * the legal person's name. The individual-business form goes straight to the card screen under
     * the operator's name.
     */
    @Test
    public void companyAndIndividualFormsLeadToTheBankCardScreen() throws Exception {
        Activity main = signInAsNewMerchant();
        Activity company = subject(main, R.id.rbt_qiye);
        assertEquals(NEW_MOBILE, text(company, R.id.contact_phone));
        // With this licence number submitting opens CompanyUserActivity, not the authorisation
        // list that the licence used in the authorisation test brings up.
        fillCompany(company, "91110108MA00000001");
        offline();
        click(company, R.id.btn_company);
        waitToast("网络连接失败");
        assertNull(shadowOf(app()).getNextStartedActivity());
        online();
        click(company, R.id.btn_company);
        Activity user = next();
        assertTrue(user instanceof CompanyUserActivity);
        click(user, R.id.rbt_firm);
        Activity firm = next();
        assertEquals("企业认证", text(firm, R.id.header_title));
        assertEquals("账户名称", text(firm, R.id.tv_accountname));
        // Holder name and phone come from COMPANY[4] and COMPANY[5], the legal person's fields.
        assertEquals("李强", text(firm, R.id.tv_open_account));
        assertEquals("13700000001", text(firm, R.id.edit_bankphone));
        // The user screen is still open under the firm's card screen, so its other button can be
        // tapped right away.
        click(user, R.id.rbt_legalperson);
        Activity legal = next();
        // The legal-person path starts the card screen with userType "legal".
        assertEquals("legal", legal.getIntent().getStringExtra("userType"));
        assertEquals("持卡人", text(legal, R.id.tv_accountname));
        assertEquals("李强", text(legal, R.id.tv_open_account));

        // subject() passes the gate again from the same main screen to reach the 个体 form.
        Activity entity = subject(main, R.id.rbt_geti);
        // Ten fields including the contact email, which ENTITY's last value fills.
        fill(entity, new int[]{R.id.entity_name, R.id.entity_shortname, R.id.entity_num, R.id.entity_address,
                R.id.opertor_name, R.id.opertor_phone, R.id.opertor_IdCard, R.id.linkman_name, R.id.linkman_IdCard,
                R.id.linkman_email}, ENTITY);
        offline();
        click(entity, R.id.btn_entity);
        waitToast("网络连接失败");
        assertNull(shadowOf(app()).getNextStartedActivity());
        online();
        click(entity, R.id.btn_entity);
        Activity figure = next();
        assertEquals("个体认证", text(figure, R.id.header_title));
        // The holder is the operator name, ENTITY[4].
        assertEquals("周敏", text(figure, R.id.tv_open_account));
    }

    /**
     * Checks the card screen's validation order (phone, card number, location, branch), the
     * automatic bank lookup from the card number, the location and branch pickers, that changing
     * the city clears the branch, and the bound card stored with auditStatus AUDIT_D.
     */
    @Test
    public void theBankCardScreenLooksUpTheBankAndItsBranchesAndBindsTheCard() throws Exception {
        final Activity figure = personToCard(signInAsNewMerchant());
        click(figure, R.id.tv_banklocation);
        // The location picker refuses to open before a card number is typed.
        assertEquals("请先输入银行卡号", ShadowToast.getTextOfLatestToast());
        // Clearing the prefilled phone makes it the first missing field.
        type(figure, R.id.edit_bankphone, "");
        click(figure, R.id.btn_figure);
        assertEquals("请输入预留手机号", ShadowToast.getTextOfLatestToast());
        type(figure, R.id.edit_bankphone, NEW_MOBILE);
        click(figure, R.id.btn_figure);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());

        offline();
        type(figure, R.id.edit_bankcard, CARD);
        // Typing starts the bank lookup after a delay, so the fake clock moves a second ahead; the
        // failure toast then comes back from the network thread.
        idle(1000);
        waitToast("网络连接失败");
        online();
        // an unknown prefix: the code shows nothing and leaves the bank blank
        type(figure, R.id.edit_bankcard, "9999000011112222");
        idle(1000);
        settle();
        // An unrecognised number leaves the opening bank empty.
        assertEquals("", text(figure, R.id.tv_openingbank));
        lookUp(figure, CARD, "中国农业银行");
        click(figure, R.id.btn_figure);
        assertEquals("请选择开户行所在地", ShadowToast.getTextOfLatestToast());
        offline();
        // Offline, opening the location picker fails to load its list.
        pick(figure, R.id.tv_banklocation);
        waitToast("网络连接失败");
        online();
        pick(figure, R.id.tv_banklocation);
        // pick confirms the first row, which in the gateway's list is this province and city.
        assertEquals("北京市北京市", text(figure, R.id.tv_banklocation));
        click(figure, R.id.btn_figure);
        assertEquals("请选择开户行支行", ShadowToast.getTextOfLatestToast());
        // the branches of that bank in that city
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The branch list is fetched only after a location is chosen, so each poll opens
                // the picker, reads the wheel's rows and dismisses the dialog until both branches
                // show.
                click(figure, R.id.tv_bankbranch);
                // find with null returns the dialog's first NumberPicker.
                NumberPicker wheel = (NumberPicker) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), null);
                String[] shown = wheel.getDisplayedValues();
                ShadowDialog.getLatestDialog().dismiss();
                return Arrays.equals(new String[]{"中国农业银行北京朝阳支行", "中国农业银行北京海淀支行"}, shown);
            }
        });
        pick(figure, R.id.tv_bankbranch);
        assertEquals("中国农业银行北京朝阳支行", text(figure, R.id.tv_bankbranch));
        // another city: the Beijing branch is dropped and a branch there is asked for
        pickAt(figure, R.id.tv_banklocation, 1);
        // pickAt turned the first wheel to row 1, the second province; the branch chosen for the
        // previous city is cleared.
        assertEquals("广东省广州市", text(figure, R.id.tv_banklocation));
        assertEquals("", text(figure, R.id.tv_bankbranch));
        click(figure, R.id.btn_figure);
        assertEquals("请选择开户行支行", ShadowToast.getTextOfLatestToast());
        // chooseBranch re-picks the first location, then the first branch once that list has
        // loaded.
        chooseBranch(figure);
        assertEquals("中国农业银行北京朝阳支行", text(figure, R.id.tv_bankbranch));
        // the bind request finds no network: said so, and the screen stays
        offline();
        click(figure, R.id.btn_figure);
        waitToast("网络连接失败");
        online();
        click(figure, R.id.btn_figure);
        // A successful bind moves on to the photo screen.
        assertTrue(next() instanceof PersonInfoActivity);
        JsonObject card = merchant(NEW_MOBILE).getAsJsonObject("bankCard");
        assertEquals(CARD, card.get("bankNo").getAsString());
        assertEquals("张三", card.get("bankAccountName").getAsString());
        // street holds the value the gateway records for the chosen branch.
        assertEquals("103100000026", card.get("street").getAsString());
        assertEquals("AUDIT_D", card.get("auditStatus").getAsString());
    }

    /**
     * The person's photo grid has four cells; an offline album pick toasts the failure, then cells
     * 0, 2 and 3 come from the album and 1 from the camera. An offline commit fails, the online
     * one returns to the Mine tab, and the details show 认证中 with every uploaded photo fetchable
     * from the gateway's files/ path.
     */
    @Test
    public void photosAreUploadedAndTheSubmittedCertificationShowsUnderReview() throws Exception {
        Activity photos = toPhotos(personToCard(signInAsNewMerchant()));
        assertEquals("个人认证", text(photos, R.id.header_title));
        GridView grid = (GridView) photos.findViewById(R.id.gv_person);
        assertEquals(4, grid.getCount());
        offline();
        // Opens cell 0's source dialog and keeps the album intent it started.
        Intent pick = photoSource(photos, 0, "从相册选择");
        File jpeg = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/offline.jpg"));
        // receiveResult hands the activity a result for exactly that intent, as if the album
        // returned this file's Uri.
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        waitToast("网络连接失败");
        online();
        fromAlbum(photos, 0);
        fromCamera(photos, 1);
        fromAlbum(photos, 2);
        fromAlbum(photos, 3);
        offline();
        click(photos, R.id.btn_person_commit);
        waitToast("网络连接失败");
        online();
        Activity main = submit(photos);

        Activity info = details(main, "AUTHEN_D");
        assertEquals("认证中", text(info, R.id.tv_stutas));
        assertEquals("个人", text(info, R.id.tv_type));
        assertEquals("张三", text(info, R.id.person_name));
        // One grid cell per uploaded picture.
        assertEquals(4, ((GridView) info.findViewById(R.id.gv_photo)).getCount());
        Approve.AuthenInfoBean shown = ((Approve) info.getIntent().getSerializableExtra("APPROVE")).getAuthenInfo();
        for (String url : new String[]{shown.getCertOne(), shown.getCertTwo(), shown.getCertThree(), shown.getBankOpenPic()}) {
            // The URL is the assertion's message, so a failure names the offending address.
            assertTrue(url, url.startsWith(gateway.url() + "files/"));
            assertNotNull(get(url));
        }
    }

    /**
     * Once gateway.audit marks the submission AUTHEN_S, the details screen shows 已认证 together with
     * the ID number, card, bank, location and branch chosen earlier.
     */
    @Test
    public void afterTheOperatorApprovesTheDetailsShowCertified() throws Exception {
        Activity main = submitAsPerson();
        gateway.audit(merchantNo(NEW_MOBILE), "AUTHEN_S", "");
        Activity info = details(main, "AUTHEN_S");
        assertEquals("已认证", text(info, R.id.tv_stutas));
        assertEquals("110101199202021234", text(info, R.id.person_ID));
        assertEquals(CARD, text(info, R.id.tv_bankcard));
        assertEquals("中国农业银行", text(info, R.id.tv_bankname));
        assertEquals("北京市北京市", text(info, R.id.tv_province));
        assertEquals("中国农业银行北京朝阳支行", text(info, R.id.tv_branchname));
    }

    /**
     * A rejection (AUTHEN_F) makes the gate open the person form showing 认证失败; resubmitting with
     * only cell 0 picked again sets AUTHEN_D, gives a new certOne, and keeps the other three
     * photos from before.
     */
    @Test
    public void afterARejectionTheFormOpensWithTheFailureAndResubmittingEditsTheCertification() throws Exception {
        Activity main = submitAsPerson();
        // The earlier authenInfo is kept so the photo URLs can be compared after resubmission.
        JsonObject earlier = merchant(NEW_MOBILE).getAsJsonObject("authenInfo");
        String before = earlier.get("certOne").getAsString();
        gateway.audit(merchantNo(NEW_MOBILE), "AUTHEN_F", "");
        Activity person = unlock(enterCertification(main, "AUTHEN_F"));
        assertTrue(person instanceof PersonalActivity);
        assertEquals("认证失败", text(person, R.id.tv_status));
        fillPerson(person, "110101199202021234");
        click(person, R.id.btn_person);
        Activity photos = next();
        assertTrue(photos instanceof PersonInfoActivity);
        fromAlbum(photos, 0);
        offline();
        click(photos, R.id.btn_person_commit);
        waitToast("网络连接失败");
        online();
        main = submit(photos);
        JsonObject m = merchant(NEW_MOBILE);
        assertEquals("AUTHEN_D", m.get("authenStatus").getAsString());
        String after = m.getAsJsonObject("authenInfo").get("certOne").getAsString();
        // The new certOne is a gateway URL different from the first upload.
        assertTrue(after.startsWith(gateway.url()) && !after.equals(before));
        // the photos not picked again are kept, and 认证信息 shows them all
        Approve.AuthenInfoBean shown = ((Approve) details(main, "AUTHEN_D").getIntent().getSerializableExtra("APPROVE")).getAuthenInfo();
        assertEquals(Arrays.asList(after, earlier.get("certTwo").getAsString(), earlier.get("certThree").getAsString(),
                earlier.get("bankOpenPic").getAsString()),
                Arrays.asList(shown.getCertOne(), shown.getCertTwo(), shown.getCertThree(), shown.getBankOpenPic()));
    }

    /**
     * Certified (AUTHEN_S) but with the card set to AUDIT_F, the gate opens the card screen
     * directly; a new card binds in the person's name and its status returns to AUDIT_D.
     */
    @Test
    public void aCertifiedPersonWhoseCardIsRejectedBindsANewOneInTheirOwnName() throws Exception {
        Activity main = submitAsPerson();
        gateway.audit(merchantNo(NEW_MOBILE), "AUTHEN_S", "AUDIT_F");
        Activity figure = unlock(enterCertification(main, "AUTHEN_S"));
        assertEquals("个人认证", text(figure, R.id.header_title));
        lookUp(figure, "6222020000000001", "中国工商银行");
        bindCard(figure);
        waitToast("处理成功");
        JsonObject card = merchant(NEW_MOBILE).getAsJsonObject("bankCard");
        assertEquals("6222020000000001", card.get("bankNo").getAsString());
        assertEquals("张三", card.get("bankAccountName").getAsString());
        assertEquals("AUDIT_D", card.get("auditStatus").getAsString());
    }

    /**
     * The existing merchant's card is rejected: the gate opens the company's card screen with the
     * account holder prefilled, a number the gateway refuses shows its message, an offline bind
     * fails, and the online bind toasts 处理成功, returns to MainActivity and finishes the card
     * screen.
     */
    @Test
    public void aRejectedCardIsBoundAgainThroughTheEdit() throws Exception {
        // Set before signing in, so the status the app fetches already carries the rejection.
        gateway.audit(MERCHANT_NO, "", "AUDIT_F");
        Activity main = signInAsMerchant();
        Activity figure = unlock(enterCertification(main, "AUTHEN_S"));
        assertTrue(figure instanceof FigureActivity);
        assertEquals("企业认证", text(figure, R.id.header_title));
        assertEquals("王芳", text(figure, R.id.tv_open_account));
        lookUp(figure, "6222020000000001", "中国工商银行");
        // a number the gateway refuses: its message is shown
        type(figure, R.id.edit_bankcard, "9999000011112222");
        idle(1000);
        // settle lets the refused lookup's reply arrive before binding.
        settle();
        bindCard(figure);
        waitToast("银行卡号有误");
        // Typing an accepted number again reloads the bank before the retry.
        lookUp(figure, "6222020000000001", "中国工商银行");
        offline();
        click(figure, R.id.btn_figure);
        waitToast("网络连接失败");
        online();
        click(figure, R.id.btn_figure);
        waitToast("处理成功");
        assertTrue(next() instanceof MainActivity);
        assertTrue(figure.isFinishing());
        JsonObject card = merchant("13800138000").getAsJsonObject("bankCard");
        // The card record keeps id 1, so the edit changed the existing card.
        assertEquals("1", card.get("id").getAsString());
        assertEquals("6222020000000001", card.get("bankNo").getAsString());
        assertEquals("102100000045", card.get("street").getAsString());
        assertEquals("AUDIT_D", card.get("auditStatus").getAsString());
    }

    /**
     * The existing certified merchant is a company, so the details label its account 账户名称 and show
     * the company's name there.
     */
    @Test
    public void aCompanysPublicAccountIsShownInTheCompanysName() throws Exception {
        Activity info = details(signInAsMerchant(), "AUTHEN_S");
        assertEquals("企业", text(info, R.id.tv_type));
        assertEquals("账户名称", text(info, R.id.tv_opentype));
        assertEquals("北京乐购便利店有限公司", text(info, R.id.tv_openname));
    }

    /**
     * Authorising another app's company certification, confirmed by fetching the page's
     * auth/confirm address, sets the record to AUTHEN_S; the gate then opens without a password
     * and leads only to binding a PUBLIC_ACCOUNT card in the authorised company's name.
     */
    @Test
    public void aCertificationTakenOverByAuthorisationSkipsThePasswordAndOnlyBindsACard() throws Exception {
        Activity main = signInAsNewMerchant();
        Activity company = subject(main, R.id.rbt_qiye);
        fillCompany(company, "91330106MA2AB12345");
        click(company, R.id.btn_company);
        ((ListView) dialogWith(R.id.app_lv).findViewById(R.id.app_lv)).performItemClick(null, 0, 0);
        String page = authPage(next());
        // the user confirms on the page
        get(page.replace("auth/page", "auth/confirm"));

        Activity enter = enterCertification(main, "AUTHEN_S");
        // No password is typed; the click alone opens CompanyUserActivity.
        click(enter, R.id.rbt_choose);
        Activity user = next();
        assertTrue(user instanceof CompanyUserActivity);
        click(user, R.id.rbt_firm);
        Activity figure = next();
        assertEquals("刘洋", text(figure, R.id.tv_open_account));
        lookUp(figure, CARD, "中国农业银行");
        bindCard(figure);
        waitToast("处理成功");
        assertTrue(next() instanceof MainActivity);
        JsonObject card = merchant(NEW_MOBILE).getAsJsonObject("bankCard");
        assertEquals("PUBLIC_ACCOUNT", card.get("bankAccountType").getAsString());
        assertEquals("刘洋", card.get("bankAccountName").getAsString());
    }

    /**
     * A rejected existing company gets eleven photo cells; after all are picked, each field in
     * authenInfo holds a URL whose file name begins with that cell's upload type.
     */
    @Test
    public void eachPhotoCellOfACompanyIsUploadedAsItsTypeAndSentInItsField() throws Exception {
        gateway.audit(MERCHANT_NO, "AUTHEN_F", "");
        Activity company = unlock(enterCertification(signInAsMerchant(), "AUTHEN_F"));
        assertTrue(company instanceof CompanyActivity);
        assertEquals("认证失败", text(company, R.id.tv_status));
        fillCompany(company, "91110105MA01234567");
        click(company, R.id.btn_company);
        Activity photos = next();
        assertEquals("企业认证", text(photos, R.id.header_title));
        // fields[i] and types[i] belong to the same cell i, in grid order.
        String[] fields = {"licensePic", "orgPic", "registPic", "bankOpenPic", "realPackage", "certOne", "certTwo",
                "legalPrivateBankCard", "certThree", "contactOne", "contactTwo"};
        String[] types = {"license_pic", "org_pic", "regist_pic", "bank_account_pic", "real_package", "legal_idcard_one",
                "legal_idcard_two", "legal_priva_card", "legal_idcard_thr", "contact_idcard_one", "contact_idcard_two"};
        assertEquals(fields.length, ((GridView) photos.findViewById(R.id.gv_person)).getCount());
        for (int i = 0; i < fields.length; i++) {
            fromAlbum(photos, i);
        }
        submit(photos);
        JsonObject info = merchant("13800138000").getAsJsonObject("authenInfo");
        String[] sent = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            String url = info.get(fields[i]).getAsString();
            // Takes the text between the last '/' and the last '-': for
            // .../files/license_pic-abc.jpg that is license_pic.
            sent[i] = url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('-'));
        }
        assertArrayEquals(types, sent);
    }

    /**
     * Each form toasts its first empty required field; the forms are opened in turn from the same
     * ApproveActivity, and none is accepted.
     */
    @Test
    public void theFormsNameTheirFirstEmptyField() throws Exception {
        Activity approve = unlock(enterCertification(signInAsNewMerchant(), "AUTHEN_W"));
        click(approve, R.id.rbt_geren);
        // Three messages and two values: after each toast the named field is filled, and the
        // address request comes last.
        checks(next(), R.id.btn_person, new int[]{R.id.edit_person_name, R.id.edit_person_id, R.id.edit_person_address},
                new String[]{"张三", "110101199202021234"}, "请输入姓名", "请输入身份号", "请输入地址");
        click(approve, R.id.rbt_qiye);
        // Nine ids are filled from COMPANY's ten values, so the email request is the last toast.
        checks(next(), R.id.btn_company, new int[]{R.id.firm_name, R.id.firm_shortname, R.id.firm_num, R.id.firm_address,
                R.id.legal_name, R.id.legal_phone, R.id.legal_ID, R.id.contact_name, R.id.contact_ID}, COMPANY,
                "请输入企业全称", "请输入企业简称", "请输入营业执照编号", "请输入详细地址", "请输入法人姓名", "请输入法人手机号",
                "请输入法人身份证号", "请输入联系人姓名", "请输入联系人身份证号", "请输入联系人电子邮箱");
        click(approve, R.id.rbt_geti);
        checks(next(), R.id.btn_entity, new int[]{R.id.entity_name, R.id.entity_shortname, R.id.entity_num,
                R.id.entity_address, R.id.opertor_name, R.id.opertor_phone, R.id.opertor_IdCard, R.id.linkman_name,
                R.id.linkman_IdCard}, ENTITY,
                "请输入企业全称", "请输入企业简称", "请输入营业执照编号", "请输入详细地址", "请输入经营人姓名", "请输入经营人手机号",
                "请输入经营人身份证号", "请输入联系人姓名", "请输入联系人身份证号", "请输入联系人电子邮箱");
        // Every submit was refused, so no screen was started after the last form.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- steps

    private static final String[] COMPANY = {"北京新光科技有限公司", "新光科技", "91110108MA00000001", "北京市海淀区知春路1号", "李强",
            "13700000001", "110108198001011111", "王丽", "110108199002022222", "wl@mail.example"};
    /**
     * Values in the order of the 个体 form's ids, laid out like COMPANY: name, short name, licence,
     * address, operator name, phone and ID, contact name, ID and email.
     */
    private static final String[] ENTITY = {"周记小吃", "周记", "92110105MA00000002", "北京市朝阳区三里屯路2号", "周敏",
            "13700000002", "110105198503033333", "吴刚", "110105199104044444", "wg@mail.example"};

    private static void fillCompany(Activity company, String licence) {
        // Cloned so replacing the licence doesn't change COMPANY for later tests.
        String[] values = COMPANY.clone();
        values[2] = licence;
        fill(company, new int[]{R.id.firm_name, R.id.firm_shortname, R.id.firm_num, R.id.firm_address, R.id.legal_name,
                R.id.legal_phone, R.id.legal_ID, R.id.contact_name, R.id.contact_ID, R.id.contact_email}, values);
    }

    private static void fillPerson(Activity person, String idCard) {
        fill(person, new int[]{R.id.edit_person_name, R.id.edit_person_id, R.id.edit_person_email, R.id.edit_person_address},
                new String[]{"张三", idCard, "zs@mail.example", "北京市西城区金融街1号"});
    }

    /**
     * ids and values are paired by index; values may be longer than ids but never shorter.
     */
    private static void fill(Activity activity, int[] ids, String[] values) {
        for (int i = 0; i < ids.length; i++) {
            type(activity, ids[i], values[i]);
        }
    }

    /** Submits the empty form, then fills it field by field: each submit toasts the next missing field. */
    private static void checks(Activity form, int submit, int[] ids, String[] values, String... messages) {
        // For n messages the form is submitted n times and n-1 fields are filled, so the last
        // message names a field left empty.
        for (int i = 0; i < messages.length; i++) {
            click(form, submit);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            if (i + 1 < messages.length) {
                type(form, ids[i], values[i]);
            }
        }
    }

    /** Signs in as a merchant that registers at the stand-in (its registration paths) with both passwords set. */
    private Activity signInAsNewMerchant() throws Exception {
        // Registers in four steps: request an SMS code, register with that code read back from the
        // gateway, then set the login and pay passwords; each post fails the test unless the
        // gateway accepts it.
        post("sendSmsCode/sendSmsCode.do", "mobile", NEW_MOBILE);
        post("regist/regist.do", "mobile", NEW_MOBILE, "code", gateway.smsCode(NEW_MOBILE));
        post("editPwd/editPwd.do", "mobile", NEW_MOBILE, "password", PASSWORD);
        post("setPayPwd/setPayPwd.do", "mobile", NEW_MOBILE, "password", PAY_PASSWORD);
        return signIn(false, NEW_MOBILE, PASSWORD);
    }

    /** From the Mine tab's 认证信息 row: the pay password screen, once the stand-in's record has this status. */
    private Activity enterCertification(Activity main, final String status) {
        click(main, R.id.rbt_mine);
        ListView rows = (ListView) main.findViewById(R.id.lv_approve);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity enter = next();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The app keeps the fetched certification under ApproveFile/AuthenInfo through
                // SPUtils.save, so polling it shows when the status reply has been handled.
                Approve.AuthenInfoBean info = (Approve.AuthenInfoBean) SPUtils.get("ApproveFile", "AuthenInfo");
                return info != null && status.equals(info.getAuthenStatus());
            }
        });
        // settle gives follow-up replies time to land after the status.
        settle();
        return enter;
    }

    /** The right pay password on the gate: the screen it opens. */
    private Activity unlock(Activity enter) {
        type(enter, R.id.edit_pay, PAY_PASSWORD);
        click(enter, R.id.rbt_choose);
        return next();
    }

    /** The subject form (企业, 个体 or 个人) chosen after the gate. */
    private Activity subject(Activity main, int choice) {
        // Waits for AUTHEN_W, the status at which the gate opens ApproveActivity.
        Activity approve = unlock(enterCertification(main, "AUTHEN_W"));
        click(approve, choice);
        return next();
    }

    /** 个人 with an ID card no other app knows: the bank card screen. */
    private Activity personToCard(Activity main) {
        Activity person = subject(main, R.id.rbt_geren);
        fillPerson(person, "110101199202021234");
        click(person, R.id.btn_person);
        return next();
    }

    private void lookUp(final Activity figure, String card, final String bank) {
        // Typing starts the delayed bank lookup; the fake clock is moved past it, then the wait
        // lasts until the bank's name shows.
        type(figure, R.id.edit_bankcard, card);
        idle(1000);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bank.equals(text(figure, R.id.tv_openingbank));
            }
        });
    }

    /** Location 北京市北京市 and the first branch there, once the branches have come; then submit. */
    private void bindCard(final Activity figure) {
        chooseBranch(figure);
        click(figure, R.id.btn_figure);
    }

    private void chooseBranch(final Activity figure) {
        // The first location is confirmed, then the branch picker is retried until its list has
        // arrived and a branch is filled in.
        pick(figure, R.id.tv_banklocation);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                pick(figure, R.id.tv_bankbranch);
                return !text(figure, R.id.tv_bankbranch).isEmpty();
            }
        });
    }

    private Activity toPhotos(Activity figure) {
        lookUp(figure, CARD, "中国农业银行");
        bindCard(figure);
        return next();
    }

    /** The whole certification as a person, photos included: the Mine tab it returns to. */
    private Activity submitAsPerson() throws Exception {
        Activity photos = toPhotos(personToCard(signInAsNewMerchant()));
        // All four cells of the person's grid are filled from the album before submitting.
        for (int i = 0; i < 4; i++) {
            fromAlbum(photos, i);
        }
        return submit(photos);
    }

    /** 提交审核, the dialog's 确定: the main screen on its Mine tab. */
    private Activity submit(Activity photos) {
        click(photos, R.id.btn_person_commit);
        // The 提交审核 result dialog is recognised by its 确定 button id.
        Dialog done = dialogWith(R.id.btn_approve);
        done.findViewById(R.id.btn_approve).performClick();
        Activity main = next();
        assertTrue(main instanceof MainActivity);
        // FLAG=MINE makes the main screen come back on its Mine tab.
        assertEquals("MINE", main.getIntent().getStringExtra("FLAG"));
        return main;
    }

    private Activity details(Activity main, String status) throws Exception {
        Activity enter = enterCertification(main, status);
        Activity info = unlock(enter);
        assertTrue(info instanceof ApproveInfoActivity);
        return info;
    }

    private void fromAlbum(Activity photos, int cell) throws Exception {
        Intent pick = photoSource(photos, cell, "从相册选择");
        // Each cell gets its own file, DCIM/p<cell>.jpg, under the test's external storage.
        File jpeg = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/p" + cell + ".jpg"));
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        uploaded(photos, cell);
    }

    private void fromCamera(Activity photos, int cell) throws Exception {
        Intent take = photoSource(photos, cell, "拍照");
        // EXTRA_OUTPUT holds the content Uri the app created for the camera to write to.
        Uri out = take.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera (a device) writes its picture to the file behind the provider's uri
        jpeg(new File(Environment.getExternalStorageDirectory(), out.getLastPathSegment()));
        // The camera's result carries an empty Intent; the picture is read from the output Uri
        // instead.
        shadowOf(photos).receiveResult(take, Activity.RESULT_OK, new Intent());
        uploaded(photos, cell);
    }

    private static Intent photoSource(Activity photos, int cell, String source) {
        GridView grid = (GridView) photos.findViewById(R.id.gv_person);
        grid.performItemClick(cell(grid, cell), cell, cell);
        idle(0);
        // The source dialog's button is found by its label.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source);
        button.performClick();
        idle(0);
        // Reset so the wait in uploaded sees only this upload's toast.
        ShadowToast.reset();
        // The intent the source started for result, so receiveResult can answer exactly that
        // request.
        return shadowOf(photos).getNextStartedActivityForResult().intent;
    }

    /** The upload's toast, and the cell given its picture (Glide's request on the cell's image). */
    private static void uploaded(Activity photos, int cell) {
        waitToast("上传成功！");
        GridView grid = (GridView) photos.findViewById(R.id.gv_person);
        assertNotNull(cell(grid, cell).findViewById(R.id.add_img).getTag());
    }

    /** The grid's cell, scrolled into view. */
    private static View cell(GridView grid, int cell) {
        grid.setSelection(cell);
        idle(0);
        // Children are numbered from the first visible position: with position 4 first on screen,
        // cell 6 is child 2.
        return grid.getChildAt(cell - grid.getFirstVisiblePosition());
    }

    private static File jpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        // A 64×48 solid-colour picture compressed as JPEG at quality 90, enough for the app to
        // decode and upload.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (OutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }

    /** Opens the picker behind this view and confirms its first choice. */
    private static void pick(Activity activity, int id) {
        click(activity, id);
        // The dialog's 确定 accepts the wheel's current rows, the first ones unless turned.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        idle(0);
    }

    /** Opens the picker behind this view, turns its first wheel to this row and confirms. */
    private static void pickAt(Activity activity, int id, int row) {
        click(activity, id);
        // The dialog's first wheel is found under its root and set directly to row before
        // confirming.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(root, null)).setValue(row);
        find(root, "确定").performClick();
        idle(0);
    }

    /** Requests from here on find nothing listening (no network); online() brings the stand-in back. */
    private static void offline() throws Exception {
        // Binding port 0 takes a free port and closing it leaves nothing listening there, so the
        // app's requests are refused as on a dead network.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("adapay.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
    }

    private void online() {
        System.setProperty("adapay.server", gateway.url());
    }

    /** The view with this text (or, for null, the first NumberPicker) under root. */
    private static View find(View v, String label) {
        // A null label looks for a NumberPicker; otherwise a TextView, buttons included, whose
        // text equals label; the search is depth-first and returns the first match in child order.
        if (label == null ? v instanceof NumberPicker
                : v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // A NumberPicker's inner views are not searched.
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), label);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private static Dialog dialogWith(final int id) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The latest dialog must be showing and contain the view, so an earlier, dismissed
                // dialog isn't taken.
                return d != null && d.isShowing() && d.findViewById(id) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The page CoupleActivity's WebView loads: the address /auth/auth.do answered. */
    private String authPage(final Activity couple) {
        final WebView web = (WebView) couple.findViewById(R.id.couple_wb);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String url = shadowOf(web).getLastLoadedUrl();
                // Robolectric's WebView shadow records the last loaded address; the wait lasts
                // until it is the gateway's auth/page?authNo= page.
                return url != null && url.startsWith(gateway.url() + "auth/page?authNo=");
            }
        });
        return shadowOf(web).getLastLoadedUrl();
    }

    private static void assertStarted(Class<?> screen, String type) {
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The extra is looked up under the type code itself as its key.
        assertEquals(type, started.getStringExtra(type));
    }

    /** Lets replies that need no wait-condition of their own arrive (a follow-up request's reply). */
    private static void settle() {
        // About 300 ms of real time in 10 ms steps, idling the main looper after each.
        for (int i = 0; i < 30; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(0);
        }
    }

    private JsonObject merchant(String mobile) {
        // snapshot() returns the gateway's whole state as JSON with a merchants array.
        for (com.google.gson.JsonElement m : gateway.snapshot().getAsJsonArray("merchants")) {
            if (mobile.equals(m.getAsJsonObject().get("mobile").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        throw new AssertionError("no merchant " + mobile);
    }

    private String merchantNo(String mobile) {
        return merchant(mobile).get("merchantNo").getAsString();
    }

    private void post(String path, String... kv) throws Exception {
        JsonObject body = new JsonObject();
        // kv alternates names and values, so it must have an even length.
        for (int i = 0; i < kv.length; i += 2) {
            body.addProperty(kv[i], kv[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(gateway.url() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        String reply = read(c);
        // The reply text is the failure message, so an unexpected retCode shows the whole answer.
        assertEquals(reply, "EXE_R001", JsonParser.parseString(reply).getAsJsonObject().get("retCode").getAsString());
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token; next() throws
            // on an empty body.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
