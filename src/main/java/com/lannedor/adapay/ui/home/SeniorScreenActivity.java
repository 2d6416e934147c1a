/*
 * Shows an advanced order filter: the user types an order number and an amount range and picks
 * options from a list that OrderInfoFactory fills. Confirm copies the three text fields into a
 * SeniorAmount and posts it on the default EventBus, then posts the adapter's screen event and
 * closes, leaving the filtering to whichever subscribers receive the two events. Reset reloads the
 * list from OrderInfoFactory.getOrderAndReset and leaves the typed text as it is. No presenter is
 * supplied for this screen.
 */
package com.lannedor.adapay.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.adapter.SeniorAdapter;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.OrderBean;
import com.lannedor.adapay.bean.OrderInfoFactory;
import com.lannedor.adapay.bean.SeniorAmount;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

public class SeniorScreenActivity extends BaseActivity {
    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.edit_trdingnum)
    EditText mEditTrdingnum;
    @Bind(R.id.et_senior_screen_startmoney)
    EditText mEtSeniorScreenStartmoney;
    @Bind(R.id.et_senior_screen_endmoney)
    EditText mEtSeniorScreenEndmoney;
    @Bind(R.id.rlv_senior)
    RecyclerView mRlvSenior;
    @Bind(R.id.btn_reset)
    Button mBtnReset;
    @Bind(R.id.btn_sure)
    Button mBtnSure;
    @Bind(R.id.tv_search_order_num)
    TextView mTvSearchOrderNum;
    @Bind(R.id.tv_order_money)
    TextView mTvOrderMoney;
    @Bind(R.id.activity_senior_screen)
    LinearLayout mActivitySeniorScreen;
    /**
     * Created in initView and used again by reset and confirm, so those clicks depend on initView
     * having run.
     */
    private SeniorAdapter seniorAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_senior_screen;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        mHeaderTitle.setText("高级筛选");
        // Overriding the default layout params makes each row fill the list's width and take the
        // height of its content when an item view has no params of its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlvSenior.setLayoutManager(linearLayoutManager);
        OrderBean orderInfo = OrderInfoFactory.getOrderInfo();
        seniorAdapter = new SeniorAdapter(this);
        seniorAdapter.setDatas(orderInfo.getList());
        mRlvSenior.setAdapter(seniorAdapter);
    }

    @Override
    protected BasePresenter setPresenter() {
        // Returning null means this screen has no presenter, and nothing in this class calls one.
        return null;
    }


    @OnClick({R.id.back_img, R.id.btn_reset, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_reset:
                // setDatas replaces the rows with the reset list from the factory, and only the
                // option list is reset.
                seniorAdapter.setDatas(OrderInfoFactory.getOrderAndReset().getList());
                break;
            case R.id.btn_sure:
                SeniorAmount seniorAmount = new SeniorAmount();
                // Text goes through exactly as typed, empty strings included, and nothing here
                // parses or checks it, so a start amount of 500 with an end of 100 is still
                // posted.
                seniorAmount.setOrderNum(mEditTrdingnum.getText().toString());
                seniorAmount.setOrderStartAmount(mEtSeniorScreenStartmoney.getText().toString());
                seniorAmount.setOrderEndAmout(mEtSeniorScreenEndmoney.getText().toString());
                // The amount event is posted before the adapter's event, and both are posted
                // before finish, so subscribers receive both even though this screen then closes.
                EventBus.getDefault().post(seniorAmount);
                EventBus.getDefault().post(seniorAdapter.getOrderScreenEvent());
                finish();
                break;
        }
    }

    /**
     * Its body is empty, and the binder calls it before onViewClicked(View) for back_img, so the
     * back tap still reaches finish.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
    }
}
