/*
 * Shows the home screen. It sets up the RecyclerView, chooses which identity to query from the
 * stored user type, requests today's totals through the presenter, and hands that same presenter
 * to HomeAdapter for later taps. The presenter answers through backCountnfo, which moves to the UI
 * thread and passes an accepted result to the adapter.
 */
package com.lannedor.adapay.ui.home;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseFragment;
import com.lannedor.adapay.bean.TotalAmount;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Class：首页界面
 */

public class HomeFragment extends BaseFragment<HomePresenter> implements IHomeController.View {

    @Bind(R.id.home_recycler)
    RecyclerView mHomeRecycler;
    @Bind(R.id.barView)
    View mBarView;
    private HomeAdapter homeAdapter;
    private String merchantNo,storeId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(mBarView).init();
        mHomeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        String userType = (String) SPUtils.get(getActivity(), "userType", "");
        // Cashiers query with their cashier number and store id; every other user type queries by
        // merchant number with an empty store id.
        if ("CASHIER".equals(userType)) {
            merchantNo = (String) SPUtils.get(getActivity(),"CashierNo", "");
            storeId = (String) SPUtils.get(getActivity(), "storeId", "");
            mPresenter.getCountInfo(merchantNo, storeId, TimeUtils.getStringToday());
        } else {
            merchantNo = (String) SPUtils.get(getActivity(), "merchantNo", "");
            mPresenter.getCountInfo(merchantNo, "", TimeUtils.getStringToday());
        }
        // The adapter reuses this presenter when a total is tapped, and receives the merchant
        // number chosen above.
        homeAdapter = new HomeAdapter(getActivity(), mPresenter, merchantNo);
        mHomeRecycler.setAdapter(homeAdapter);
    }

    @Override
    protected HomePresenter setPresenter() {
        return new HomePresenter(getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the generated binder's unbind, which nulls the bound view fields once the view is
        // gone.
        ButterKnife.unbind(this);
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
    public void backCountnfo(final TotalAmount totalAmount) {
        final Activity activity = getActivity();
        if (activity == null) {
            return; //已离开页面
        }
        // The presenter calls this from its network callback, so the UI work is posted to the main
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null is what the presenter passes when the network fails. A non-null result
                // updates the totals only when its return code equals EXE_R001; any other code is
                // ignored without a message.
                if (totalAmount != null) {
                    if (TextUtils.equals(totalAmount.getRetCode(), "EXE_R001")) {
                        homeAdapter.setMoney(totalAmount);
                    }
                } else {
                    ToastUtils.showShort(activity, "网络连接失败");
                }
            }
        });
    }
}
