/*
 * Push channels with fixed numbers; JPUSH, number 0, is what RomUtil falls back to.
 */
package com.calrevia.orangecds.push.utils;

/**
 * 推送通道；phoneType 是上报给服务端的机型编号
 */
public enum Target {
    JPUSH(0), EMUI(1), MIUI(2), FLYME(3), VIVO(4), OPPO(5);

    private final int phoneType;

    Target(int phoneType) {
        this.phoneType = phoneType;
    }

    public int getPhoneType() {
        return phoneType;
    }
}
