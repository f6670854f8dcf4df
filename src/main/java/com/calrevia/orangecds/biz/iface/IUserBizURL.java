package com.calrevia.orangecds.biz.iface;

/**
 * 登录注册相关的api接口
 */
public interface IUserBizURL {
    /**
     * 2、根据手机号/邮箱注册
     */
    String selectByLoginIdRegisterUrl = "/cdsapp/w/user/open/selectByLoginIdRegister.do";
    /**
     * 获取认证文件列表
     */
    String getProveFileListUrl = "/cdsapp/w/order/getProveFileList.do";
    /**
     * 查询虚拟账户金额
     */
    String getSummaryUrl = "/cdsapp/w/virtualAccount/getSummary.do";
    /**
     * 企业名
     */
    String getNameIsExistenceUrl = "/cdsapp/w/userLogin/open/getNameIsExistence.do";
    /**
     * 21、注销最好签认证
     */
    String cancelAuthenticationUrl = "/cdsapp/w/enterprise/cancelAuthentication.do";
    /**
     * 保存企业信息以及银行账户
     */
    String saveEnterpriseAndBankUrl = "/cdsapp/w/enterprise/saveEnterpriseAndBank.do";
    /**
     * 24、校验平台金额是否达标
     */
    String checkBestSignPayAuthAmountUrl = "/cdsapp/w/enterprise/checkBestSignPayAuthAmount.do";
    /*#忘记密码*/
    String forgetPasswordUrl = "/cdsapp/w/userLogin/open/forgetPassword.do";
    /**
     * 1、微信绑定手机号
     */
    String wxBidingPhoneUrl = "/cdsapp/w/userLogin/open/wxBidingPhone.do";
    /**
     * 获取验证码
     */
    String getVerificationCodeUrl = "/cdsapp/w/open/open/getVerificationCode.do";
    /**
     * 手机号登录接口
     */
    String loginUrl = "/cdsapp/w/userLogin/open/login.do";
    /**
     * 12、退出
     */
    String logoutUrl = "/cdsapp/w/userLogin/logout.do";
    /**
     * 完善注册信息
     */
    String registerImproveInfoV30Url = "/cdsapp/w/userLogin/registerImproveInfoV30.do";

    /**
     * 3
     * 设置注册时完善的信息
     */
    String registerImproveInfoUrl = "/cdsapp/w/userLogin/registerImproveInfo.do";
    /*#修改个人信息*/
    String updateCustomerInfoUrl = "/cdsapp/w/customer/updateCustomerInfo.do";

    /*#实名认证*/
    String saveRealNameUrl = "/cdsapp/w/customer/saveRealName.do";

    /**
     * 获取个人信息
     */
    String getCustomerInfoUrl = "/cdsapp/w/customer/getCustomerInfo.do";

    /**
     * 微信登录请求服务器
     */
    String thirdPartyWXLoginUrl = "/cdsapp/w/userLogin/open/thirdPartyWXLogin.do";

    /**
     * 判断用户角色是否是项目经理  "3"已认证  "4"驳回   "5"保存
     */
    String userIsProjectManagerUrl = "/cdsapp/w/user/userIsProjectManager.do";
}
