/*
 * Drives the certification screen: it builds the list of document photos required for a user type,
 * maps a tapped entry to the photo-type code sent with its upload, and posts image uploads and
 * certification submissions. Every request takes the same path: the arguments and a fixed
 * orderFrom go into a map, MerchantApiUtil signs that map, then the sign and the stored cookie are
 * added, and the map is turned into JSON, Base64-encoded and posted. Replies are parsed and passed
 * to the view, with null on a network failure. getIntent has to run before getAlbumTitle, because
 * it fills the shared mList that getAlbumTitle indexes.
 */
package com.lannedor.adapay.ui.mine.personal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lannedor.adapay.adapter.AptitudeAdapter;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.Aptitude;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.bean.PhotoBackInfo;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.MerchantApiUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoController.View> implements PersonalInfoController.Presenter {

    /**
     * Used to read the cookie, merchant number and phone number from SPUtils and to build the
     * adapter.
     */
    private Context mContext;
    /**
     * Photo entries for the current user type, filled by getIntent and read by position in
     * getAlbumTitle. The titles stored here are the exact strings that getAlbumTitle compares
     * against.
     */
    private ArrayList<Aptitude> mList = new ArrayList<>();

    public PersonalInfoPresenter(Context context , PersonalInfoController.View view) {
        mContext = context;
        // Registers the view with the base presenter before any request callback below can report
        // to it.
        onAttchView(view);
    }

    /**
     * Uploads one image whose content is already in fileContext. The view gets the parsed
     * PhotoBackInfo, or null when the request fails at the network level, so ImageSuccess has to
     * handle null.
     */
    @Override
    public void PostImgFile(String fileContext, String fileName, String fileSize, String fileType, String requstTime, final String sign) {
        String cookie = (String) SPUtils.get(mContext,"cookie","");
        HashMap<String,String> map = new HashMap<>();
        map.put("fileContext",fileContext);
        map.put("fileName",fileName);
        map.put("fileSize",fileSize);
        map.put("fileType",fileType);
        map.put("requstTime",requstTime);
        map.put("orderFrom","YFB_APP");
        // The signature covers only the six entries above. sign and cookie are put in after it, so
        // moving the cookie above this line would change what is signed.
        String msign = MerchantApiUtil.getSign(map,sign);
        map.put("sign",msign);
        map.put("cookie",cookie);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // The posted body is the Base64 form of the JSON map, not the JSON itself.
        String encode = Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.merchant-api.example:3856/uploadFile/uploadFile.do", encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.ImageSuccess(null);  //网络失败也回调，关闭加载框
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse for any HTTP status, so an error reply is also parsed
                // and handed on as a PhotoBackInfo. string() reads the whole body in one go.
                String s = response.body().string();
                PhotoBackInfo photoBackInfo = GsonUtil.getInstance().toClass(s, PhotoBackInfo.class);
                iView.ImageSuccess(photoBackInfo);
            }
        });
    }

    /**
     * Submits a new certification with 36 form fields, none of which is checked for null or empty
     * here. The server's BackInfo, or null on a network failure, goes to ApproveSuccess.
     */
    @Override
    public void Approve(String licenseName, String masterUser, String phone, String email, String accType, String certType, String idCardNo, String address, String enterpriseType, String certOne, String certTwo, String certThree, String requstTime, String sourceType, String national, String birthDate, String certAddress, String orgName, String certValidDate, String notifyUrl, String shortName, String legalName, String legalMobileNo, String legalCardNo, String contact, String realPackage, String licensePic, String orgPic, String registPic, String bankOpenPic, String legalPrivateBankCard, String contactOne, String contactTwo, String certificationType, String merchantNo, String licenseNo, final String sign) {
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        HashMap<String,String> map = new HashMap<>();
        map.put("licenseName", licenseName);
        map.put("masterUser", masterUser);
        map.put("phone", phone);
        map.put("email", email);
        map.put("accType", accType);
        map.put("certType", certType);
        map.put("idCardNo", idCardNo);
        map.put("address", address);
        map.put("enterpriseType", enterpriseType);
        map.put("certOne", certOne);
        map.put("certTwo", certTwo);
        map.put("certThree", certThree);
        map.put("requstTime", requstTime);
        map.put("sourceType", sourceType);
        map.put("national", national);
        map.put("birthDate", birthDate);
        map.put("certAddress", certAddress);
        map.put("orgName", orgName);
        map.put("certValidDate", certValidDate);
        map.put("notifyUrl", notifyUrl);
        map.put("shortName", shortName);
        map.put("legalName", legalName);
        map.put("legalMobileNo", legalMobileNo);
        map.put("legalCardNo", legalCardNo);
        map.put("contact", contact);
        map.put("realPackage", realPackage);
        map.put("licensePic", licensePic);
        map.put("orgPic", orgPic);
        map.put("registPic", registPic);
        map.put("bankOpenPic", bankOpenPic);
        map.put("legalPrivateBankCard", legalPrivateBankCard);
        map.put("contactOne", contactOne);
        map.put("contactTwo", contactTwo);
        map.put("certificationType", certificationType);
        map.put("merchantNo", merchantNo);
        map.put("licenseNo", licenseNo);
        map.put("orderFrom", "YFB_APP");
        // Signed before sign and cookie are added, as in PostImgFile. The sign argument is only an
        // input to getSign; the value sent under the sign key is the result of that call.
        String msign1 = MerchantApiUtil.getSign(map, sign);
        map.put("sign", msign1);
        map.put("cookie", cookie);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        String encode = Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.merchant-api.example:3856/registMerchant/registMerchant.do", encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.ApproveSuccess(null);  //网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                // Logs the raw reply before it is parsed, including replies that do not parse into
                // BackInfo.
                LogUtils.i(s);
                BackInfo backInfo = GsonUtil.getInstance().toClass(s, BackInfo.class);
                iView.ApproveSuccess(backInfo);
            }
        });
    }

    /**
     * Builds the same 36 fields and signs and encodes them exactly as Approve does; only the
     * endpoint differs. The reply goes to the same ApproveSuccess callback, so the view cannot
     * tell from the callback which of the two requests it is answering.
     */
    @Override
    public void fixApprove(String licenseName, String masterUser, String phone, String email, String accType, String certType, String idCardNo, String address, String enterpriseType, String certOne, String certTwo, String certThree, String requstTime, String sourceType, String national, String birthDate, String certAddress, String orgName, String certValidDate, String notifyUrl, String shortName, String legalName, String legalMobileNo, String legalCardNo, String contact, String realPackage, String licensePic, String orgPic, String registPic, String bankOpenPic, String legalPrivateBankCard, String contactOne, String contactTwo, String certificationType, String merchantNo, String licenseNo, final String sign) {
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        HashMap<String,String> map = new HashMap<>();
        map.put("licenseName", licenseName);
        map.put("masterUser", masterUser);
        map.put("phone", phone);
        map.put("email", email);
        map.put("accType", accType);
        map.put("certType", certType);
        map.put("idCardNo", idCardNo);
        map.put("address", address);
        map.put("enterpriseType", enterpriseType);
        map.put("certOne", certOne);
        map.put("certTwo", certTwo);
        map.put("certThree", certThree);
        map.put("requstTime", requstTime);
        map.put("sourceType", sourceType);
        map.put("national", national);
        map.put("birthDate", birthDate);
        map.put("certAddress", certAddress);
        map.put("orgName", orgName);
        map.put("certValidDate", certValidDate);
        map.put("notifyUrl", notifyUrl);
        map.put("shortName", shortName);
        map.put("legalName", legalName);
        map.put("legalMobileNo", legalMobileNo);
        map.put("legalCardNo", legalCardNo);
        map.put("contact", contact);
        map.put("realPackage", realPackage);
        map.put("licensePic", licensePic);
        map.put("orgPic", orgPic);
        map.put("registPic", registPic);
        map.put("bankOpenPic", bankOpenPic);
        map.put("legalPrivateBankCard", legalPrivateBankCard);
        map.put("contactOne", contactOne);
        map.put("contactTwo", contactTwo);
        map.put("certificationType", certificationType);
        map.put("merchantNo", merchantNo);
        map.put("licenseNo", licenseNo);
        map.put("orderFrom", "YFB_APP");
        String msign1 = MerchantApiUtil.getSign(map, sign);
        map.put("sign", msign1);
        map.put("cookie", cookie);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        String encode = Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.merchant-api.example:3856/editMerchart/editMerchart.do", encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.ApproveSuccess(null);  //网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                LogUtils.i(s);
                BackInfo backInfo = GsonUtil.getInstance().toClass(s, BackInfo.class);
                iView.ApproveSuccess(backInfo);
            }
        });
    }

    /**
     * Reads the user type from the intent and the merchant number and phone number saved in
     * SPUtils. It then asks the view to load any existing certification info, fills mList for that
     * type and gives the view an adapter over it.
     */
    @Override
    public void getIntent(Intent intent) {
        String mUserType = intent.getStringExtra("UserType");
        String mMerchantNo = (String) SPUtils.get(mContext, "merchantNo", "");
        String mPhoneNum = (String) SPUtils.get(mContext, "phoneNum", "");
        // The first argument is the fixed value "0". This call comes before the switch, so it runs
        // even when the user type is not recognised.
        getView().getPersonApproveInfo("0", mUserType, mMerchantNo, mPhoneNum);
        // A String switch throws NullPointerException when the intent has no UserType extra. An
        // unmatched type sets no header title and adds nothing. Entries are appended and mList is
        // never cleared, so a second call adds a second set of entries.
        switch (mUserType) {
            // Personal type: four photos, and getAlbumTitle maps all four to LEGAL codes.
            case "TYPE_P": //  TYPE_P 个人
                getView().setHeaderTitle("个人认证");
                mList.add(new Aptitude("身份证正面"));
                mList.add(new Aptitude("身份证反面"));
                mList.add(new Aptitude("手持身份证照片"));
                mList.add(new Aptitude("银行卡照片"));
                break;
            // Individual type: eight photos. The first six cover the licence, premises and
            // operator, and the last two are the contact's ID card.
            case "TYPE_I": // TYPE_I 个体
                getView().setHeaderTitle("个体认证");
                mList.add(new Aptitude("营业执照"));
                mList.add(new Aptitude("真实经营环境照片"));
                mList.add(new Aptitude("经营人身份证正面"));
                mList.add(new Aptitude("经营人身份证反面"));
                mList.add(new Aptitude("经营人手持身份证照片"));
                mList.add(new Aptitude("经营人银行卡照片"));
                mList.add(new Aptitude("联系人身份证正面"));
                mList.add(new Aptitude("联系人身份证反面"));
                break;
            // TYPE_M and legal share one list of eleven photos, and getAlbumTitle groups these two
            // types the same way.
            case "TYPE_M": // TYPE_M 企业
            case "legal":
                getView().setHeaderTitle("企业认证");
                mList.add(new Aptitude("营业执照"));
                mList.add(new Aptitude("组织机构代码证"));
                mList.add(new Aptitude("税务登记证"));
                mList.add(new Aptitude("开户许可证"));
                mList.add(new Aptitude("真实经营环境照片"));
                mList.add(new Aptitude("法人身份证正面"));
                mList.add(new Aptitude("法人身份证反面"));
                mList.add(new Aptitude("法人银行卡照片-对私需要"));
                mList.add(new Aptitude("法人手持身份证照片"));
                mList.add(new Aptitude("联系人身份证正面"));
                mList.add(new Aptitude("联系人身份证反面"));
                break;
        }
        // The adapter gets the same list object that getAlbumTitle later reads by position, so
        // both see the same order of entries.
        AptitudeAdapter aptitudeAdapter = new AptitudeAdapter(mContext, mList);
        getView().setListAdapter(aptitudeAdapter);
    }

    /**
     * Maps the entry at position to the photo-type code used for its upload. mUserType must be the
     * type getIntent used, because each type is looked up against its own titles. For example,
     * with TYPE_I, position 2 holds the operator's ID-card front and yields LEGAL_IDCARD_ONE.
     */
    @Override
    public void getAlbumTitle(String mUserType,int position) {
        String photoType = null;
        // position has to be inside mList, or get throws IndexOutOfBoundsException. With an empty
        // list, which is what an unrecognised type leaves after one getIntent call, every position
        // throws.
        String mTitle = mList.get(position).getTitle();
        if (TextUtils.equals(mUserType, "TYPE_P")) { //  TYPE_P 个人
            if (TextUtils.equals(mTitle, "身份证正面")) {
                photoType = "LEGAL_IDCARD_ONE";
            } else if (TextUtils.equals(mTitle, "身份证反面")) {
                photoType = "LEGAL_IDCARD_TWO";
            } else if (TextUtils.equals(mTitle, "手持身份证照片")) {
                photoType = "LEGAL_IDCARD_THR";
            } else if (TextUtils.equals(mTitle, "银行卡照片")) {
                photoType = "LEGAL_PRIVA_CARD";
            }
        } else if (TextUtils.equals(mUserType, "TYPE_I")) {// TYPE_I 个体
            // Codes are shared across types: the licence maps to LICENSE_PIC both here and for
            // TYPE_M, and the operator's ID front gets the same LEGAL_IDCARD_ONE as the plain ID
            // front for TYPE_P.
            if (TextUtils.equals(mTitle, "营业执照")) {
                photoType = "LICENSE_PIC";
            } else if (TextUtils.equals(mTitle, "真实经营环境照片")) {
                photoType = "REAL_PACKAGE";
            } else if (TextUtils.equals(mTitle, "经营人身份证正面")) {
                photoType = "LEGAL_IDCARD_ONE";
            } else if (TextUtils.equals(mTitle, "经营人身份证反面")) {
                photoType = "LEGAL_IDCARD_TWO";
            } else if (TextUtils.equals(mTitle, "经营人手持身份证照片")) {
                photoType = "LEGAL_IDCARD_THR";
            } else if (TextUtils.equals(mTitle, "经营人银行卡照片")) {
                photoType = "LEGAL_PRIVA_CARD";
            } else if (TextUtils.equals(mTitle, "联系人身份证正面")) {
                photoType = "CONTACT_IDCARD_ONE";
            } else if (TextUtils.equals(mTitle, "联系人身份证反面")) {
                photoType = "CONTACT_IDCARD_TWO";
            }
        } else if (TextUtils.equals(mUserType, "TYPE_M") || TextUtils.equals(mUserType, "legal")) { // TYPE_M 企业
            if (TextUtils.equals(mTitle, "营业执照")) {
                photoType = "LICENSE_PIC";
            } else if (TextUtils.equals(mTitle, "组织机构代码证")) {
                photoType = "ORG_PIC";
            } else if (TextUtils.equals(mTitle, "税务登记证")) {
                photoType = "REGIST_PIC";
            } else if (TextUtils.equals(mTitle, "开户许可证")) {
                photoType = "BANK_ACCOUNT_PIC";
            } else if (TextUtils.equals(mTitle, "真实经营环境照片")) {
                photoType = "REAL_PACKAGE";
            } else if (TextUtils.equals(mTitle, "法人身份证正面")) {
                photoType = "LEGAL_IDCARD_ONE";
            } else if (TextUtils.equals(mTitle, "法人身份证反面")) {
                photoType = "LEGAL_IDCARD_TWO";
            } else if (TextUtils.equals(mTitle, "法人银行卡照片-对私需要")) {
                // The private bank card photo for TYPE_M maps to the same LEGAL_PRIVA_CARD code as
                // the bank card photos of the other two types.
                photoType = "LEGAL_PRIVA_CARD";
            } else if (TextUtils.equals(mTitle, "法人手持身份证照片")) {
                photoType = "LEGAL_IDCARD_THR";
            } else if (TextUtils.equals(mTitle, "联系人身份证正面")) {
                photoType = "CONTACT_IDCARD_ONE";
            } else if (TextUtils.equals(mTitle, "联系人身份证反面")) {
                photoType = "CONTACT_IDCARD_TWO";
            }
        }
        // photoType is null when neither the type nor the title matched. The title and the whole
        // list are passed along with it.
        iView.setAlbumValue(photoType, mTitle, mList);
    }
}
