/*
 * Shows the QR codes of a merchant's or cashier's store in a swipeable pager, one CodeFragment per
 * device. initView reads the stored user type and account number, opens the loading dialog and
 * asks the presenter for store info. backStoreInfo takes the first store and requests its codes,
 * and backCodeInfo hands the result to MyAdapter. Picking another store goes through
 * ChooseStoreActivity and onActivityResult, which requests codes again. btn_fixed saves a
 * screenshot of the window to external storage once write permission is held.
 */
package com.lannedor.adapay.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.DevicesInfo;
import com.lannedor.adapay.bean.StoreInfo;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FixedCodeActivity extends BaseActivity<FixCodePresenter>
        implements IFixCodeController.View {

    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.code_vp)
    ViewPager mCodeVp;
    @Bind(R.id.counter_store)
    TextView mCounterStore;
    private boolean update = true;
    private MyAdapter adapter;
    /**
     * The store list from the last store-info reply or from the chooser; the entry whose flag is
     * true is the current store. It stays null until backStoreInfo succeeds, which keeps the store
     * picker inactive.
     */
    private List<StoreInfo.StoresInfoBean> mStoresInfo;
    /**
     * The account number passed to getQrCode, read from the "CashierNo" or "merchantNo" preference
     * depending on userType.
     */
    private String merchantNo;
    private String userType;
    @Bind(R.id.tv_codemore)
    TextView mTvCodemore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fixed_code;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        // Any value other than "CASHIER", including an empty one, takes the merchant branch below.
        userType = (String) SPUtils.get(FixedCodeActivity.this, "userType", "");
        // The dialog opened here is closed in backStoreInfo.
        showDialog();
        if ("CASHIER".equals(userType)){
            merchantNo = (String) SPUtils.get(this,"CashierNo", "");
            String storeId = (String) SPUtils.get(this,"storeId", "");
            mPresenter.getCashierStoreInfo(merchantNo,storeId);
        }else {
            merchantNo = (String) SPUtils.get(this, "merchantNo", "");
            mPresenter.getStoreInfo(merchantNo);
        }

    }

    @Override
    protected FixCodePresenter setPresenter() {
        return new FixCodePresenter(this, this);
    }


    /**
     * counter_store opens the chooser only when there are at least two stores, so with zero or one
     * store the tap does nothing. Request code 300 matches the check in onActivityResult.
     */
    @OnClick({R.id.back_img,R.id.counter_store,R.id.btn_fixed,R.id.tv_codemore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.counter_store:
                if (mStoresInfo != null && mStoresInfo.size() > 1) {
                    Intent store = new Intent(FixedCodeActivity.this, ChooseStoreActivity.class);
                    store.putExtra("STORE", (Serializable) mStoresInfo);
                    store.putExtra("JumpType","FIX");
                    startActivityForResult(store, 300);
                }
                break;
            case R.id.btn_fixed:
                autoObtainStoragePermission();
                break;
            case R.id.tv_codemore:
                Intent intent = new Intent(FixedCodeActivity.this, PayMentCodeActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showDialog() {
        createLodingDialog();
    }

    @Override
    public void hideDialog() {
        hideLodingDialog();
    }

    @Override
    public void backStoreInfo(final StoreInfo storeInfo) {
        // runOnUiThread lets the presenter deliver its reply from any thread while the views are
        // still touched on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                // Codes are requested only for retCode "EXE_R001" with a non-empty list. Otherwise
                // the dialog closes and the pager stays empty; with no reply it says so.
                if (storeInfo == null) {
                    ToastUtils.showShort(FixedCodeActivity.this, "网络连接失败");
                } else if (storeInfo.getStoresInfo() != null && "EXE_R001".equals(storeInfo.getRetCode())
                        && storeInfo.getStoresInfo().size() > 0) {
                    mCounterStore.setText(storeInfo.getStoresInfo().get(0).getName());
                    // Flagging the first store makes it the preselected entry; onActivityResult
                    // later reads the flags to find the chosen store.
                    storeInfo.getStoresInfo().get(0).setFlag(true);
                    String id = storeInfo.getStoresInfo().get(0).getId();
                    mStoresInfo = storeInfo.getStoresInfo();
                    // A cashier asks for the codes of the stored storeId and puts the cashier
                    // number in both the first and last argument. A merchant uses the first listed
                    // store's id instead.
                    if ("CASHIER".equals(userType)){
                        String storeId = (String) SPUtils.get(FixedCodeActivity.this,"storeId", "");
                        String cashierNo = (String) SPUtils.get(FixedCodeActivity.this, "CashierNo", "");
                        mPresenter.getQrCode(cashierNo, "", "", storeId, cashierNo);
                    }else {
                        merchantNo = (String) SPUtils.get(FixedCodeActivity.this, "merchantNo", "");
                        mPresenter.getQrCode(merchantNo, "", "",id, merchantNo);
                    }

                }
            }
        });
    }

    @Override
    public void backCodeInfo(final DevicesInfo devicesInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter is created on the first reply and then reused. Later replies go
                // through setDevicesInfo, which removes the old pages.
                if (adapter == null) {
                    adapter = new MyAdapter(getSupportFragmentManager());
                    mCodeVp.setAdapter(adapter);
                }
                // This also runs for a null reply, so getCount drops to 0 and the pager empties
                // before the toast appears.
                adapter.setDevicesInfo(devicesInfo);
                LogUtils.i("---" + devicesInfo);

                // A null reply gets the network-failure toast. A reply with a missing or empty
                // list gets a longer toast saying there is no fixed code.
                if (devicesInfo == null) {
                    ToastUtils.showShort(FixedCodeActivity.this, "网络连接失败");
                } else if (devicesInfo.getDevicesInfo() == null
                        || devicesInfo.getDevicesInfo().size() <= 0) {
                    ToastUtils.showLong(FixedCodeActivity.this, "没有固定码！");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String Id = null;
        // Returning without data, for example by pressing back, leaves the current store and its
        // codes unchanged.
        if (data != null && requestCode == 300) {
            mStoresInfo = (List<StoreInfo.StoresInfoBean>) data.getSerializableExtra("StoreChoice");
            // If several entries are flagged, the last one sets both the label and Id. If none is
            // flagged, Id stays null and the label keeps its old text.
            for (int i = 0; i < mStoresInfo.size(); i++) {
                if (mStoresInfo.get(i).isFlag()) {
                    mCounterStore.setText(mStoresInfo.get(i).getName());
                    Id = mStoresInfo.get(i).getId();
                }
            }
            // In the cashier branch the picked Id is not sent; storeId and cashierId come from
            // preferences.
            if ("CASHIER".equals(userType)) {
                String storeId = (String) SPUtils.get(FixedCodeActivity.this,"storeId", "");
                String cashierId = (String) SPUtils.get(FixedCodeActivity.this,"cashierId", "");
                    mPresenter.getQrCode(merchantNo, "", "",  storeId,cashierId);
            }else {
                mPresenter.getQrCode(merchantNo, "", "",Id, merchantNo);
            }
        }
    }

      /* Fragment pager adapter */


    public class MyAdapter extends FragmentPagerAdapter {
        /**
         * Holds every fragment that getItem hands out, so that setDevicesInfo can remove them from
         * the FragmentManager.
         */
        private List<Fragment> fragmentList = new ArrayList<Fragment>();
        private FragmentManager fm;
        private DevicesInfo devicesInfo;

        public MyAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        public void setDevicesInfo(DevicesInfo devicesInfo) {
            this.devicesInfo = devicesInfo;
            // FragmentPagerAdapter reattaches any fragment it already finds under a page's tag.
            // The old pages are therefore removed and the transaction executed at once; otherwise
            // notifyDataSetChanged would show the previous codes again.
            if (fragmentList.size() > 0) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : this.fragmentList) {
                    ft.remove(f);
                }
                ft.commit();
                fm.executePendingTransactions();
            }
            notifyDataSetChanged();

        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls this only for positions below getCount, so devicesInfo and its list
            // are non-null here.
            Fragment fragment = CodeFragment.getFragment(devicesInfo.getDevicesInfo().get(position));
            fragmentList.add(fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // A missing reply or list gives 0 pages, and a list of three devices gives 3.
            return (devicesInfo == null || devicesInfo.getDevicesInfo() == null) ? 0 : devicesInfo.getDevicesInfo().size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as gone on notifyDataSetChanged, so the pager
            // rebuilds all pages through getItem.
            return POSITION_NONE;
        }
    }


    /**
     * Captures the decor view through its drawing cache and writes it to a file named by the
     * current time in milliseconds. Any exception is printed, and in that case no toast appears.
     */
    private void GetandSaveCurrentImage()
    {
        //1.构建Bitmap
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();

        Bitmap Bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888 );

        //2.获取屏幕
        View decorview = this.getWindow().getDecorView();
        decorview.setDrawingCacheEnabled(true);
        // The drawing cache replaces the blank bitmap created above, so the saved image is the
        // window as it is currently drawn.
        Bmp = decorview.getDrawingCache();

        String SavePath = getSDCardPath() + "/AndyDemo/ScreenImage";

        //3.保存Bitmap
        try {
            File path = new File(SavePath);
            //文件
            String filepath = SavePath + "/" + System.currentTimeMillis() + ".jpg";
            File file = new File(filepath);
            // mkdirs also creates missing parent folders; it has to run before createNewFile.
            if(!path.exists()){
                path.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fos = null;
            fos = new FileOutputStream(file);
            if (null != fos) {
                Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                Toast.makeText(FixedCodeActivity.this, "截屏文件已保存", Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the external storage root only when its state is MEDIA_MOUNTED.
     */
    private String getSDCardPath()
    {
        File sdcardDir = null;
        //判断SDCard是否存在
        boolean sdcardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if(sdcardExist){
            sdcardDir = Environment.getExternalStorageDirectory();
        }
        return sdcardDir.toString();

    }

    /**
     * Request code 200 ties requestPermissions in autoObtainStoragePermission to the callback
     * below.
     */
    private final int STORAGE_PERMISSIONS_REQUEST_CODE = 200;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case STORAGE_PERMISSIONS_REQUEST_CODE: {
                // An empty result array counts as a denial. A grant does not trigger the save
                // here, so the user must tap the button again.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(FixedCodeActivity.this, "请允许打操作SDCard！！");}}}}



    /**
     * Saves at once when write permission is already held. Otherwise it only asks, and the answer
     * arrives in onRequestPermissionsResult.
     */
    private void autoObtainStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            GetandSaveCurrentImage();}}





}
