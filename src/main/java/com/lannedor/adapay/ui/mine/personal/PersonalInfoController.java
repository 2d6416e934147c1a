/*
 * Declares the contract for the qualification-photo screen: the presenter reads the launching
 * intent, picks album titles by user type, uploads each photo and submits or amends the
 * certification data, while the view shows the header, the photo list adapter and album values,
 * and receives the upload and submission replies.
 */
package com.lannedor.adapay.ui.mine.personal;

import android.content.Intent;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.adapter.AptitudeAdapter;
import com.lannedor.adapay.bean.Aptitude;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.bean.PhotoBackInfo;

import java.util.ArrayList;

/**
 * 资质照片：上传照片、提交或修改认证资料
 */
public interface PersonalInfoController {
    interface View extends IBaseView {
        /**
         * Unlike the other view methods, this one takes the account type, user type, merchant
         * number and phone number as input.
         */
        void getPersonApproveInfo(String accType, String UserType, String merchantNo, String phoneNum);

        void setHeaderTitle(String title);

        void setListAdapter(AptitudeAdapter aptitudeAdapter);

        /**
         * Receives a photo type, a title and the list of Aptitude items for one album.
         */
        void setAlbumValue(String photoType, String title, ArrayList<Aptitude> mList);

        void ImageSuccess(PhotoBackInfo photoBackInfo);//上传返回

        void ApproveSuccess(BackInfo backInfo);//认证提交返回
    }

    interface Presenter {
        /**
         * The file is passed as a string in fileContext, together with its name, size and type,
         * rather than as a stream.
         */
        void PostImgFile(String fileContext, String fileName, String fileSize, String fileType, String requstTime,
                String sign);

        void Approve(String licenseName, String masterUser, String phone, String email, String accType,
                String certType, String idCardNo, String address, String enterpriseType, String certOne,
                String certTwo, String certThree, String requstTime, String sourceType, String national,
                String birthDate, String certAddress, String orgName, String certValidDate, String notifyUrl,
                String shortName, String legalName, String legalMobileNo, String legalCardNo, String contact,
                String realPackage, String licensePic, String orgPic, String registPic, String bankOpenPic,
                String legalPrivateBankCard, String contactOne, String contactTwo, String certificationType,
                String merchantNo, String licenseNo, String sign);

        /**
         * Takes the same 37 string parameters, in the same order, as Approve, so a call site can
         * switch between the two.
         */
        void fixApprove(String licenseName, String masterUser, String phone, String email, String accType,
                String certType, String idCardNo, String address, String enterpriseType, String certOne,
                String certTwo, String certThree, String requstTime, String sourceType, String national,
                String birthDate, String certAddress, String orgName, String certValidDate, String notifyUrl,
                String shortName, String legalName, String legalMobileNo, String legalCardNo, String contact,
                String realPackage, String licensePic, String orgPic, String registPic, String bankOpenPic,
                String legalPrivateBankCard, String contactOne, String contactTwo, String certificationType,
                String merchantNo, String licenseNo, String sign);

        void getIntent(Intent intent);

        /**
         * Takes the user type and an index used to choose an album title.
         */
        void getAlbumTitle(String mUserType, int position);
    }

}
