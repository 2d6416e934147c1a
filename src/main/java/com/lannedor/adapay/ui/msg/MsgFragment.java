/*
 * Hosts two child pages in one container, the business list and the message center, and switches
 * between them by hiding one and showing the other rather than replacing, so each keeps its state.
 * The pages are found again by tag when the view is rebuilt. A radio group drives the switch and
 * recolors the tabs. Each time the fragment becomes visible to the user, the business page is
 * detached and attached again to refresh it.
 */
package com.lannedor.adapay.ui.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseFragment;
import com.lannedor.adapay.base.BasePresenter;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 消息页：两个标签，交易（推送的收款记录）和消息中心。
 */
public class MsgFragment extends BaseFragment {

    /**
     * Tags under which the child fragment manager stores the two pages; the lookups in
     * onViewCreated and setUserVisibleHint depend on them.
     */
    private static final String TAG_BUSINESS = "business";
    private static final String TAG_MSG_CENTER = "msgCenter";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_msg;
    }

    @Override
    public void initView() {
        // The base calls this before onCreateView returns, when getView() is still null; the
        // tabs are set up in onViewCreated.
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this).statusBarView(view.findViewById(R.id.barView)).init();
        // The child fragments outlive this view when the pager drops it, so reuse them by tag.
        FragmentManager fm = getChildFragmentManager();
        Fragment business = fm.findFragmentByTag(TAG_BUSINESS);
        Fragment msgCenter = fm.findFragmentByTag(TAG_MSG_CENTER);
        // On first creation both pages are added to the same container and the message center is
        // hidden, so the business page shows first.
        if (business == null || msgCenter == null) {
            business = new BusinessFragment();
            msgCenter = new MsgCenterFragment();
            fm.beginTransaction()
                    .add(R.id.msg_content, business, TAG_BUSINESS)
                    .add(R.id.msg_content, msgCenter, TAG_MSG_CENTER)
                    .hide(msgCenter)
                    .commit();
        }
        // Final copies let the anonymous listener use the pages found or created above.
        final Fragment businessPage = business;
        final Fragment msgCenterPage = msgCenter;
        final RadioButton rbBusiness = (RadioButton) view.findViewById(R.id.rb_business);
        final RadioButton rbMsgCenter = (RadioButton) view.findViewById(R.id.rb_msg_center);
        // Colors the tabs once from the layout's initial checked state, before any click.
        showTabColor(rbBusiness, rbMsgCenter);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.msg_rg);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTabColor(rbBusiness, rbMsgCenter);
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                // Any checked id other than the message-center button shows the business page.
                if (checkedId == R.id.rb_msg_center) {
                    ft.hide(businessPage).show(msgCenterPage);
                } else {
                    ft.hide(msgCenterPage).show(businessPage);
                }
                ft.commit();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // BusinessFragment reads the stored notices when its view is made: make it again each
        // time this tab shows, so notices pushed since then are listed.
        Fragment business = isVisibleToUser && isAdded() ? getChildFragmentManager().findFragmentByTag(TAG_BUSINESS) : null;
        if (business != null) {
            getChildFragmentManager().beginTransaction().detach(business).attach(business).commit();
        }
    }

    /**
     * 选中的标签蓝色，另一个灰色
     */
    private void showTabColor(RadioButton... tabs) {
        for (RadioButton tab : tabs) {
            tab.setTextColor(tab.isChecked() ? 0xFF1E88E5 : 0xFF666666);
        }
    }

    @Override
    protected BasePresenter setPresenter() {
        // This fragment has no presenter, so the base receives null.
        return null;
    }

}
