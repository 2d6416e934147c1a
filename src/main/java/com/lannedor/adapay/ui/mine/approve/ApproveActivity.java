/*
 * Shows a chooser screen with three radio buttons and a back image. Tapping a button opens
 * CompanyActivity, EntityActivity or PersonalActivity, and the back image closes the screen. Each
 * screen is launched with a marker extra whose key and value are both the same type code: TYPE_M,
 * TYPE_I or TYPE_P. BaseActivity drives the screen through getLayoutId, initView and setPresenter,
 * and this screen supplies no presenter.
 */
package com.lannedor.adapay.ui.mine.approve;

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
import com.lannedor.adapay.ui.mine.company.CompanyActivity;
import com.lannedor.adapay.ui.mine.entity.EntityActivity;
import com.lannedor.adapay.ui.mine.personal.PersonalActivity;
import com.gyf.barlibrary.ImmersionBar;

public class ApproveActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView mHeaderTitle;//标题
    @Bind(R.id.back_img)
    ImageView mBackImg;//返回键
    @Bind(R.id.rbt_qiye)
    RadioButton mRbtQiye;//企业
    @Bind(R.id.rbt_geti)
    RadioButton mRbtGeti;//个体
    @Bind(R.id.rbt_geren)
    RadioButton mRbtGeren;//个人

    @Override
    public int getLayoutId() {
        return R.layout.activity_approve;
    }

    @Override
    public void initView() {
        //设置状态栏文字颜色及图标为深色
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        //解决设置深色状态栏后布局上移问题
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        mHeaderTitle.setText("资质认证");
    }

    @Override
    protected BasePresenter setPresenter() {
        // No presenter is supplied, so this screen does all its work directly in onViewClicked.
        return null;
    }


    @OnClick({R.id.rbt_qiye, R.id.rbt_geti, R.id.rbt_geren, R.id.back_img})
    public void onViewClicked(View view) {
        // One handler serves all four bound views, so the view id picks the branch. An id outside
        // these four matches no case and does nothing.
        switch (view.getId()) {
            case R.id.rbt_qiye:
                Intent firm = new Intent(this, CompanyActivity.class);
                // The key and the value are both the type code that ApproveInfoActivity's
                // enterprise-type switch uses for the company layout.
                firm.putExtra("TYPE_M", "TYPE_M");
                startActivity(firm);
                break;
            case R.id.rbt_geti:
                Intent entity = new Intent(this, EntityActivity.class);
                entity.putExtra("TYPE_I", "TYPE_I");
                startActivity(entity);
                break;
            case R.id.rbt_geren:
                Intent person = new Intent(this, PersonalActivity.class);
                person.putExtra("TYPE_P", "TYPE_P");
                startActivity(person);
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }
}
