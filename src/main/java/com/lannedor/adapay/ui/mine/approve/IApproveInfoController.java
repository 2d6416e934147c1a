/*
 * Contract between the verification detail screen and its presenter: each Presenter call answers
 * through one View callback, getIntent through GetIntentInfo, getProvince through BackProvinceInfo
 * and getPicInfo through getPictureSuccess.
 */
package com.lannedor.adapay.ui.mine.approve;

import android.content.Intent;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.Approve;
import com.lannedor.adapay.bean.Aptitude;

import java.util.ArrayList;

public interface IApproveInfoController {


    interface View extends IBaseView
    {

        void getPictureSuccess(ArrayList<Aptitude> mList);

        void BackProvinceInfo(String mProvinceName, String mCityName);

        void GetIntentInfo(Approve approve, String openBankname);
    }

    interface Presenter
    {
        void getPicInfo(Approve approve);

        void getProvince(String front, String behind);

        void getIntent(Intent intent);
    }
}
