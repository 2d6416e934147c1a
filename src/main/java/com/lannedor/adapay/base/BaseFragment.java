/*
 * Base for fragments: onCreateView inflates the layout, binds views to it, creates the presenter
 * and then calls initView(), returning the inflated view. The loading dialog is built on the host
 * activity with BaseActivity's builder, created once per fragment, and hidden again in onDestroy.
 */
package com.lannedor.adapay.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 所有Fragment的基类：加载布局、绑定控件、创建Presenter，再调用initView()。
 * 子类在onDestroyView()里自己解绑。
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    private Dialog mLodingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        // Bound against the inflated view rather than the activity, since the fragment's views are
        // not attached to the activity yet.
        ButterKnife.bind(this, view);
        // Attached by now, so getActivity() is set for the presenter.
        mPresenter = setPresenter();
        initView();
        return view;
    }

    protected abstract int getLayoutResource();

    public abstract void initView();

    protected abstract P setPresenter();

    /**
     * 显示加载框
     */
    protected void createLodingDialog() {
        // Without an attached, live activity there is no window to show the dialog in, so the call
        // is skipped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mLodingDialog == null) {
            mLodingDialog = BaseActivity.buildLodingDialog(getActivity());
        }
        if (!mLodingDialog.isShowing()) {
            mLodingDialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    protected void hideLodingDialog() {
        if (mLodingDialog != null && mLodingDialog.isShowing()) {
            mLodingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        hideLodingDialog();
        super.onDestroy();
    }
}
