/*
 * Shows the merchant's cashiers in a list and lets the user narrow it to one store through a popup
 * picker. initView reads the user type from preferences. A cashier account asks only for its own
 * record and gets a fixed store label, while other accounts load every cashier of the merchant.
 * The presenter answers through backCashierinfo, setPopListAdapter and setCurrentStore, and
 * setCurrentStore filters the cached cashierList by store name into mList. Tapping a row opens
 * CashierDetailsActivity with the tapped cashier and its position.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.adapter.CashierAdapter;
import com.lannedor.adapay.adapter.SpinnerPopAdapter;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.CashierInfo;
import com.lannedor.adapay.bean.StoreInfo;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CashierActivity extends BaseActivity<CashierPresenter> implements ICashierController.View, AdapterView.OnItemClickListener {

    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.lv_cashier)
    ListView mLvCashier;
    @Bind(R.id.cashier_spinner)
    TextView mCashierSpinner;

    private CashierAdapter cashierAdapter;
    private String merchantNo;
    private PopupWindow popupWindow;
    private ListView lv_pop;
    private String userType;
    /**
     * Full result of the last successful cashier query; setCurrentStore filters from it on every
     * store choice.
     */
    private List<CashierInfo.CashierInfoBean> cashierList;
    private List<CashierInfo.CashierInfoBean> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_cashier;
    }


    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        mHeaderTitle.setText("收银员管理");
        // userType decides both the query made here and, later, which store id the popup request
        // sends.
        userType = (String) SPUtils.get(this, "userType", "");
        // The loading dialog stays up until a reply reaches backCashierinfo, which hides it
        // whatever the result.
        showDialog();
        if ("CASHIER".equals(userType)) {
            merchantNo = (String) SPUtils.get(this, "CashierNo", "");
            String Id = (String) SPUtils.get(this, "cashierId", "");
            mPresenter.getCashierSelf(merchantNo, Id);
            String storeName = (String) SPUtils.get(this, "storeName", "");
            mCashierSpinner.setText(storeName);
            // Cashier accounts only see their stored store name; disabling clicks keeps the popup
            // picker from opening.
            mCashierSpinner.setClickable(false);
        } else {
            merchantNo = (String) SPUtils.get(this, "merchantNo", "");
            mPresenter.getCashierInfo(merchantNo);
        }
    }

    @Override
    protected CashierPresenter setPresenter() {
        return new CashierPresenter(this, this);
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
    public void backCashierinfo(final CashierInfo cashierInfo) {
        // Views may only be changed on the main thread, so all result handling is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                // Success needs a non-null reply, the EXE_R001 code and at least one cashier. A
                // reply with another code or an empty list hides the dialog but leaves the old
                // list with no message.
                if (cashierInfo != null && "EXE_R001".equals(cashierInfo.getRetCode()) && cashierInfo.getCashierInfo() != null && cashierInfo.getCashierInfo().size() > 0) {
                    cashierList = cashierInfo.getCashierInfo();
                    cashierAdapter = new CashierAdapter(CashierActivity.this, cashierInfo.getCashierInfo());
                    mLvCashier.setAdapter(cashierAdapter);
                    mLvCashier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(CashierActivity.this, CashierDetailsActivity.class);
                            // getItemAtPosition asks the list's current adapter, so the cashier
                            // sent is whatever that adapter holds at the tapped row.
                            intent.putExtra("CASHIER", (Serializable) parent.getItemAtPosition(position));
                            intent.putExtra("CASHIERPOSITION", position);
                            startActivity(intent);
                        }
                    });
                } else if (cashierInfo == null) {
                    ToastUtils.showShort(CashierActivity.this, "网络连接失败");
                }
            }
        });
    }

    @Override
    public void setPopListAdapter(SpinnerPopAdapter spinnerPopAdapter) {
        // lv_pop is set only once initPopupWindow has run, so this callback is expected after the
        // popup exists.
        lv_pop.setAdapter(spinnerPopAdapter);
    }

    @Override
    public void setCurrentStore(StoreInfo.StoresInfoBean store) {
        mList.clear();

        mCashierSpinner.setText(store.getName());
        // no cashier list has been loaded yet when the merchant has no cashiers
        if (cashierList != null) {
            for (int i = 0; i < cashierList.size(); i++) {
                // Matching is by exact store name. With cashiers in stores A, A and B, choosing A
                // leaves two entries in mList.
                if (store.getName().equals(cashierList.get(i).getStoreName())) {
                    mList.add(cashierList.get(i));
                }
            }
        }
        if (cashierAdapter != null) {
            cashierAdapter.setDatas(mList);
        }
        // The 所有门店 entry is first filtered like any store, then starts a fresh full query. That
        // query's backCashierinfo builds a new adapter over the whole list.
        if ("所有门店".equals(store.getName())) {
            merchantNo = (String) SPUtils.get(this, "merchantNo", "");
            mPresenter.getCashierInfo(merchantNo);
        }
    }

    @OnClick({R.id.cashier_spinner, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cashier_spinner:
                initPopupWindow();
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    private void initPopupWindow() {
        // A new popup and list view are built on every spinner click, and lv_pop is replaced each
        // time.
        View myView = getLayoutInflater().inflate(R.layout.spinner_pop_layout, null);
        popupWindow = new PopupWindow(myView, 708, 462, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_solid));
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(mCashierSpinner);

        // lv_pop is assigned before the store request goes out, because the reply arrives through
        // setPopListAdapter, which uses it.
        lv_pop = (ListView) myView.findViewById(R.id.lv_pop);

        // Cashiers send their own stored store id; other users send an empty id.
        if ("CASHIER".equals(userType)) {
            String storeId = (String) SPUtils.get(this, "storeId", "");
            mPresenter.getStoreInfo(merchantNo, storeId);
        } else {
            mPresenter.getStoreInfo(merchantNo, "");
        }
        lv_pop.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the popup row index goes to the presenter. The isShowing check skips dismiss when
        // the popup is already closed or was never made.
        mPresenter.chooseStore(position);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
