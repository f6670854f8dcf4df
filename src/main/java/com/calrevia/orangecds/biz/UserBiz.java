package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IUserBizURL;

import java.util.Map;

/**
 * @description:有关于用户的Biz
 */
public class UserBiz extends BaseBiz implements IUserBizURL {

    // 根据登录ID查询注册信息
    public void selectUserByLoginIdRegister(Map<String, Object> params,
                                            b_2 lifecycle,
                                            com.r.http.cn.b.b_2 callback,
                                            String genuineTokenApp) {
        // The caller token goes in first and is not checked for null. Params are passed as given,
        // not through signRequest.
        new c_2.a_2().a()
                .c(genuineTokenApp)
                .a("https://app.vendor.example")
                .a(params)
                .b("/svcapp/w/user/open/selectByLoginIdRegister.do ")
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callback);

    }

    // 获取证明文件名称列表的URL
    public void getProveFileList(Map<String, Object> params,
                                 b_2 lifecycle,
                                 com.r.http.cn.b.b_2 callback) {
        // Params are signed here. In this chain signRequest comes before buildHeaders, and both
        // precede e().
        new c_2.a_2().b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/order/getProveFileList.do")
                .a(signRequest(params),true)
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callback);

    }

    /**
     * signRequest reads params at this point, so every key for the summary must be in the map
     * before this call.
     */
    public void getVirtualAccountSummary(Map<String, Object> params,
                                         b_2 lifecycle,
                                         com.r.http.cn.b.b_2 callback) {

        new c_2.a_2().b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/virtualAccount/getSummary.do")
                .a(signRequest(params),true)
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callback);

    }

    /**
     * The name check uses an open path and signed params. It takes no token argument.
     */
    public void checkNameExistence(Map<String, Object> params,
                                   b_2 lifecycle,
                                   com.r.http.cn.b.b_2 callback) {
        new c_2.a_2().b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/userLogin/open/getNameIsExistence.do")
                .a(signRequest(params),true)
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callback);

    }

    /**
     * 取消实名认证
     * @param params
     * @param lifecycle
     * @param callback
     */
    public void cancelAuthentication(Map<String, Object> params,
                                     b_2 lifecycle,
                                     com.r.http.cn.b.b_2 callback) {

        // Everything sent comes from params and headers. Params are signed here and no token is
        // passed.
        new c_2.a_2().b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/enterprise/cancelAuthentication.do")
                .a(signRequest(params),true)
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callback);
    }

    /**
     * 保存企业及银行信息
     * @param params
     * @param lifecycle
     * @param callback
     * @param token
     */
    public void saveEnterpriseAndBank(Map<String, Object> params,
                                      b_2 lifecycle,
                                      com.r.http.cn.b.b_2 callback,
                                      String token) {

        // The caller token goes to c() first and is not checked. Enterprise and bank fields must
        // be in params when signRequest reads them.
        new c_2.a_2().b()
                .c(token)
                .a("https://app.vendor.example")
                .b("/svcapp/w/enterprise/saveEnterpriseAndBank.do")
                .a(signRequest(params),true)
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callback);
    }

    /**
     * Params are signed with signRequest. No token argument is taken.
     */
    public void checkBestSignPayAuthAmount(Map<String, Object> params,
                                           b_2 lifecycle,
                                           com.r.http.cn.b.b_2 callback) {

        new c_2.a_2().b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/enterprise/checkBestSignPayAuthAmount.do")
                .a(signRequest(params),true)
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callback);
    }

    /**
     * Uses an open path with no token argument. Only signed params and headers go with the
     * request.
     */
    public void forgetPassword(Map<String, Object> params,
                               b_2 lifecycle,
                               com.r.http.cn.b.b_2 callback) {

        new c_2.a_2().b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/userLogin/open/forgetPassword.do")
                .a(signRequest(params),true)
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callback);
    }


    //微信登陆绑定手机
    public void bindWxPhone(Map<String, Object> params,
                            b_2 lifecycle,
                            com.r.http.cn.b.b_2 callback,
                            String token) {
        // Here c(token) comes before b(), the reverse of login. The token is not checked for null.
        new c_2.a_2()
                .c(token)
                .b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/userLogin/open/wxBidingPhone.do")
                .a(signRequest(params),true)
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callback);
    }

    //微信第三方登录
    public void thirdPartyWxLogin(Map<String, Object> params,
                                  b_2 lifecycle,
                                  com.r.http.cn.b.b_2 callback) {
        // Params go through signPayload, not signRequest as in every other call in this class.
        // Compare both helpers before swapping one for the other.
        new c_2.a_2()
                .b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/userLogin/open/thirdPartyWXLogin.do")
                .a(signPayload(params),true)
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callback);
    }


    /**
     * 获取客户信息
     * @param params
     * @param lifecycle
     * @param callback
     */
    public void getCustomerInfo(Map<String, Object> params,
                                b_2 lifecycle,
                                com.r.http.cn.b.b_2 callback) {

        // Reads customer info with signed params. There is no token argument.
        new c_2.a_2()
                .b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/customer/getCustomerInfo.do")
                .a(signRequest(params),true)
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callback);
    }




    // 获取验证码
    public void getVerificationCode(Map<String, Object> params,
                                    b_2 lifecycle,
                                    com.r.http.cn.b.b_2 callback) {
        // Requesting a code takes no token, only signed params on an open path.
        new c_2.a_2()
                .b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/open/open/getVerificationCode.do")
                .a(signRequest(params),true)
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callback);
    }

    /**
     * 登录
     * @param params
     * @param lifecycle
     * @param callback
     * @param TokenApp
     */
    public void login(Map<String, Object> params, b_2 lifecycle,
                      com.r.http.cn.b.b_2 callback,
                      String TokenApp) {

        // Login takes a caller token and signed params. Headers are added before signing here, the
        // reverse of getCustomerInfo.
        new c_2.a_2()
                .b()
                .c(TokenApp)
                .a("https://app.vendor.example")
                .b("/svcapp/w/userLogin/open/login.do")
                .c(buildHeaders())
                .a(signRequest(params),true)
                .a(lifecycle)
                .e()
                .a(callback);
    }


    /**
     * 退出账户登录
     * @param params
     * @param lifecycle
     * @param callback
     * @param TokenApp
     */
    public void logout(Map<String, Object> params,
                       b_2 lifecycle,
                       com.r.http.cn.b.b_2 callback,
                       String TokenApp) {
        // The logout path is not under open, unlike login. As in bindWxPhone, the token is set
        // before b().
        new c_2.a_2()
                .c(TokenApp)
                .b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/userLogin/logout.do")
                .c(buildHeaders())
                .a(signRequest(params),true)
                .a(lifecycle)
                .e()
                .a(callback);
    }


    /**
     * This is the token-taking variant of registerImproveInfo. The two differ only in the token
     * argument and the path.
     */
    public void registerImproveInfoV30(Map<String, Object> params,
                                       b_2 lifecycle,
                                       com.r.http.cn.b.b_2 callback,
                                       String TokenApp) {

        new c_2.a_2()
                .b()
                .c(TokenApp)
                .a("https://app.vendor.example")
                .b("/svcapp/w/userLogin/registerImproveInfoV30.do")
                .c(buildHeaders())
                .a(signRequest(params),true)
                .a(lifecycle)
                .e()
                .a(callback);
    }


    /**
     * Same chain as registerImproveInfoV30, but without a token argument.
     */
    public void registerImproveInfo(Map<String, Object> params, b_2 lifecycle, com.r.http.cn.b.b_2 callback) {
        new c_2.a_2()
                .b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/userLogin/registerImproveInfo.do")
                .c(buildHeaders())
                .a(signRequest(params),true)
                .a(lifecycle)
                .e()
                .a(callback);
    }


    // 保存实名
    public void saveRealName(Map<String, Object> params,
                             b_2 lifecycle,
                             com.r.http.cn.b.b_2 callback) {
        // This is the only call here built with buildApiHeaders instead of buildHeaders. Keep the
        // two header sets apart when editing.
        new c_2.a_2()
                .b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/customer/saveRealName.do")
                .c(buildApiHeaders())
                .a(signRequest(params),true)
                .a(lifecycle)
                .e()
                .a(callback);
    }


    // 更新客户信息
    public void updateCustomerInfo(String rawParams,
                                   b_2 lifecycle,
                                   com.r.http.cn.b.b_2 callback) {

        // Takes a raw String instead of a map and signs it with signRawParams. The caller must
        // build that string, because this method does not check it.
        new c_2.a_2()
                .b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/customer/updateCustomerInfo.do")
                .c(buildHeaders())
                .a(signRawParams(rawParams),true)
                .a(lifecycle)
                .e()
                .a(callback);
    }


    // 校验是否是项目经理
    public void checkProjectManager(Map<String, Object> params, b_2 lifecycle, com.r.http.cn.b.b_2 callback, String TokenApp) {
        // Unlike the other token-taking calls, this one passes params as given, not signed, and
        // its chain starts with a().
        new c_2.a_2()
                .a()
                .c(TokenApp)
                .a("https://app.vendor.example")
                .a(params)
                .b("/svcapp/w/user/userIsProjectManager.do")
                .c(buildHeaders())
                .a(lifecycle)
                .e()
                .a(callback);
    }
}
