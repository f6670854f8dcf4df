// Stand-in written for this project for the Meizu push SDK (com.meizu.cloud.pushsdk.platform.message.RegisterStatus):
// the register result; code "200" is success.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {

    private final String code;
    private final String pushId;

    public RegisterStatus(String code, String pushId) {
        this.code = code;
        this.pushId = pushId;
    }

    public String getCode() {
        return code;
    }

    public String getPushId() {
        return pushId;
    }
}
