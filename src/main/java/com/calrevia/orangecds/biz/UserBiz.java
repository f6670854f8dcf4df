/*
 * Sends the user and account requests of the app: sign-in and sign-out, registration, verification
 * codes, password reset, real-name and enterprise data, customer info and a few checks. Each
 * method builds one RHttp request against the app host, attaches headers, binds it to the caller's
 * LifecycleProvider and delivers the reply only to the given HttpCallback; no state is kept and
 * nothing is returned. Most calls POST a body that signRequest makes from the params map. The two
 * GET calls pass params unsigned through addParameter, and a few calls use signPayload,
 * signRawParams or buildApiHeaders instead. Every method that takes a token string hands it to
 * tag() before build().
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IUserBizURL;

import java.util.Map;

/**
 * @description:有关于用户的Biz
 */
public class UserBiz extends BaseBiz implements IUserBizURL {

    // 根据登录ID查询注册信息
    public void selectUserByLoginIdRegister(Map<String, Object> params,
                                            LifecycleProvider lifecycle,
                                            HttpCallback callback,
                                            String genuineTokenApp) {
        // GET with params added unsigned through addParameter, placed ahead of apiUrl. The
        // genuineTokenApp string goes to tag() without a null or empty check.
        new RHttp.Builder().get()
                .tag(genuineTokenApp)
                .baseUrl("https://app.vendor.example")
                .addParameter(params)
                .apiUrl("/svcapp/w/user/open/selectByLoginIdRegister.do")
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callback);

    }

    // 获取证明文件名称列表的URL
    public void getProveFileList(Map<String, Object> params,
                                 LifecycleProvider lifecycle,
                                 HttpCallback callback) {
        // Params are signed here. In this chain signRequest comes before buildHeaders, and both
        // precede build().
        new RHttp.Builder().post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/order/getProveFileList.do")
                .setBodyString(signRequest(params),true)
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callback);

    }

    /**
     * Fetches the virtual account summary. The method adds no fields of its own, so the caller
     * must supply all of them in params.
     */
    public void getVirtualAccountSummary(Map<String, Object> params,
                                         LifecycleProvider lifecycle,
                                         HttpCallback callback) {

        // signRequest builds the body from params before buildHeaders is called, the same order as
        // getProveFileList. The summary comes back only through callback.
        new RHttp.Builder().post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/virtualAccount/getSummary.do")
                .setBodyString(signRequest(params),true)
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callback);

    }

    /**
     * Asks whether a name already exists. The path sits under open, and no token is passed to
     * tag().
     */
    public void checkNameExistence(Map<String, Object> params,
                                   LifecycleProvider lifecycle,
                                   HttpCallback callback) {
        // Nothing here checks params before signRequest reads it. The yes or no answer reaches the
        // caller only inside callback.
        new RHttp.Builder().post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/userLogin/open/getNameIsExistence.do")
                .setBodyString(signRequest(params),true)
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callback);

    }

    /**
     * 取消实名认证
     * @param params
     * @param lifecycle
     * @param callback
     */
    public void cancelAuthentication(Map<String, Object> params,
                                     LifecycleProvider lifecycle,
                                     HttpCallback callback) {

        // Cancels real-name authentication without a token. saveEnterpriseAndBank below, on the
        // same enterprise path prefix, passes one to tag().
        new RHttp.Builder().post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/enterprise/cancelAuthentication.do")
                .setBodyString(signRequest(params),true)
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }

    /**
     * 保存企业及银行信息
     * @param params
     * @param lifecycle
     * @param callback
     * @param token
     */
    public void saveEnterpriseAndBank(Map<String, Object> params,
                                      LifecycleProvider lifecycle,
                                      HttpCallback callback,
                                      String token) {

        // The caller token goes to tag() first and is not checked. Enterprise and bank fields must
        // be in params when signRequest reads them.
        new RHttp.Builder().post()
                .tag(token)
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/enterprise/saveEnterpriseAndBank.do")
                .setBodyString(signRequest(params),true)
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }

    /**
     * Checks a pay-authorisation amount on the enterprise path. It takes no token, and every field
     * for the check must come from params.
     */
    public void checkBestSignPayAuthAmount(Map<String, Object> params,
                                           LifecycleProvider lifecycle,
                                           HttpCallback callback) {

        // The server's result is delivered only through callback. This method does not inspect or
        // keep it.
        new RHttp.Builder().post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/enterprise/checkBestSignPayAuthAmount.do")
                .setBodyString(signRequest(params),true)
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }

    /**
     * Password reset runs on an open path and carries no token, so it can be called before any
     * login.
     */
    public void forgetPassword(Map<String, Object> params,
                               LifecycleProvider lifecycle,
                               HttpCallback callback) {

        // Every reset field must be in params, because signRequest turns the whole map into the
        // body here.
        new RHttp.Builder().post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/userLogin/open/forgetPassword.do")
                .setBodyString(signRequest(params),true)
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }


    //微信登陆绑定手机
    public void bindWxPhone(Map<String, Object> params,
                            LifecycleProvider lifecycle,
                            HttpCallback callback,
                            String token) {
        // Here tag(token) comes before post(), the reverse of login. The token is not checked for
        // null.
        new RHttp.Builder()
                .tag(token)
                .post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/userLogin/open/wxBidingPhone.do")
                .setBodyString(signRequest(params),true)
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }

    //微信第三方登录
    public void thirdPartyWxLogin(Map<String, Object> params,
                                  LifecycleProvider lifecycle,
                                  HttpCallback callback) {
        // The one call in this class whose body is built by signPayload rather than signRequest. A
        // change to how this WeChat login is signed belongs in signPayload, and no token is
        // tagged.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/userLogin/open/thirdPartyWXLogin.do")
                .setBodyString(signPayload(params),true)
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }


    /**
     * 获取客户信息
     * @param params
     * @param lifecycle
     * @param callback
     */
    public void getCustomerInfo(Map<String, Object> params,
                                LifecycleProvider lifecycle,
                                HttpCallback callback) {

        // Signed POST with no token tag. The customer data arrives only through callback.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/customer/getCustomerInfo.do")
                .setBodyString(signRequest(params),true)
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }




    // 获取验证码
    public void getVerificationCode(Map<String, Object> params,
                                    LifecycleProvider lifecycle,
                                    HttpCallback callback) {
        // Requested on an open path with no token, as with forgetPassword. Params are signed like
        // every POST here except the WeChat login and updateCustomerInfo.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/open/open/getVerificationCode.do")
                .setBodyString(signRequest(params),true)
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }

    /**
     * 登录
     * @param params
     * @param lifecycle
     * @param callback
     * @param TokenApp
     */
    public void login(Map<String, Object> params, LifecycleProvider lifecycle,
                      HttpCallback callback,
                      String TokenApp) {

        // post() comes before tag(TokenApp) here, and headers are added before the signed body.
        // TokenApp is passed on unchecked.
        new RHttp.Builder()
                .post()
                .tag(TokenApp)
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/userLogin/open/login.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params),true)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }


    /**
     * 退出账户登录
     * @param params
     * @param lifecycle
     * @param callback
     * @param TokenApp
     */
    public void logout(Map<String, Object> params,
                       LifecycleProvider lifecycle,
                       HttpCallback callback,
                       String TokenApp) {
        // The logout path is not under open, unlike login. As in bindWxPhone, the token is set
        // before post().
        new RHttp.Builder()
                .tag(TokenApp)
                .post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/userLogin/logout.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params),true)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }


    /**
     * Completes registration with a token. registerImproveInfo below targets the path without the
     * V30 suffix and takes none.
     */
    public void registerImproveInfoV30(Map<String, Object> params,
                                       LifecycleProvider lifecycle,
                                       HttpCallback callback,
                                       String TokenApp) {

        // Same chain order as login: post(), tag, headers, then the signed body. TokenApp is not
        // checked for null.
        new RHttp.Builder()
                .post()
                .tag(TokenApp)
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/userLogin/registerImproveInfoV30.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params),true)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }


    /**
     * Matches registerImproveInfoV30 except that there is no tag() call and the path lacks the V30
     * suffix. Choosing between the two also decides whether a token is sent.
     */
    public void registerImproveInfo(Map<String, Object> params, LifecycleProvider lifecycle, HttpCallback callback) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/userLogin/registerImproveInfo.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params),true)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }


    // 保存实名
    public void saveRealName(Map<String, Object> params,
                             LifecycleProvider lifecycle,
                             HttpCallback callback) {
        // The only call in this class whose headers come from buildApiHeaders instead of
        // buildHeaders. Header changes for this request belong in that method.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/customer/saveRealName.do")
                .addHeader(buildApiHeaders())
                .setBodyString(signRequest(params),true)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }


    // 更新客户信息
    public void updateCustomerInfo(String rawParams,
                                   LifecycleProvider lifecycle,
                                   HttpCallback callback) {

        // Takes a raw String instead of a map and signs it with signRawParams. The caller must
        // build the string itself, in the form signRawParams expects.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/customer/updateCustomerInfo.do")
                .addHeader(buildHeaders())
                .setBodyString(signRawParams(rawParams),true)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }


    // 校验是否是项目经理
    public void checkProjectManager(Map<String, Object> params, LifecycleProvider lifecycle, HttpCallback callback, String TokenApp) {
        // Unlike the other token-taking calls, this one passes params as given, not signed, and
        // its chain starts with get().
        new RHttp.Builder()
                .get()
                .tag(TokenApp)
                .baseUrl("https://app.vendor.example")
                .addParameter(params)
                .apiUrl("/svcapp/w/user/userIsProjectManager.do")
                .addHeader(buildHeaders())
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }
}
