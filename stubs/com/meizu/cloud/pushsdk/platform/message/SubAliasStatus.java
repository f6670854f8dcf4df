// Stand-in written for this project for the Meizu push SDK (com.meizu.cloud.pushsdk.platform.message.SubAliasStatus):
// the alias subscription result; code "200" is success.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {

    private final String code;
    private final String alias;

    public SubAliasStatus(String code, String alias) {
        this.code = code;
        this.alias = alias;
    }

    public String getCode() {
        return code;
    }

    public String getAlias() {
        return alias;
    }
}
