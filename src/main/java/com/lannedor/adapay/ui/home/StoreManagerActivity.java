/*
 * Lists the stores for the signed-in user and opens one store's details on tap. initView picks the
 * merchant number and store id by user type, asks StorePresenter for the list and shows a loading
 * dialog. The presenter answers through backStoreInfo, which hides the dialog, fills the count and
 * list on a success code, and shows a toast when the result is null.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.adapter.StoreAdapter;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.StoreInfo;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

public class StoreManagerActivity extends BaseActivity<StorePresenter> implements IStoreController.View {

    @Bind(R.id.store_back_img)
    ImageView mStoreBackImg;
    @Bind(R.id.store_num)
    TextView mStoreNum;

    @Bind(R.id.lv_store)
    ListView mLvStore;
    private StoreAdapter mStoreAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_manager;
    }

    @Override
    public void initView() {
        //沉浸式状态栏
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        // A "CASHIER" user queries with the values under "CashierNo" and "storeId"; any other user
        // type uses "merchantNo" with an empty store id.
        String userType = (String) SPUtils.get(this, "userType", "");
        if ("CASHIER".equals(userType)) {
            String merchantNo = (String) SPUtils.get(this, "CashierNo", "");
            String storeId = (String) SPUtils.get(this, "storeId", "");
            mPresenter.getStoreInfo(merchantNo, storeId);
        } else {
            String merchantNo = (String) SPUtils.get(this, "merchantNo", "");
            mPresenter.getStoreInfo(merchantNo, "");
        }
        // The loading dialog opens after the request is sent; backStoreInfo closes it on success,
        // failure or a parse failure.
        showDialog();
    }

    @Override
    protected StorePresenter setPresenter() {
        return new StorePresenter(this, this);
    }

    @OnClick(R.id.store_back_img)
    public void onViewClicked() {
        finish();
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
        // The view is updated inside runOnUiThread, so views are touched only on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                // Only the "EXE_R001" return code with a non-null store list fills the screen; a
                // non-null result with any other code just closes the dialog with no message.
                if (storeInfo != null && storeInfo.getStoresInfo() != null && TextUtils.equals(storeInfo.getRetCode(), "EXE_R001")) {
                    // The count shown is the number of stores in the list, for example "3" for
                    // three entries.
                    mStoreNum.setText("" + storeInfo.getStoresInfo().size());
                    mStoreAdapter = new StoreAdapter(StoreManagerActivity.this, storeInfo.getStoresInfo());
                    mLvStore.setAdapter(mStoreAdapter);

                    mLvStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(StoreManagerActivity.this, StoreInfoActivity.class);
                            // The tapped store is passed by position from the same list the
                            // adapter was built on, and StoreInfoActivity reads it back with
                            // getSerializableExtra.
                            intent.putExtra("STORE", storeInfo.getStoresInfo().get(position));
                            intent.putExtra("STOREPOSITION",position);
                            startActivity(intent);
                        }
                    });
                } else if (storeInfo == null) {
                    ToastUtils.showShort(StoreManagerActivity.this, "网络连接失败");
                }
            }
        });

    }
}
