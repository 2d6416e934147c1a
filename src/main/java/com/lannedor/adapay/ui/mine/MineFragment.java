/*
 * Displays the merchant's account page: counts of stores, cashiers and payment codes, the merchant
 * name and number, a verification label, a fixed list, and three entries that open other screens.
 * onCreateView binds the layout views and onDestroyView unbinds them. initView styles the status
 * bar, asks the presenter for data, and the presenter answers at once through backInfos. Clicks on
 * the three entries arrive in onViewClicked.
 */
package com.lannedor.adapay.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseFragment;
import com.lannedor.adapay.ui.home.CashierActivity;
import com.lannedor.adapay.ui.home.PayMentCodeActivity;
import com.lannedor.adapay.ui.home.StoreManagerActivity;
import com.lannedor.adapay.utils.SPUtils;
import com.gyf.barlibrary.ImmersionBar;

public class MineFragment extends BaseFragment<MinePresenter> implements IMineController.View {


    @Bind(R.id.bg_img)
    ImageView mBgImg;
    @Bind(R.id.mine_recycler)
    RecyclerView mMineRecycler;
    @Bind(R.id.scrollview)
    ScrollView mScrollview;
    @Bind(R.id.store_num)
    TextView mStoreNum;
    @Bind(R.id.cashier_num)
    TextView mCashierNum;
    @Bind(R.id.code_num)
    TextView mCodeNum;
    @Bind(R.id.username)
    TextView mUsername;
    @Bind(R.id.usernum)
    TextView mUsernum;
    @Bind(R.id.userstatus)
    Button mUserstatus;
    @Bind(R.id.tv_store)
    LinearLayout mTvStore;
    @Bind(R.id.tv_cashier)
    LinearLayout mTvCashier;
    @Bind(R.id.tv_code)
    LinearLayout mTvCode;
    @Bind(R.id.barView)
    View mBarView;
    @Bind(R.id.img_layout)
    LinearLayout mImgLayout;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {

        // mBarView is given to ImmersionBar as the status bar placeholder view.
        ImmersionBar.with(this)
                .statusBarView(mBarView)
                .init();

        // An absent userType falls back to "" and is passed to MineAdapter unchanged.
        String userType = (String) SPUtils.get(getActivity(), "userType", "");
        // getInfos calls backInfos before returning, so the text views are filled synchronously
        // and must already be bound.
        mPresenter.getInfos();
        // Vertical scrolling is disabled so the list moves with the surrounding ScrollView instead
        // of scrolling on its own.
        mMineRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        MineAdapter mineAdapter =new MineAdapter(getActivity(),userType);
        mMineRecycler.setAdapter(mineAdapter);
    }


    @Override
    protected MinePresenter setPresenter() {
        // The presenter receives this fragment as its view and calls back into it.
        return new MinePresenter(getActivity(),this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the view hierarchy is destroyed, so the fragment holds no
        // stale views.
        ButterKnife.unbind(this);
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {
    }

    @Override
    public void backInfos(String cashier, String stores, String paymentcode,String merchantNo,String authenStatus,String MerchantName) {
        mStoreNum.setText(stores);
        mCashierNum.setText(cashier);
        mCodeNum.setText(paymentcode);
        mUsername.setText("用户名："+MerchantName);
        mUsernum.setText("商户编号："+merchantNo);
        if ("AUTHEN_S".equals(authenStatus)){
            mUserstatus.setText("已认证");
        }else if ("AUTHEN_W".equals(authenStatus)){
            mUserstatus.setText("未认证");
        }else if ("AUTHEN_D".equals(authenStatus)){
            mUserstatus.setText("认证中");
        }else if ("AUTHEN_F".equals(authenStatus)){
            mUserstatus.setText("认证失败");
        }
    }
    @OnClick({R.id.tv_store, R.id.tv_cashier, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_store:
                Intent store=new Intent(getActivity(),StoreManagerActivity.class);
                startActivity(store);
                break;
            case R.id.tv_cashier:
                Intent cashier=new Intent(getActivity(),CashierActivity.class);
                startActivity(cashier);
                break;
            case R.id.tv_code:
                Intent code=new Intent(getActivity(),PayMentCodeActivity.class);
                startActivity(code);
                break;
        }
    }

    //view事件在此注册
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding to the returned root fills the @Bind fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }
}
