package com.calrevia.orangecds.biz.iface;

/**
 * 版本更新接口
 */
public interface IUpdateURL {
    //Android获取版本
    String getAppVersionUrl = "/cdsapp/w/queryVersion/open/getAppVersion.do";
}
