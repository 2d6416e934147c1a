/*
 * Shows one payment code as a QR image with its store, name and amount, lets the user edit and
 * save the amount, and can save a screenshot to external storage. initView reads the FIX extra and
 * asks CodeDetailsPresenter to unpack the intent. Depending on that extra, the presenter calls
 * back into getCodeDetails or getFixCodeDetails, and both fill the views and keep the id and
 * merchant number that the save button later sends. The save reply arrives in getFixSuccess, which
 * moves to the UI thread and opens FixedCodeActivity or PayMentCodeActivity according to the same
 * FIX value.
 */
package com.lannedor.adapay.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.bean.DevicesInfo;
import com.lannedor.adapay.bean.PayMentCode;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;

public class CodeDetailsActivity extends BaseActivity<CodeDetailsPresenter> implements ICodeDetailsController.View {
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.qrcode_img)
    ImageView mQrcodeImg;
    @Bind(R.id.btn_savealbum)
    Button mBtnSavealbum;
    @Bind(R.id.code_store)
    TextView mCodeStore;
    @Bind(R.id.edit_money)
    EditText mEditMoney;
    @Bind(R.id.btn_save)
    Button mBtnSave;
    @Bind(R.id.code_name)
    TextView mCodeName;
    /**
     * Kept from the launching intent so that getFixSuccess returns to the list screen matching the
     * code type.
     */
    private String fix;
    /**
     * Filled by whichever details callback ran and sent as-is by the save button. It stays null
     * until a callback sets it.
     */
    private String mId;
    private String mMerchant_no;

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_details;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(false).barColor(R.color.Landbg).init();
        Intent intent = getIntent();
        fix = intent.getStringExtra("FIX");
        // Must run after fix is read. The presenter calls this view back synchronously from inside
        // this call.
        mPresenter.getCodeDetails(intent);
    }

    @Override
    protected CodeDetailsPresenter setPresenter() {
        return new CodeDetailsPresenter(this,this);
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void getCodeDetails(PayMentCode.DevicesInfoBean devicesInfoBean) {
        // Builds the QR content from a fixed base address plus the device id and renders it as a
        // 400 by 400 pixel bitmap.
        Bitmap mBitmap = CodeUtils.createImage("http://dev.payserver.example/pay-web-gateway/online/statepay/deviceId?deviceId="+devicesInfoBean.getId(), 400, 400, null);
        mQrcodeImg.setImageBitmap(mBitmap);
        mCodeStore.setText(devicesInfoBean.getStore_name());
        mCodeName.setText(devicesInfoBean.getName());
        LogUtils.i(devicesInfoBean.getStore_name());
        mEditMoney.setText(devicesInfoBean.getAmount());
        mId = devicesInfoBean.getId();
        mMerchant_no = devicesInfoBean.getMerchant_no();
    }

    @Override
    public void getFixCodeDetails(DevicesInfo.DevicesInfoBean devicesInfoBean) {
        Bitmap mBitmap = CodeUtils.createImage("http://dev.payserver.example/pay-web-gateway/online/statepay/deviceId?deviceId="+devicesInfoBean.getId(), 400, 400, null);
        mQrcodeImg.setImageBitmap(mBitmap);
        mCodeStore.setText(devicesInfoBean.getStore_name());
        mCodeName.setText(devicesInfoBean.getName());
        LogUtils.i("***"+devicesInfoBean.getStore_name());
        // Appending an empty string turns the amount into text whatever its type is in this bean,
        // while getCodeDetails passes it to setText directly.
        mEditMoney.setText(devicesInfoBean.getAmount()+"");
        mId = devicesInfoBean.getId();
        mMerchant_no = devicesInfoBean.getMerchant_no();
    }

    @Override
    public void getFixSuccess(final BackInfo backInfo) {
            // runOnUiThread runs the block at once when already on the UI thread and posts it
            // otherwise, so this callback may come from any thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // null means the request failed at network level. A parsed reply with EXE_R001
                    // takes the saved branch, and any other code shows the server's retMsg.
                    if (backInfo !=null){
                        if (TextUtils.equals(backInfo.getRetCode(),"EXE_R001")){
                            if ("FIX".equals(fix)){
                                Intent intent =new Intent(CodeDetailsActivity.this,FixedCodeActivity.class);
                                startActivity(intent);
                                finish();
                            }else {
                                Intent intent =new Intent(CodeDetailsActivity.this,PayMentCodeActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            // The toast can still be shown after finish() because finish only
                            // schedules closing the activity.
                            ToastUtils.showLong(CodeDetailsActivity.this,"保存成功");
                        } else {
                            ToastUtils.showLong(CodeDetailsActivity.this, backInfo.getRetMsg());
                        }
                    } else {
                        ToastUtils.showShort(CodeDetailsActivity.this, "网络连接失败");
                    }
                }
            });
    }

    @OnClick({R.id.back_img, R.id.btn_savealbum, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_savealbum:
                autoObtainStoragePermission();
                break;
            case R.id.btn_save:
                // Sends the amount text unchanged, including an empty string. Merchant number and
                // id come from whichever details callback ran.
                mPresenter.fixCodeMoney(mMerchant_no,mId,mEditMoney.getText().toString());
                break;
        }
    }

    /**
     * 获取和保存当前屏幕的截图
     */
    private void GetandSaveCurrentImage() {
        //获取屏幕
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();

        Bitmap Bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        View decorview = this.getWindow().getDecorView();
        // Enabling the drawing cache lets getDrawingCache build a bitmap of the whole decor view,
        // which then replaces the blank bitmap made above.
        decorview.setDrawingCacheEnabled(true);
        Bmp = decorview.getDrawingCache();
        // Screenshots go into a fixed folder under the external storage root. Each file is named
        // by the current time in milliseconds, for example 12345.jpg.
        String SavePath = getSDCardPath() + "/AndyDemo/ScreenImage";
        try {
            File path = new File(SavePath);
            //文件
            String filepath = SavePath + "/" + System.currentTimeMillis() + ".jpg";
            File file = new File(filepath);
            // Parent folders are created before the file so that createNewFile has a directory to
            // write into.
            if (!path.exists()) {
                path.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = null;
            fos = new FileOutputStream(file);
            if (null != fos) {
                // PNG is lossless, so Bitmap.compress ignores the quality value 90.
                Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                Toast.makeText(this, "截屏文件已保存", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the external storage root when its state is MEDIA_MOUNTED, so callers need storage
     * mounted.
     */
    private String getSDCardPath() {
        File sdcardDir = null;
        //判断SDcard是否存在
        boolean sdcardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdcardExist) {
            //获取跟目录
            sdcardDir = Environment.getExternalStorageDirectory();
        }
        return sdcardDir.toString();
    }
    /**
     * Request code that ties the permission request in autoObtainStoragePermission to its answer
     * in onRequestPermissionsResult.
     */
    private final int STORAGE_PERMISSIONS_REQUEST_CODE = 200;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case STORAGE_PERMISSIONS_REQUEST_CODE: {
                // A grant does not take the screenshot; the user has to tap the button again. A
                // denial, or an empty result array from a cancelled dialog, shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    ToastUtils.showShort(CodeDetailsActivity.this,"请允许打操作SDCard！！");
                }
                break;
            }
        }
    }
    /*申请保存权限*/
    private void autoObtainStoragePermission() {
        // With WRITE_EXTERNAL_STORAGE already granted, the screenshot is taken at once. Otherwise
        // only the permission dialog is shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 检测是否有该权限
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},STORAGE_PERMISSIONS_REQUEST_CODE);
        }else {
            GetandSaveCurrentImage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and click handlers through CodeDetailsActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

}
