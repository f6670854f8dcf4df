package com.calrevia.orangecds.biz.iface;

/**
 * 埋点接口
 */

public interface IBuriedPointURL {
    //记录登录的用户
    String saveLoginResumeUrl = "/cdsapp/w/open/open/saveLoginResume.do";
    //埋点
    String saveBuriedDataUrl = "/w/buriedData/saveBuriedData";
    /**
     * 7、记录手机型号
     */
    String recordPhoneModelUrl = "/cdsapp/w/userLogin/open/recordPhoneModel.do";
}
