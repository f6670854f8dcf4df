/*
 * Runs the login screen's account requests through UserBiz: phone-token login, code or password
 * login and registration, sending a verification code, the account-exists check, and a request
 * sent under the fixed tag UniBackId. The login methods call RHttp.cancel on UniBackId before they
 * start. Each login flow shows a loading indicator first, hides it on success, error and
 * cancellation, and then reports the user bean to the view. Passwords are encrypted with
 * RSAEncrypt before they go into a request.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.iface.ILoginView;
import com.calrevia.orangecds.utils.RSAEncrypt;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<ILoginView> {

    private LifecycleProvider lifecycle;
    private UserBiz userBiz;

    public LoginPresenter(LifecycleProvider lifecycle){
        this.lifecycle = lifecycle;
        userBiz = new UserBiz();
    }

    /**
     * Copies the caller's string parameters into an Object map, sends them through
     * thirdPartyWxLogin, and reports the result with showLoginResult rather than
     * showLoginResultWithToken.
     */
    public void loginByPhone(Map<String, String> params, String token, int type){
        if (isViewAttached()){
            getView().showLoading("登录中...", true);
        }
        RHttp.cancel("UniBackId");
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement data) {
                return parseUser(data);
            }

            @Override
            public void onSuccess(Object data) {
                onUserLoaded((UserBean) data);
            }

            public UserBean parseUser(JsonElement data){
                return (UserBean) CommandFactory.fromJsonElement(data, UserBean.class);
            }

            public void onUserLoaded(UserBean user){
                if (LoginPresenter.this.isViewAttached()){
                    LoginPresenter.this.getView().showLoading("", false);
                    LoginPresenter.this.getView().showLoginResult(true, user);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (LoginPresenter.this.isViewAttached()){
                    LoginPresenter.this.getView().showLoading("", false);
                    LoginPresenter.this.getView().showError("", code, error);
                }
            }

            @Override
            public void onCancel() {
                if (LoginPresenter.this.isViewAttached()){
                    LoginPresenter.this.getView().showLoading("", false);
                }
            }
        };
        HashMap<String, Object> paramsMap = new HashMap<>();
        // putAll runs before the two puts, so any phoneToken or phoneType keys in params are
        // replaced by the token and type arguments.
        paramsMap.putAll(params);
        paramsMap.put("phoneToken", token);
        paramsMap.put("phoneType", type);
        userBiz.thirdPartyWxLogin(paramsMap, lifecycle, callback);
    }

    /**
     * 验证码/密码注册or登录
     *
     * @param loginId           登录名
     * @param loginType         登录方式
     * @param verificationCode  验证码
     * @param password          密码
     * @param unitType          用户对应公司类型
     * @param token             设备token
     * @param type              设备类型
     * @param roleType          扮演角色
     * @param tag               请求标签
     */
    public void registerOrLogin(String loginId, String loginType, String verificationCode, String password,
                                String unitType, String token, int type, String roleType,String tag){
        // The registration message appears only when loginType is verificationCode and the
        // password is non-empty; every other combination shows the login message. For example,
        // verificationCode with an empty password counts as a code login.
        if (isViewAttached()){
            if (StringUtils.equalsContent("verificationCode", loginType)
                    && !StringUtils.isEmpty(password)){
                getView().showLoading("注册中...", true);
            }else {
                getView().showLoading("登录中...", true);
            }
        }
        // Both the caller's tag and UniBackId are cancelled before the new request is built.
        RHttp.cancel(tag);
        RHttp.cancel("UniBackId");
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement data) {
                return parseUser(data);
            }

            @Override
            public void onSuccess(Object data) {
                //在下面已经隐藏了加载框
                onUserLoaded((UserBean) data);
            }

            public UserBean parseUser(JsonElement data){
                return (UserBean) CommandFactory.fromJsonElement(data, UserBean.class);
            }

            public void onUserLoaded(UserBean user){
                if (LoginPresenter.this.isViewAttached()){
                    LoginPresenter.this.getView().showLoading("", false);
                    // loginType is handed to the view along with the user.
                    LoginPresenter.this.getView().showLoginResultWithToken(true, user, loginType);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (LoginPresenter.this.isViewAttached()){
                    LoginPresenter.this.getView().showLoading("", false);
                    LoginPresenter.this.getView().showError("", code, error);
                }
            }

            @Override
            public void onCancel() {
                // The loading dialog is also closed here, so it does not stay open when this
                // callback runs instead of onSuccess.
                if (LoginPresenter.this.isViewAttached()){
                    LoginPresenter.this.getView().showLoading("", false);
                }
            }
        };

        // Only the encrypted form is put under password; the plain text never goes into the
        // request map.
        String pwd = RSAEncrypt.encrypt(password);
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("loginType", loginType);
        params.put("verificationCode",verificationCode);
        params.put("password", pwd);
        params.put("unitType",unitType);
        params.put("platform", "4");
        params.put("phoneToken", token);
        params.put("phoneType", type);
        params.put("roleType",roleType);
        userBiz.login(params, lifecycle, callback,tag);
    }

    /**
     * Calls RHttp.cancel on UniBackId and then sends userBiz.logout with an empty map under that
     * same tag. The callback turns any payload into an empty string and does nothing with the
     * result, errors or cancellation.
     */
    public void loadAppToken(){
        RHttp.cancel("UniBackId");
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement data) {
                return parseToken(data);
            }

            @Override
            public void onSuccess(Object data) {
                onTokenLoaded((String) data);
            }

            public String parseToken(JsonElement data){
                return "";
            }

            public void onTokenLoaded(String token){

            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> params = new HashMap<>();
        // This is the only request in this presenter sent with a null lifecycle.
        userBiz.logout(params, null, callback, "UniBackId");
    }

    /**
     * 获取验证码
     *
     * @param phone 登录名
     */
    public void sendVerificationCode(String phone){
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement data) {
                // The reply body is not used, so success only calls setLoginLoading(true) on the
                // view.
                return null;
            }

            @Override
            public void onSuccess(Object data) {
                if (LoginPresenter.this.isViewAttached()){
                    LoginPresenter.this.getView().setLoginLoading(true);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (LoginPresenter.this.isViewAttached()){
                    LoginPresenter.this.getView().showError("", code, error);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", phone);
        // Every verification-code request from this presenter sends type login.
        params.put("type","login");
        userBiz.getVerificationCode(params, lifecycle, callback);
    }

    /**
     * 判断账号是否存在
     *
     * @param loginId 登录名
     * @param tag     请求标签
     */
    public void checkAccountExists(String loginId, String tag){
        RHttp.cancel(tag);
        if (isViewAttached()){
            getView().showLoading("检测中,请稍等...", true);
        }
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement data) {
                return parseMap(data);
            }

            @Override
            public void onSuccess(Object data) {
                onCheckResult((Map<String, Object>) data);
            }

            public Map<String, Object> parseMap(JsonElement data){
                // Numbers in an untyped map can arrive as doubles (Gson yields 2.0 for a JSON 2),
                // so result is read through its string form and truncated: "2.0" parses to 2.0,
                // which is cast to 2.
                return (Map) CommandFactory.fromJsonElement(data, HashMap.class);
            }

            public void onCheckResult(Map<String, Object> map) {
                if (LoginPresenter.this.isViewAttached()){
                    LoginPresenter.this.getView().showLoading(null, false);
                    // -1 is the fallback when the map is null, has no result key, or its value
                    // does not parse, and it falls into the else branch.
                    int code = -1;
                    if(map != null && map.containsKey("result")){
                        try {
                            code = (int) Double.parseDouble(map.get("result").toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // Only a result of 2 reports false as the second flag. Any other result, an
                    // error, or onCancel reports true.
                    if(code == 2){
                        LoginPresenter.this.getView().showLoginVerifyResult(true, false);
                    }else{
                        LoginPresenter.this.getView().showLoginVerifyResult(true, true);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                if (LoginPresenter.this.isViewAttached()){
                    LoginPresenter.this.getView().showLoading(null, false);
                    LoginPresenter.this.getView().showError("", code, error);
                    // The error message is shown first, followed by the same (true, true) result
                    // an unparsable response produces.
                    LoginPresenter.this.getView().showLoginVerifyResult(true, true);
                }
            }

            @Override
            public void onCancel() {
                if (LoginPresenter.this.isViewAttached()){
                    LoginPresenter.this.getView().showLoading(null, false);
                    LoginPresenter.this.getView().showLoginVerifyResult(true, true);
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", loginId);
        userBiz.selectUserByLoginIdRegister(params, lifecycle, callback, tag);
    }
}
