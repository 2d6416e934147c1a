/*
 * Turns a verification record into what the detail screen shows: the record and bank branch name
 * taken from the launching Intent, province and city names looked up from their codes, and a
 * labelled list of certificate pictures. Each public method works synchronously and hands its
 * result straight to the attached view through the matching callback, so the calls can come in any
 * order once the view is attached. The two name fields carry the lookup result from getProvince to
 * the view.
 */
package com.lannedor.adapay.ui.mine.approve;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.Approve;
import com.lannedor.adapay.bean.Aptitude;
import com.lannedor.adapay.bean.Province;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.SPUtils;

import java.util.ArrayList;

public class ApproveInfoPresenter extends BasePresenter<IApproveInfoController.View> implements IApproveInfoController.Presenter {

    private Context mContext;
    /**
     * Holds the labelled pictures built by getPicInfo; it lives as long as the presenter, and this
     * same list object is handed to the view.
     */
    private ArrayList<Aptitude> mList=new ArrayList<>();
    private String mProvinceName;
    private String mCityName;



    public ApproveInfoPresenter(Context context, IApproveInfoController.View view)
    {
        this.mContext=context;
        // Attaches the view through the base presenter; every method below reports its result
        // through iView, so this must happen before any of them is called.
        onAttchView(view);

    }


    @Override
    public void getIntent(Intent intent)
    {
        // The keys "APPROVE" and "OPEN" must match those EnterApproveActivity puts before starting
        // ApproveInfoActivity; a missing extra arrives here as null and is passed on unchanged.
        Approve approve= (Approve) intent.getSerializableExtra("APPROVE");
        String openBankname=intent.getStringExtra("OPEN");
        iView.GetIntentInfo(approve,openBankname);
    }

    @Override
    public void getProvince(String front, String behind)

    {
        // The province table is cached as a JSON string under the "province" key and is parsed
        // again into an array on each call.
        String province= (String) SPUtils.get(mContext,"province","");
        Province[] provinces=GsonUtil.getInstance().toClass(province,Province[].class);
        // front is matched against province codes, and behind only against the cities of the
        // matching province; with front "P1" and behind "C2", province P1 supplies mProvinceName,
        // then only P1's cities are scanned for C2.
        for (int i = 0; i <provinces.length ; i++) {
            if (TextUtils.equals(provinces[i].getProvinceCode(),front)){
                mProvinceName=provinces[i].getProvinceName();
                // The loops do not stop at a match, so with duplicate codes the last match
                // overwrites the name fields.
                for (int j = 0; j <provinces[i].getCity().size() ; j++) {
                    if (TextUtils.equals(provinces[i].getCity().get(j).getCityCode(),behind))
                    {
                        mCityName=provinces[i].getCity().get(j).getCityName();
                    }
                }
            }
        }
        // When no code matches, the fields keep what an earlier call left, or null on the first
        // call.
        iView.BackProvinceInfo(mProvinceName,mCityName);
    }

    @Override
    public void getPicInfo(Approve approve) {

        // The enterprise type picks which pictures are listed, with which labels and in what
        // order: TYPE_P gives four entries, TYPE_I eight and TYPE_M eleven. Any other type adds
        // nothing, and a null type throws, as a Java string switch does on null.
        switch (approve.getAuthenInfo().getEnterpriseType()) {
            case "TYPE_P":
                mList.add(new Aptitude("身份证正面",approve.getAuthenInfo().getCertOne()));
                mList.add(new Aptitude("身份证反面",approve.getAuthenInfo().getCertTwo()));
                mList.add(new Aptitude("手持身份证照片",approve.getAuthenInfo().getCertThree()));
                mList.add(new Aptitude("银行卡照片",approve.getAuthenInfo().getBankOpenPic()));
                break;
            case "TYPE_I":
                mList.add(new Aptitude("营业执照",approve.getAuthenInfo().getLicensePic()));
                mList.add(new Aptitude("真实经营环境照片",approve.getAuthenInfo().getRealPackage()));
                mList.add(new Aptitude("经营人身份证正面",approve.getAuthenInfo().getCertOne()));
                mList.add(new Aptitude("经营人身份证反面",approve.getAuthenInfo().getCertTwo()));
                mList.add(new Aptitude("经营人手持身份证照片",approve.getAuthenInfo().getCertThree()));
                mList.add(new Aptitude("经营人银行卡照片",approve.getAuthenInfo().getLegalPrivateBankcard()));
                mList.add(new Aptitude("联系人身份证正面",approve.getAuthenInfo().getContactOne()));
                mList.add(new Aptitude("联系人身份证反面",approve.getAuthenInfo().getContactTwo()));

                break;
            case "TYPE_M":
                mList.add(new Aptitude("营业执照",approve.getAuthenInfo().getLicensePic()));
                mList.add(new Aptitude("组织机构代码证",approve.getAuthenInfo().getOrgPic()));
                mList.add(new Aptitude("税务登记证",approve.getAuthenInfo().getRegistPic()));
                mList.add(new Aptitude("开户许可证",approve.getAuthenInfo().getBankOpenPic()));
                mList.add(new Aptitude("真实经营环境照片",approve.getAuthenInfo().getRealPackage()));
                mList.add(new Aptitude("法人身份证正面",approve.getAuthenInfo().getCertOne()));
                mList.add(new Aptitude("法人身份证反面",approve.getAuthenInfo().getCertTwo()));
                mList.add(new Aptitude("法人银行卡照片-对私需要",approve.getAuthenInfo().getLegalPrivateBankcard()));
                mList.add(new Aptitude("法人手持身份证照片",approve.getAuthenInfo().getCertThree()));
                mList.add(new Aptitude("联系人身份证正面",approve.getAuthenInfo().getContactOne()));
                mList.add(new Aptitude("联系人身份证反面",approve.getAuthenInfo().getContactTwo()));
                break;
        }
        // Entries are appended to the shared list, so calling getPicInfo again on the same
        // presenter adds a second set before the list is sent.
        iView.getPictureSuccess(mList);

    }
}
