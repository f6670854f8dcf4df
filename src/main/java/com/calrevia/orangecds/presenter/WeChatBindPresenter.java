/*
 * Handles binding a WeChat account to a phone number: checking whether the phone already has an
 * account, requesting an SMS code and sending the bind request. Each method fills a parameter map
 * and passes it, with an RHttpCallback and the lifecycle provider, to UserBiz. The account check
 * and the bind also take a caller-supplied token, which is first passed to RHttp.cancel and then
 * handed to the request. Those two show a loading dialog and hide it when a response arrives;
 * checkAccountExists also hides it on cancel. Results reach IWeChatBindView as showBindStatus,
 * showBindResult, showBindUser or showError.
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
import com.calrevia.orangecds.presenter.iface.IWeChatBindView;
import com.calrevia.orangecds.utils.RSAEncrypt;

import java.util.HashMap;
import java.util.Map;

public class WeChatBindPresenter extends BasePresenter<IWeChatBindView> {
    private LifecycleProvider lifecycle;
    private UserBiz userBiz;

    public WeChatBindPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        userBiz = new UserBiz();
    }

    /**
     * Sends phone, code, openid, unionid, phoneToken, phoneType, roleType and an encrypted
     * password to bindWxPhone. Success hands the returned UserBean to showBindUser(true, ...), and
     * an error goes to showError.
     */
    public void bindWeChat(String phone, String openid, String verificationCode, String unionid,
                           String phoneToken, int phoneType, String roleType, String p, String token) {
        // The token is cancelled through RHttp before the new request is started under that same
        // token.
        RHttp.cancel(token);
        if (isViewAttached()) {
            getView().showLoading("绑定中...", true);
        }

        RHttpCallback<UserBean> callback = new RHttpCallback<UserBean>() {
            @Override
            public UserBean parseData(JsonElement data) {
                // The response body becomes the UserBean handed to showBindUser.
                return (UserBean) CommandFactory.fromJsonElement(data, UserBean.class);
            }

            @Override
            public void onSuccess(UserBean userBean) {
                if (isViewAttached()) {
                    getView().showLoading("", false);
                    getView().showBindUser(true, userBean);
                }
            }


            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    getView().showLoading("", false);
                    getView().showError("", code, message);
                }
            }

            @Override
            public void onCancel() {

            }
        };

        // Only the RSAEncrypt form of p goes into the map; the plain value is never sent.
        String pwd = RSAEncrypt.encrypt(p);

        HashMap<String, Object> params = new HashMap<>();
        // platform is a fixed string and does not depend on any argument.
        params.put("platform", "4");
        params.put("phone", phone);
        params.put("verificationCode", verificationCode);
        params.put("openid", openid);
        params.put("unionid", unionid);
        params.put("phoneToken", phoneToken);
        params.put("phoneType", phoneType);
        params.put("roleType", roleType);
        /*密码*/
        params.put("password", pwd);

        userBiz.bindWxPhone(params, lifecycle, callback, token);
    }

    /**
     * Requests an SMS code for the "bidPhone" purpose. The body is ignored, so success alone
     * triggers showBindResult(true).
     */
    public void queryBindPhone(String phone) {
        RHttpCallback<String> callback = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement data) {
                return null;
            }

            @Override
            public void onSuccess(String responseString) {
                getView().showBindResult(true);
            }

            @Override
            public void onError(int code, String error) {
                getView().showError("", code, error);

            }

            @Override
            public void onCancel() {

            }


        };


        Map<String, Object> params = new HashMap<>();
        params.put("loginId", phone);
        params.put("type", "bidPhone");
        userBiz.getVerificationCode(params, lifecycle, callback);
    }

    /**
     * Asks selectUserByLoginIdRegister about loginId phone and turns the answer into
     * showBindStatus(true, flag) once the loading dialog is hidden.
     */
    public void checkAccountExists(String phone, String token) {
        RHttp.cancel(token);
        if (isViewAttached()) {
            getView().showLoading("检测中,请稍等...。", true);
        }

        RHttpCallback<Map<String, Object>> callback = new RHttpCallback<Map<String, Object>>() {
            @Override
            public Map<String, Object> parseData(JsonElement data) {
                Map map = (Map) CommandFactory.fromJsonElement(data, HashMap.class);
                return map;
            }

            @Override
            public void onSuccess(Map<String, Object> stringObjectMap) {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    // Starting at -1 means a null map, a missing result key or an unparseable
                    // value all fall to the else branch.
                    int result = -1;
                    if (stringObjectMap != null && stringObjectMap.containsKey("result")) {
                        try {
                            // Parsing goes through Double so both numeric and text forms work: 2.0
                            // and "2" both give 2, and the cast truncates, so 2.9 also gives 2. A
                            // value such as "abc" throws, is printed, and leaves -1.
                            result = (int) Double.parseDouble(stringObjectMap.get("result").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only result 2 gives showBindStatus(true, false); any other value gives
                    // (true, true).
                    if (result == 2) {
                        getView().showBindStatus(true, false);
                    } else {
                        getView().showBindStatus(true, true);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    getView().showError("", code, message);
                    // After an error, and likewise on cancel, the status is still set to (true,
                    // true), the same as for any result other than 2.
                    getView().showBindStatus(true, true);
                }

            }

            @Override
            public void onCancel() {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    getView().showBindStatus(true, true);
                }
            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("loginId", phone);

        userBiz.selectUserByLoginIdRegister(params, lifecycle, callback, token);
    }
}
