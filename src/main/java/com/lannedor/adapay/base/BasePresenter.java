/*
 * Keeps the view a presenter updates: onAttchView stores it, and getView returns it or throws
 * NullPointerException when none is attached.
 */
package com.lannedor.adapay.base;

public abstract class BasePresenter<V extends IBaseView> {

    public V iView;

    /**
     * P层绑定接口实现UI更新
     */
    protected void onAttchView(V view) {
        this.iView = view;
    }

    /**
     * 获取绑定的View，未绑定时抛出异常
     */
    protected V getView() {
        if (iView == null) {
            throw new NullPointerException("view is null!");
        }
        return iView;
    }

}
