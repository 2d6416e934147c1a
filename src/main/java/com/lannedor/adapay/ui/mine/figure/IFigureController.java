/*
 * Declares the settlement-card contract: binding a card, changing a bound card, looking up card
 * details from its number prefix and listing branches, with replies reaching the view as a
 * BackInfo, a BinBankCard or a raw string.
 */
package com.lannedor.adapay.ui.mine.figure;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.bean.BinBankCard;

/**
 * 结算卡：绑卡、修改绑卡、卡bin查询、支行查询
 */
public interface IFigureController {
    interface View extends IBaseView {
        void BindSuccess(BackInfo backInfo);//绑卡返回

        void FindSuccess(BinBankCard binBankCard);//卡bin查询返回

        void BackSuccess(String info);//支行查询返回
    }

    interface Presenter {
        void BindBankCard(String accountType, String bankAccountType, String bankCardType, String bankName,
                String bankCode, String bankAccountName, String bankNo, String legalName, String legalMobile,
                String legalCardType, String legalCardNo, String merchantNo, String requstTime, String notifyUrl,
                String province, String city, String areas, String street, String sign);

        /**
         * Has the same fields as BindBankCard except notifyUrl, and adds the id of the binding to
         * change after sign.
         */
        void FixBindBankCard(String accountType, String bankAccountType, String bankCardType, String bankName,
                String bankCode, String bankAccountName, String bankNo, String legalName, String legalMobile,
                String legalCardType, String legalCardNo, String merchantNo, String requstTime, String province,
                String city, String areas, String street, String sign, String id);

        void getBankCardInfo(String bankcardNote, String requstTime);

        /**
         * Pairs with BackSuccess, which takes an unparsed string.
         */
        void getBranchinfo(String bankNo, String provinceCode, String cityCode, String requstTime);
    }

}
