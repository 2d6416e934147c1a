/*
 * Contract for the entry screen: each of the presenter's two network requests answers through one
 * View callback, with null on failure, so implementations must accept a null argument.
 */
package com.lannedor.adapay.ui.mine.approve;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.Approve;
import com.lannedor.adapay.bean.BranchInfo;

public interface IEnterApproveController {


    interface View extends IBaseView
    {

        //查询认证详情返回
        void QueryBackInfo(Approve approve);

        //查询支行信息返回
        void BackSuccess(BranchInfo[] branchInfos);
    }

    interface Presenter
    {
        //查询认证详情接口
        void QueryApproveInfo(String mobile,String merchantNo,String enterpriseType,String sign);

        //查询支行信息接口
        void getBranchinfo(String bankNo, String provinceCode, String cityCode, String requstTime);
    }
}
