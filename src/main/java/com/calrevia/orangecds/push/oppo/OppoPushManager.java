/*
 * Adapts the Heytap (OPPO) push SDK to IPushManager. One static PushInterface is shared by all
 * instances: register installs it only when none is set, while registerInterface always replaces
 * it. Registration results arrive through an ICallBackResultService and are passed to that
 * listener on the handler from JHandler.getHandler(). Status and push-time results are only
 * logged. stop and restart pause and resume the SDK without telling the listener.
 */
package com.calrevia.orangecds.push.oppo;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.calrevia.orangecds.push.Const;
import com.calrevia.orangecds.push.IPushManager;
import com.calrevia.orangecds.push.PushInterface;
import com.calrevia.orangecds.push.model.TokenModel;
import com.calrevia.orangecds.push.utils.JHandler;
import com.calrevia.orangecds.push.utils.RomUtil;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OppoPushManager implements IPushManager {

    /**
     * Static, so every instance and every pending SDK callback use the same listener. The
     * callbacks read it when they run, not when they were created, so a later registerInterface
     * changes where results go.
     */
    private static PushInterface pushInterface = null;

    public static void setPushInterface(PushInterface pushInterface) {
        OppoPushManager.pushInterface = pushInterface;
    }

    @Override
    public void register(final Context context, boolean enable, PushInterface in) {

        LogUtils.e("OPPO注册Push ");

        // The in argument is used only when no listener is set yet; otherwise the existing one is
        // kept.
        if (OppoPushManager.pushInterface == null) {
            setPushInterface(in);
        }

        HeytapPushManager.register(context,
                Const.getOppoAppKey(),
                Const.getOppoAppSecret(), new ICallBackResultService() {
                    @Override
                    public void onRegister(int i, final String s) {
                        if (OppoPushManager.pushInterface != null) {
                            // Delivery is posted to JHandler's handler instead of running on the
                            // SDK callback thread. Code 0 counts as success and passes the
                            // registration id s to onTokenReceived; any nonzero code still calls
                            // onRegistered.
                            JHandler.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (i == 0) {
                                        pushInterface.onTokenReceived(context, s);
                                    } else {
                                        pushInterface.onRegistered(context);
                                    }
                                }
                            });
                        }
                        LogUtils.e("-----Oppo = " + i + "   s = " + s);
                    }

                    @Override
                    public void onUnRegister(final int i) {
                        if (OppoPushManager.pushInterface != null) {
                            JHandler.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Only a successful unregister (code 0) reaches the listener,
                                    // and it arrives as onRegistered.
                                    if (i == 0) {
                                        pushInterface.onRegistered(context);
                                    }
                                }
                            });
                        }
                        LogUtils.e("------Oppo = " + i);
                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onGetPushStatus(int code, int status) {
                        // Both code and status must be 0 to be logged as normal; any other pair is
                        // logged as an error. The notification-status callback below follows the
                        // same rule.
                        if (code == 0 && status == 0) {
                            LogUtils.e("Oppo 状态正常", "code=" + code + ",status=" + status);
                        } else {
                            LogUtils.e("Oppo 状态错误", "code=" + code + ",status=" + status);
                        }
                    }

                    @Override
                    public void onSetPushTime(int code, String result) {
                        LogUtils.e("Oppo SetPushTime", "code=" + code + ",result:" + result);
                    }

                    @Override
                    public void onGetNotificationStatus(int code, int status) {
                        if (code == 0 && status == 0) {
                            LogUtils.e("Oppo 通知状态正常", "code=" + code + ",status=" + status);
                        } else {
                            LogUtils.e("Oppo 通知状态错误", "code=" + code + ",status=" + status);
                        }
                    }
                });
        // The notification permission request is made right after registration starts, without
        // waiting for the register callback.
        HeytapPushManager.requestNotificationPermission();
    }

    @Override
    public void init(Context context) {
        // Only the Heytap registration is dropped here; the static listener stays in place.
        HeytapPushManager.unRegister();
    }

    @Override
    public void registerInterface(PushInterface in) {
        OppoPushManager.pushInterface = in;
    }

    @Override
    public void setAlias(Context context, String alias) {
        List<String> tag = new ArrayList<>();
        tag.add(alias);
    }

    @Override
    public TokenModel getToken2(Context context) {
        if (context == null) {
            return null;
        }
        TokenModel tokenModel = new TokenModel();
        tokenModel.setTarget(RomUtil.getTarget());
        // The token is the Heytap registration id, paired with the RomUtil target; a null context
        // returns null instead of a model.
        tokenModel.setToken(HeytapPushManager.getRegisterID());
        return tokenModel;
    }

    @Override
    public void stop(Context context) {
        // Unlike the MiPush manager, pausing and resuming here do not notify the listener.
        HeytapPushManager.pausePush();
    }

    @Override
    public void restart(Context context) {
        HeytapPushManager.resumePush();
    }


}
