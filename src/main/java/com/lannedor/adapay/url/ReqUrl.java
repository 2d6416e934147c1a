/*
 * Holds the request addresses the app calls, as string constants. Each endpoint is one of three
 * base addresses joined with a relative path: login, logout, login status and the two offline
 * payment calls sit under the pay-web-gateway path of PayAddress, the authorisation page and
 * merchant-resource lookup under Accredit, and the rest follow a name/name.do pattern under
 * RequestAddress. Because every field is a static final String built only from literals and other
 * such constants, the compiler inlines the values into the classes that read them, so changing a
 * base address needs those classes rebuilt as well.
 */
package com.lannedor.adapay.url;

/**
 * Only constants live here; there is no instance state and no method, so nothing needs
 * constructing.
 */
public class ReqUrl {

    /**
     * 钱包地址
     */
    public static final String PayAddress = "https://gateway.example/";

    /**
     * Base for most endpoints below; it names an explicit port, unlike PayAddress, so changing it
     * moves every .do request but none of the gateway ones.
     */
    public static final String RequestAddress = "https://gateway.example:3856/";
    /**
     * Base for the two authorisation endpoints that follow and nothing else.
     */
    public static final String Accredit = "https://192.168.211.83:9101/";
    /**
     * These two are joined to Accredit, so they follow any change to that base rather than to
     * RequestAddress or PayAddress.
     */
    public static final String Accredit_H5 = Accredit + "auth/auth.do";
    public static final String FindApprove = Accredit + "merchantResource/merchantResource.do";

    /**
     * 短信验证码
     */
    public static final String SMSVerification_Code = RequestAddress + "sendSmsCode/sendSmsCode.do";
    /**
     * 更换手机号码
     */
    public static final String FixPhoneNum = RequestAddress + "editPhone/editPhone.do";
    /**
     * 注册
     */
    public static final String Register_UserInfo = RequestAddress + "regist/regist.do";
    /**
     * 登录
     */
    public static final String Login = PayAddress + "pay-web-gateway/app/login";
    /**
     * 线下扫码
     */
    public static final String QRCode = PayAddress + "pay-web-gateway/offline/qrCodePay";
    /**
     * 线下支付
     */
    public static final String SweepCode = PayAddress + "pay-web-gateway/offline/micropay/doPay";
    /**
     * 登录状态
     */
    public static final String LoginStatus = PayAddress + "pay-web-gateway/app/loginStatus";
    /**
     * 注销
     */
    public static final String LogOut = PayAddress + "pay-web-gateway/app/logOut";
    /**
     * 总统计
     */
    public static final String Count = RequestAddress + "total/total.do";
    /**
     * 订单明细
     */
    public static final String OrderInfo = RequestAddress + "getOrder/getOrder.do";
    /**
     * 门店信息
     */
    public static final String Store = RequestAddress + "merchantStores/merchantStores.do";
    /**
     * 产品信息
     */
    public static final String Product = RequestAddress + "productInfo/productInfo.do";
    /**
     * 获取收银员信息
     */
    public static final String Cashier = RequestAddress + "merchantCashier/merchantCashier.do";
    /**
     * 图片上传
     */
    public static final String PostImgInfo = RequestAddress + "uploadFile/uploadFile.do";
    /**
     * 编辑注册信息
     */
    public static final String FixApprove = RequestAddress + "editMerchart/editMerchart.do";
    /**
     * 账单流水
     */
    public static final String BillInfo = RequestAddress + "accountQuery/getAccount.do";
    /**
     * 绑定订单
     */
    public static final String BindOrder = RequestAddress + "bindDevice/bindDevice.do";
    /**
     * 登录后台总统计
     */
    public static final String StatisticalInfo = RequestAddress + "loginOutTotal/loginOutTotal.do";
    /**
     * 申请信息查询
     */
    public static final String QueryApproveInfo = RequestAddress + "registQueryMerchant/registQueryMerchant.do";
    /**
     * 银行卡bin号码接口调用
     */
    public static final String BankCardInfo = RequestAddress + "bankbin/bankbin.do";
    /**
     * 省级开户行名称获取接口
     */
    public static final String ProvinceInfo = RequestAddress + "linebank/linebank.do";
    /**
     * 绑定银行卡接口
     */
    public static final String BindBankCard = RequestAddress + "bindCard/bindCard.do";
    /**
     * 修改绑定银行卡接口
     */
    public static final String FixBindBankCard = RequestAddress + "editBankCard/editBankCard.do";
    /**
     * 修改登陆密码
     */
    public static final String Change_LandPwd = RequestAddress + "editPwd/editPwd.do";
    /**
     * 设置支付密码
     */
    public static final String Change_PayPwd = RequestAddress + "setPayPwd/setPayPwd.do";
    /**
     * 推送消息查询
     */
    public static final String MessageNotice = RequestAddress + "messageReveice/messageReveice.do";
    /**
     * 效验支付密码
     */
    public static final String CheckPwd = RequestAddress + "refundPwd/refundPwd.do";
    /**
     * 效验商户设备绑定状态
     */
    public static final String CheckStand = RequestAddress + "merchantDevice/merchantDevice.do";
    /**
     * 退款接口
     */
    public static final String Refund = RequestAddress + "refund/refund.do";
}
