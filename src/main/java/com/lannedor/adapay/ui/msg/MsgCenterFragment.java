/*
 * Fragment that shows the message-center layout; it binds no views, does no set-up in initView and
 * uses no presenter.
 */
package com.lannedor.adapay.ui.msg;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseFragment;
import com.lannedor.adapay.base.BasePresenter;

public class MsgCenterFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_msg_center;
    }

    @Override
    public void initView() {

    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

}
