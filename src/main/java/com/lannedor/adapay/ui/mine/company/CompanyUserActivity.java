/*
 * Lets the user choose whether the company or its legal person goes through the next verification
 * step, then opens FigureActivity with the choice in the "userType" extra: "TYPE_M" for the
 * company, "legal" for the legal person. It keeps no state and has no presenter, so nothing is
 * sent from this screen.
 */
package com.lannedor.adapay.ui.mine.company;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.ui.mine.figure.FigureActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 企业认证：选择企业或法人后进入 FigureActivity
 */
public class CompanyUserActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.rbt_firm)
    RadioButton mRbtFirm;
    @Bind(R.id.rbt_legalperson)
    RadioButton mRbtLegalperson;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_user;
    }

    @Override
    public void initView() {
        //沉浸栏
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView)
                .init();
        mHeaderTitle.setText("企业认证");
    }

    @Override
    protected BasePresenter setPresenter() {
        // Returns no presenter; this screen makes no requests.
        return null;
    }

    @OnClick({R.id.back_img, R.id.rbt_firm, R.id.rbt_legalperson})
    public void onViewClicked(View view) {
        // Back closes only this screen. Each radio tap starts a new FigureActivity without
        // finishing this one, so returning from it lands here again.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.rbt_firm:
                Intent firm = new Intent(CompanyUserActivity.this, FigureActivity.class);
                firm.putExtra("userType", "TYPE_M");
                startActivity(firm);
                break;
            case R.id.rbt_legalperson:
                Intent legalperson = new Intent(CompanyUserActivity.this, FigureActivity.class);
                legalperson.putExtra("userType", "legal");
                startActivity(legalperson);
                break;
        }
    }
}
