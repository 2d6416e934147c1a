/*
 * Callbacks presenters use to show and hide a loading dialog.
 */
package com.lannedor.adapay.base;

public interface IBaseView {
    void showDialog();//显示加载框
    void hideDialog();//隐藏加载框
}
