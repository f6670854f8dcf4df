package com.calrevia.orangecds.biz.iface;

/**
 * 广告
 */
public interface IAdvertisingURL {
    /*
    查询广告
    * */
    String pageSetupUrl = "/cdsapp/w/pageSetup/open/getPageSetup.do";
}
