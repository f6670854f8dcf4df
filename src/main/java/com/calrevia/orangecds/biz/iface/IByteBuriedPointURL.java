package com.calrevia.orangecds.biz.iface;

/**
 * 字节跳动
 */
public interface IByteBuriedPointURL {
    /**
     * 应用信息 搜集公共参数
     */
    String appInfoCollectionUrl = "/cdsapp/w/ad/appInfoCollection.do";
}
