/*
 * Shows HomeFragment, MsgFragment and MineFragment as pages of a LazyViewPager and keeps the pager
 * in step with a radio group of tab buttons. initView fills mList, which the inner adapter serves
 * by position. The list order is therefore the page order 0 to 2 that both onPageSelected and
 * onViewClicked rely on. A tab click moves the pager without animation, and a page change checks
 * the matching button. onResume can jump to page 2 from an intent flag, and activity results are
 * forwarded to UMShareAPI.
 */
package com.lannedor.adapay.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.customview.LazyViewPager;
import com.lannedor.adapay.ui.home.HomeFragment;
import com.lannedor.adapay.ui.mine.MineFragment;
import com.lannedor.adapay.ui.msg.MsgFragment;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {


    @Bind(R.id.noScroll_vp)
    LazyViewPager mNoScrollVp;
    @Bind(R.id.rbt_home)
    RadioButton mRbtHome;
    @Bind(R.id.rbt_msg)
    RadioButton mRbtMsg;
    @Bind(R.id.rbt_mine)
    RadioButton mRbtMine;
    @Bind(R.id.radio_gp)
    RadioGroup mRadioGp;

    /**
     * Owned by the activity and read by the adapter. Its size is the page count, so a new fragment
     * here needs a matching case in both switch statements.
     */
    private ArrayList<Fragment> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

        // Order matters: indices 0, 1 and 2 must line up with rbt_home, rbt_msg and rbt_mine in
        // onPageSelected and onViewClicked.
        mList.add(new HomeFragment());
        mList.add(new MsgFragment());
        mList.add(new MineFragment());

        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mNoScrollVp.setAdapter(mAdapter);
        mNoScrollVp.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // With three pages, only positions 0 to 2 arrive. Any other value would leave the
                // radio group unchanged.
                switch (arg0) {
                    case 0:
                        mRadioGp.check(R.id.rbt_home);
                        break;
                    case 1:
                        mRadioGp.check(R.id.rbt_msg);
                        break;
                    case 2:
                        mRadioGp.check(R.id.rbt_mine);
                        break;
                }
            }
        });

        // Checking the button and selecting page 0 together gives a matching start state before
        // any page change fires.
        mRadioGp.check(R.id.rbt_home);
        // 首页
        mNoScrollVp.setCurrentItem(0, false);


    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @OnClick({R.id.rbt_home, R.id.rbt_msg, R.id.rbt_mine})
    public void onViewClicked(View view) {
        // Passing false to setCurrentItem switches page without a scroll animation. Ids other than
        // the three tabs are ignored.
        switch (view.getId()) {
            case R.id.rbt_home:
                mNoScrollVp.setCurrentItem(0, false);
                break;
            case R.id.rbt_msg:
                mNoScrollVp.setCurrentItem(1, false);
                break;
            case R.id.rbt_mine:
                mNoScrollVp.setCurrentItem(2, false);
                break;
        }
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem is only
     * asked for a page not already held there.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {


        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instances created in initView, so a position of 3 or more would
            // throw from the list.
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs first, then UMShareAPI gets the same request code, result code
        // and data so it can finish flows it started.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // getIntent gives the launching intent, so the flag is read again on every resume, not
        // only the first. With FLAG equal to "MINE" the pager returns to page 2 each time; a null
        // or other value keeps the current page.
        String flag = getIntent().getStringExtra("FLAG");
        if (TextUtils.equals(flag,"MINE")){
            mNoScrollVp.setCurrentItem(2, false);
        }

        super.onResume();
    }
}
