/*
 * Reads the merchant's cached counts and account fields through SPUtils and passes them straight
 * to the attached view as strings, with no network call.
 */
package com.lannedor.adapay.ui.mine;

import android.content.Context;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.utils.SPUtils;

public class MinePresenter extends BasePresenter<IMineController.View> implements IMineController.Presenter{

    private Context mContext;

    public MinePresenter(Context mContext, IMineController.View iView) {
        this.mContext = mContext;
        // Attaches the view so iView is set before getInfos uses it.
        onAttchView(iView);
    }


    @Override
    public void getInfos() {
        // Missing counts default to 0 and are shown as "0".
        int cashier = (int) SPUtils.get(mContext, "cashier", 0);
        int stores = (int) SPUtils.get(mContext, "stores", 0);
        int paymentcode = (int) SPUtils.get(mContext, "paymentcode", 0);
        String merchantNo = (String) SPUtils.get(mContext, "merchantNo", "");
        String authenStatus = (String) SPUtils.get(mContext, "authenStatus", "");
        String MerchantName = (String) SPUtils.get(mContext, "merchantName", "");
        // The order is cashier, stores, paymentcode, matching the backInfos parameters; "" + n
        // turns 5 into "5".
        iView.backInfos(""+cashier,""+stores,""+paymentcode,merchantNo,authenStatus,MerchantName);
    }
}
