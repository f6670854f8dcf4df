/*
 * Connects Meizu's Flyme push SDK to the IPushManager calls. Registration and unregistration go
 * through PushManager with the app id and key from Const. Callbacks reach the app through the
 * PushInterface handed to FlymeReceiver's static methods. register hands over the interface before
 * contacting the SDK; init drops it and unregisters.
 */
package com.calrevia.orangecds.push.flyme;

import android.content.Context;

import com.meizu.cloud.pushsdk.PushManager;
import com.calrevia.orangecds.push.Const;
import com.calrevia.orangecds.push.IPushManager;
import com.calrevia.orangecds.push.PushInterface;
import com.calrevia.orangecds.push.model.TokenModel;
import com.calrevia.orangecds.push.utils.RomUtil;
import com.blankj.utilcode.util.LogUtils;

public class FlymePushManager implements IPushManager {
    @Override
    public void register(Context context, boolean isDebugPush, PushInterface pushInterface) {

        LogUtils.e("魅族注册Push ");
        // A null interface leaves any listener already held by FlymeReceiver in place.
        if (null != pushInterface) {
            FlymeReceiver.registerInterface(pushInterface);
        }

        // Any exception from the SDK is only logged, so register never throws to its caller.
        try {
            PushManager.register(context, Const.getFlymeAppId(), Const.getFlymeAppKey());
            PushManager.getPushId(context);
        } catch (Exception e) {
            LogUtils.e("魅族Reg Push Exception = " + e.getMessage());
        }


    }

    @Override
    public void init(Context context) {
        // Unlike stop, init clears the listener first, so it sends no onUnregistered callback.
        FlymeReceiver.clearPushInterface();
        PushManager.unRegister(context, Const.getFlymeAppId(), Const.getFlymeAppKey());
    }

    @Override
    public void registerInterface(PushInterface pushInterface) {
        if (null != pushInterface) {
            FlymeReceiver.registerInterface(pushInterface);
        }
    }


    @Override
    public void setAlias(Context context, String token) {
        // The alias is subscribed under the current push id, which is read again through getToken2
        // on each call.
        PushManager.subScribeAlias(context,Const.getFlymeAppId(), Const.getFlymeAppKey(),getToken2(context).getToken(), token);
    }

    @Override
    public TokenModel getToken2(Context context) {
        if (context == null) return null;
        TokenModel tokenModel = new TokenModel();
        tokenModel.setTarget(RomUtil.getTarget());
        tokenModel.setToken(PushManager.getPushId(context));
        return tokenModel;
    }

    @Override
    public void stop(Context context) {
        // onUnregistered is sent right after unRegister returns, whatever the SDK's own result
        // turns out to be.
        PushManager.unRegister(context, Const.getFlymeAppId(), Const.getFlymeAppKey());
        if (FlymeReceiver.getPushInterface() != null)
            FlymeReceiver.getPushInterface().onUnregistered(context);
    }

    @Override
    public void restart(Context context) {
        // onConnected is sent right after register returns, without waiting for the SDK to report
        // a push id.
        PushManager.register(context, Const.getFlymeAppId(), Const.getFlymeAppKey());
        if (FlymeReceiver.getPushInterface() != null)
            FlymeReceiver.getPushInterface().onConnected(context);

    }

}
