/*
 * Gathers approval photos for three applicant kinds and submits them with the stored profile
 * details. The presenter receives the launching intent and reports back through the view methods:
 * account details, title, grid adapter and, per tapped cell, the photo type and title. A tapped
 * grid cell opens a bottom sheet for camera or gallery, which leads through permissions to
 * onActivityResult. There the image is compressed, Base64-encoded and uploaded. ImageSuccess
 * stores the returned URL in the field that matches the current title, and the commit button sends
 * every stored URL along with either the saved approval record or the SaveUtils form maps.
 */
package com.lannedor.adapay.ui.mine.personal;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.adapter.AptitudeAdapter;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.Approve;
import com.lannedor.adapay.bean.Aptitude;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.bean.PhotoBackInfo;
import com.lannedor.adapay.ui.MainActivity;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.DensityUtil;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.PhotoUtils;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.SaveUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonInfoActivity extends BaseActivity<PersonalInfoPresenter> implements PersonalInfoController.View {


    /**
     * These four views are assigned by the generated binder and set back to null on unbind.
     */
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.gv_person)
    GridView mGvPerson;
    @Bind(R.id.btn_person_commit)
    Button mBtnPersonCommit;
    /**
     * Kept so that onSuccess can refresh the grid after a picture is compressed; setListAdapter
     * assigns it.
     */
    private AptitudeAdapter aptitudeAdapter;
    /**
     * Set per tapped cell by setAlbumValue; mPhotoType labels the upload and mTitle decides which
     * URL field the upload result fills.
     */
    private String mPhotoType;
    private String mTitle;

    /**
     * The two permission codes are matched in onRequestPermissionsResult and the two request codes
     * in onActivityResult, so each pair must stay distinct.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_CAMERA_REQUEST = 161;
    /**
     * Replaced whole by setAlbumValue; onSuccess indexes it with currentPosition to show the
     * compressed file in the tapped cell.
     */
    private ArrayList<Aptitude> mList = new ArrayList<>();
    /**
     * Where the camera writes its picture: a file URI before Android N, a FileProvider content URI
     * from N on, because file URIs may not be passed to other apps there.
     */
    private Uri imageUri;
    private String mAccType;
    private String mUserType;
    private String mMerchantNo;
    private String mPhoneNum;
    /**
     * The timestamped camera target; it is the compression source for camera shots, so it must
     * still point at the last capture when the result arrives.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
    /**
     * The grid position of the last tapped cell; it stays fixed from the tap until that image's
     * compression finishes.
     */
    private int currentPosition = 0;
    /**
     * Either "takephoto" or "album", set by the bottom-sheet buttons before any permission
     * request; it picks both the compression source and how the upload name is built.
     */
    private String type = "takephoto";
    /**
     * Each image URL field starts empty and is filled only by a successful upload; anything not
     * uploaded is sent as an empty string on commit.
     */
    private String IDCardOne = "";
    private String IDCardTwo = "";
    private String IDCardThree = "";
    private String realPackage = "";
    private String licensePic = "";
    private String legalPrivateBankCard = "";
    private String contactOne = "";
    private String contactTwo = "";
    private String orgPic = "";
    private String registPic = "";
    private String bankOpenPic = "";
    private Bitmap bitmap;

    @Override
    public void showDialog() {
        createLodingDialog();
    }

    @Override
    public void hideDialog() {
        hideLodingDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initView() {
        // The first call sets dark status-bar text, with 0.2 as the darkening fallback; the second
        // ties the bar to the barView placeholder and applies the settings.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        //模式接收上一个界面传过来的Intent
        Intent intent = getIntent();
        // The activity reads no extras itself; it passes the whole intent to the presenter.
        mPresenter.getIntent(intent);
    }

    /**
     * Besides storing the account details used at commit, this installs the grid click handler, so
     * cells do nothing before it is called.
     */
    @Override
    public void getPersonApproveInfo(final String accType, final String UserType, final String merchantNo, String phoneNum) {
        mAccType = accType;
        mUserType = UserType;
        mMerchantNo = merchantNo;
        mPhoneNum = phoneNum;
        mGvPerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recorded before the title request so that the later compression and upload
                // results apply to this cell.
                currentPosition = position;
                mPresenter.getAlbumTitle(mUserType, position);
                final Dialog bottomDialog = new Dialog(PersonInfoActivity.this, R.style.BottomDialog);
                View contentView = LayoutInflater.from(PersonInfoActivity.this).inflate(R.layout.image_select_bottom, null);
                bottomDialog.setContentView(contentView);
                Button takePhoto = (Button) contentView.findViewById(R.id.tv_takephoto);
                Button takeAlbum = (Button) contentView.findViewById(R.id.tv_takealbum);
                Button dismiss = (Button) contentView.findViewById(R.id.tv_dismiss);
                takePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The source is recorded before the permission check because the camera
                        // may only open later, from onRequestPermissionsResult.
                        type = "takephoto";
                        autoObtainCameraPermission();
                        bottomDialog.dismiss();
                    }
                });

                takeAlbum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = "album";
                        autoObtainStoragePermission();
                        bottomDialog.dismiss();
                    }
                });
                dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
                // setContentView above has already attached the view, so it has layout params with
                // margins that can be cast and resized.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                // The sheet spans the screen less 16 dp; if dp2px gives 48 for 16 dp, a 1080-pixel
                // screen yields a 1032-pixel-wide sheet.
                params.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(PersonInfoActivity.this, 16f);
                params.bottomMargin = DensityUtil.dp2px(PersonInfoActivity.this, 8f);
                contentView.setLayoutParams(params);
                // Bottom gravity together with the bottom margin above makes the sheet float just
                // above the screen edge.
                bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                bottomDialog.show();

            }
        });
    }



    @Override
    public void setHeaderTitle(String title) {
        mHeaderTitle.setText(title);
    }

    /**
     * This must come before setAlbumValue, which calls setData on the stored adapter.
     */
    @Override
    public void setListAdapter(AptitudeAdapter aptitudeAdapter) {
        this.aptitudeAdapter = aptitudeAdapter;
        mGvPerson.setAdapter(aptitudeAdapter);
    }

    @Override
    public void setAlbumValue(String photoType, String title, ArrayList<Aptitude> mList) {
        mPhotoType = photoType;
        mTitle = title;
        this.mList = mList;
        aptitudeAdapter.setData(mList);
    }


    @Override
    protected PersonalInfoPresenter setPresenter() {
        return new PersonalInfoPresenter(this, this);
    }

    @OnClick({R.id.back_img, R.id.btn_person_commit})
    public void onViewClicked(View view) {
        // Both bound views reach this method through the binder, and the switch on view id
        // separates them.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_person_commit:
                // The saved status defaults to "", so only the exact value "AUTHEN_F" takes the
                // fixApprove path with the saved approval record; any other value submits a new
                // application from the form maps.
                String authenStatus = (String) SPUtils.get(PersonInfoActivity.this, "authenStatus", "");
                if (authenStatus.equals("AUTHEN_F")) {
                    Approve.AuthenInfoBean authenInfoBean = (Approve.AuthenInfoBean) SPUtils.get("ApproveFile", "AuthenInfo");
                    // The arguments are positional, and the empty strings fill slots a user type
                    // does not use. A personal applicant sends only the three ID pictures and
                    // bankOpenPic. Any mUserType other than the three handled kinds sends nothing.
                    if (TextUtils.equals(mUserType, "TYPE_P")) {
                        mPresenter.fixApprove(authenInfoBean.getLicenseName(), "",
                                authenInfoBean.getPhone(), authenInfoBean.getEmail(), mAccType, "",
                                authenInfoBean.getIdCardNo(), authenInfoBean.getAddress(), mUserType, IDCardOne, IDCardTwo, IDCardThree,
                                TimeUtils.getStringToday(), "WALLET_APP", "", "", "", "", "", "", "", "", "", "", authenInfoBean.getLicenseName(), "", "", "", "", bankOpenPic, "", "", "",
                                "REAL", mMerchantNo, "", authenInfoBean.getPhone());
                    } else if (TextUtils.equals(mUserType, "TYPE_I")) {
                        mPresenter.fixApprove(authenInfoBean.getLicenseName(), "",
                                mPhoneNum, authenInfoBean.getEmail(), mAccType, "",
                                authenInfoBean.getIdCardNo(), authenInfoBean.getAddress(), mUserType, IDCardOne, IDCardTwo, IDCardThree,
                                TimeUtils.getStringToday(), "WALLET_APP", "", "", authenInfoBean.getAddress(), "", "", "", authenInfoBean.getShortName(),
                                authenInfoBean.getLegalName(), authenInfoBean.getLegalMobileNo(), authenInfoBean.getLegalCardNo(),
                                authenInfoBean.getContact(), realPackage, licensePic, "", "", "", legalPrivateBankCard, contactOne,
                                contactTwo, "REAL", mMerchantNo, authenInfoBean.getLicenseNo(), mPhoneNum);
                    } else if (TextUtils.equals(mUserType, "TYPE_M") || TextUtils.equals(mUserType, "legal")) {
                        // A "legal" user type is submitted with the literal "TYPE_M", so the
                        // server sees both as the same kind.
                        mPresenter.fixApprove(authenInfoBean.getLicenseName(), "",
                                mPhoneNum, authenInfoBean.getEmail(), mAccType, "",
                                authenInfoBean.getIdCardNo(), authenInfoBean.getAddress(), "TYPE_M", IDCardOne, IDCardTwo, IDCardThree,
                                TimeUtils.getStringToday(), "WALLET_APP", "", "", authenInfoBean.getAddress(), "", "", "", authenInfoBean.getShortName(),
                                authenInfoBean.getLegalName(), authenInfoBean.getLegalMobileNo(), authenInfoBean.getLegalCardNo(),
                                authenInfoBean.getContact(), realPackage, licensePic, orgPic, registPic, bankOpenPic,
                                legalPrivateBankCard, contactOne, contactTwo, "REAL",
                                mMerchantNo, authenInfoBean.getLicenseNo(), mPhoneNum);
                    }

                } else {
                    // The same three argument layouts as above, but the values come from the
                    // SaveUtils maps filled by the earlier form screens, chosen by user type.
                    if (TextUtils.equals(mUserType, "TYPE_P")) {
                        mPresenter.Approve(SaveUtils.PersonMap.get("LicenseName"), "",
                                SaveUtils.PersonMap.get("Phone"), SaveUtils.PersonMap.get("Email"), mAccType, "",
                                SaveUtils.PersonMap.get("IdCardNo"), SaveUtils.PersonMap.get("Address"), mUserType, IDCardOne, IDCardTwo, IDCardThree,
                                TimeUtils.getStringToday(), "WALLET_APP", "", "", "", "", "", "", "", "", "", "", SaveUtils.PersonMap.get("LicenseName"), "", "", "", "", bankOpenPic, "", "", "",
                                "REAL", mMerchantNo, "", SaveUtils.PersonMap.get("Phone"));
                    } else if (TextUtils.equals(mUserType, "TYPE_I")) {
                        mPresenter.Approve(SaveUtils.EntityMap.get("EntityName"), "",
                                mPhoneNum, SaveUtils.EntityMap.get("LinkmanEmail"), mAccType, "",
                                SaveUtils.EntityMap.get("LinkmanIdCard"), SaveUtils.EntityMap.get("EntityAddress"), mUserType, IDCardOne, IDCardTwo, IDCardThree,
                                TimeUtils.getStringToday(), "WALLET_APP", "", "", SaveUtils.EntityMap.get("EntityAddress"), "", "", "", SaveUtils.EntityMap.get("ShortName"),
                                SaveUtils.EntityMap.get("OpertorName"), SaveUtils.EntityMap.get("OpertorPhone"), SaveUtils.EntityMap.get("OpertorIdCard"),
                                SaveUtils.EntityMap.get("LinkmanName"), realPackage, licensePic, "", "", "", legalPrivateBankCard, contactOne,
                                contactTwo, "REAL", mMerchantNo, SaveUtils.EntityMap.get("EntityNum"), mPhoneNum);
                    } else if (TextUtils.equals(mUserType, "TYPE_M") || TextUtils.equals(mUserType, "legal")) {
                        mPresenter.Approve(SaveUtils.CompanyMap.get("firmname"), "",
                                mPhoneNum, SaveUtils.CompanyMap.get("contactEmail"), mAccType, "",
                                SaveUtils.CompanyMap.get("contactID"), SaveUtils.CompanyMap.get("firmaddress"), "TYPE_M", IDCardOne, IDCardTwo, IDCardThree,
                                TimeUtils.getStringToday(), "WALLET_APP", "", "", SaveUtils.CompanyMap.get("firmaddress"), "", "", "", SaveUtils.CompanyMap.get("firmshortname"),
                                SaveUtils.CompanyMap.get("legalname"), SaveUtils.CompanyMap.get("legalphone"), SaveUtils.CompanyMap.get("legalID"),
                                SaveUtils.CompanyMap.get("contactname"), realPackage, licensePic, orgPic, registPic, bankOpenPic,
                                legalPrivateBankCard, contactOne, contactTwo, "REAL",
                                mMerchantNo, SaveUtils.CompanyMap.get("firmnum"), mPhoneNum);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Only the first result is checked, which here is the camera grant; storage is the
                // second entry of the request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        // This path reuses the existing fileUri instead of creating a new
                        // timestamped file as autoObtainCameraPermission does.
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(PersonInfoActivity.this, "com.lannedor.adapay.fileprovider", fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtils.showShort(PersonInfoActivity.this, "设备没有SD卡！");
                    }
                } else {
                    ToastUtils.showShort(PersonInfoActivity.this, "请允许打开相机！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else {
                    ToastUtils.showShort(PersonInfoActivity.this, "请允许打操作SDCard！！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 自动获取相机权限
     */
    private void autoObtainCameraPermission() {

        // The camera is opened only when both camera and storage read access are granted;
        // otherwise both are requested and the flow continues in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // The toast appears only after an earlier denial; the request is still sent either
            // way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                //记录用户是否拒绝过权限，如果希望再次询问，返回true
                ToastUtils.showShort(PersonInfoActivity.this, "您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        } else {
            if (hasSdcard()) {
                // A fresh timestamped name for each capture keeps one shot from overwriting the
                // last.
                fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(PersonInfoActivity.this, "com.lannedor.adapay.fileprovider", fileUri);
                }
                PhotoUtils.takePicture(PersonInfoActivity.this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                ToastUtils.showShort(PersonInfoActivity.this, "设备没有SD卡！");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and url stays null when there is no SD card, so
        // no compression or upload starts.
        if (resultCode == RESULT_OK) {
            String url = null;
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        showDialog();
                        // PhotoUtils.getPath turns the picked content URI into a file path; the
                        // path part of the parsed result is what gets compressed.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        url = newUri.getPath();
                        bitmap = PhotoUtils.lessenUriImage(url);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            newUri = FileProvider.getUriForFile(this, "com.lannedor.adapay.fileprovider", new File(newUri.getPath()));
                        }
                    } else {
                        ToastUtils.showShort(PersonInfoActivity.this, "设备没有SD卡！");
                    }

                    break;
                case CODE_CAMERA_REQUEST:
                    // For camera shots the compression source is fileUri, chosen below, so this
                    // url mainly serves to pass the non-empty check.
                    url = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg";
                    fileCropUri = new File(url);
                    bitmap = PhotoUtils.getBitmapFromUri(imageUri, this);
                    break;

            }
            if (!TextUtils.isEmpty(url)) {//path不为空开始压缩图片。
                // Example: with type "album" and url "/a/b/pic.jpg", that path is compressed; with
                // "takephoto" the captured fileUri path is used whatever url holds.
                final String finalUrl = type.equals("takephoto") ? fileUri.getAbsolutePath() : url;
                // Luban writes the compressed copy into the directory from getPath and returns it
                // through onSuccess.
                Luban.with(this)
                        .load(finalUrl)//传入要压缩的图片
                        .ignoreBy(100)//不压缩小于100k的图片
                        .setTargetDir(getPath())//指定输出目录
                        .setCompressListener(new OnCompressListener() {
                            // Holds the Base64 text of the compressed image, which is sent as the
                            // upload body.
                            private String mPic;

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                try {

                                    LogUtils.i(file.length() + "**************");
                                    // The tapped cell shows the compressed local file at once,
                                    // before the upload result arrives.
                                    mList.get(currentPosition).setUrl(file.getAbsolutePath());
                                    aptitudeAdapter.notifyDataSetChanged();
                                    //长度，图片类型，时间，描述
                                    LogUtils.i("压缩成功的时间" + TimeUtils.getStringToday());
                                    // The compressed file is decoded again so the bitmap sent
                                    // matches what was written to disk, not the original picture.
                                    InputStream inStream = new FileInputStream(file.getAbsolutePath());
                                    Bitmap bitmap = BitmapFactory.decodeStream(inStream);
                                    mPic = Base64Util.bitmapToBase64(bitmap);
                                    if (TextUtils.equals(type, "takephoto")) {
                                        showDialog();
                                        // The camera upload name is the compressed-source path
                                        // with its first 15 characters removed.
                                        String photo = finalUrl.substring(15);
                                        // The upload arguments are the Base64 data, a name, the
                                        // compressed size in bytes as text, the photo type, a
                                        // timestamp, and the name joined to the type with a colon.
                                        mPresenter.PostImgFile(mPic, photo, file.length() + "", mPhotoType, TimeUtils.getStringToday(), photo + ":" + mPhotoType);
                                    } else if (TextUtils.equals(type, "album")) {
                                        // Example: "/a/b/pic.jpg" gives "/pic.jpg" from the last
                                        // slash, and removing slashes leaves "pic.jpg".
                                        String album = finalUrl.substring(finalUrl.lastIndexOf("/"));
                                        album = album.replace("/", "");
                                        mPresenter.PostImgFile(mPic, album, file.length() + "", mPhotoType, TimeUtils.getStringToday(), album + ":" + mPhotoType);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }).launch();//启动压缩
            }
        }
    }

    /**自动获取存储权限
     *
     */
    private void autoObtainStoragePermission() {
        // Only read access is needed to pick from the gallery; when it is granted the picker opens
        // directly, otherwise the result comes back with code 4.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only a fully mounted, readable and writable state counts; read-only or shared storage
        // returns false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void ImageSuccess(final PhotoBackInfo photoBackInfo) {
        // The body runs on the UI thread, so views and toasts can be touched whichever thread
        // delivers the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (photoBackInfo != null) {
                    LogUtils.i(photoBackInfo.getRetMsg() + photoBackInfo.getRetCode());
                }
                // Only retCode "EXE_R001" counts as a successful upload; a null result is reported
                // as a network failure and any other code shows the server message.
                if (photoBackInfo != null && TextUtils.equals(photoBackInfo.getRetCode(), "EXE_R001")) {
                    hideDialog();
                    LogUtils.i(photoBackInfo.getRetMsg() + "上传成功的时间" + TimeUtils.getStringToday());
                    ToastUtils.showLong(PersonInfoActivity.this, "上传成功！");
                    // The title saved by the last setAlbumValue picks the field. Variants of one
                    // label for different applicant kinds share a field, so the three
                    // front-of-ID-card titles all fill IDCardOne.
                    if (TextUtils.equals(mTitle, "身份证正面") || TextUtils.equals(mTitle, "经营人身份证正面")
                            || TextUtils.equals(mTitle, "法人身份证正面")) {
                        IDCardOne = photoBackInfo.getUrl();
                    } else if (TextUtils.equals(mTitle, "身份证反面") || TextUtils.equals(mTitle, "经营人身份证反面")
                            || TextUtils.equals(mTitle, "法人身份证反面")) {
                        IDCardTwo = photoBackInfo.getUrl();
                    } else if (TextUtils.equals(mTitle, "手持身份证照片") || TextUtils.equals(mTitle, "经营人手持身份证照片")
                            || TextUtils.equals(mTitle, "法人手持身份证照片")) {
                        IDCardThree = photoBackInfo.getUrl();
                    } else if (TextUtils.equals(mTitle, "真实经营环境照片")) {
                        realPackage = photoBackInfo.getUrl();
                    } else if (TextUtils.equals(mTitle, "营业执照")) {
                        licensePic = photoBackInfo.getUrl();
                    } else if (TextUtils.equals(mTitle, "经营人银行卡照片") || TextUtils.equals(mTitle, "法人银行卡照片-对私需要")) {
                        legalPrivateBankCard = photoBackInfo.getUrl();
                    } else if (TextUtils.equals(mTitle, "联系人身份证正面")) {
                        contactOne = photoBackInfo.getUrl();
                    } else if (TextUtils.equals(mTitle, "联系人身份证反面")) {
                        contactTwo = photoBackInfo.getUrl();
                    } else if (TextUtils.equals(mTitle, "组织机构代码证")) {
                        orgPic = photoBackInfo.getUrl();
                    } else if (TextUtils.equals(mTitle, "税务登记证")) {
                        registPic = photoBackInfo.getUrl();
                    } else if (TextUtils.equals(mTitle, "开户许可证") || TextUtils.equals(mTitle, "银行卡照片")) {
                        bankOpenPic = photoBackInfo.getUrl();
                    } else {
                        LogUtils.i("Last*******" + photoBackInfo.getRetMsg());
                    }
                } else {
                    hideDialog();
                    if (photoBackInfo != null) {
                        LogUtils.i(photoBackInfo.getRetMsg());
                    }
                    ToastUtils.showShort(PersonInfoActivity.this, photoBackInfo == null ? "网络连接失败" : photoBackInfo.getRetMsg());
                }
            }
        });
    }

    @Override
    public void ApproveSuccess(final BackInfo backInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Approval uses a different success code, "EXE_R000", from the upload's
                // "EXE_R001".
                if (backInfo != null && "EXE_R000".equals(backInfo.getRetCode())) {
                    final Dialog dialog = new Dialog(PersonInfoActivity.this, R.style.CustomDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View inflate = LayoutInflater.from(PersonInfoActivity.this).inflate(R.layout.dialog_approve_layout, null);
                    Button btn_approve = (Button) inflate.findViewById(R.id.btn_approve);
                    // The dialog is shown before its content is set, and its button handler is
                    // attached afterwards; both still apply because they act on the live view.
                    dialog.show();
                    dialog.setContentView(inflate);
                    btn_approve.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Goes to the main screen with FLAG "MINE" and dismisses the dialog;
                            // this activity itself is not finished here.
                            Intent intent = new Intent(PersonInfoActivity.this, MainActivity.class);
                            intent.putExtra("FLAG", "MINE");
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                } else {
                    ToastUtils.showShort(PersonInfoActivity.this, backInfo == null ? "网络连接失败" : backInfo.getRetMsg());
                }

            }
        });
    }

    private String getPath() {
        // The output folder for compressed images sits under external storage and keeps its
        // trailing slash.
        String path = Environment.getExternalStorageDirectory() + "/ada/image/";
        File file = new File(path);
        // mkdirs returns false when the folder already exists, and that result is ignored, so the
        // path is returned either way.
        if (file.mkdirs()) {

        }
        return path;
    }
}
