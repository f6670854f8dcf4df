/*
 * Two order endpoint paths: one saves a followed project, the other cancels it.
 */
package com.calrevia.orangecds.biz.iface;

public interface IFollowURL {
    //保存关注项目
    String saveFollowOrderUrl = "/cdsapp/w/order/saveFollowOrder.do";
    //取消关注项目
    String cancelFollowOrderUrl = "/cdsapp/w/order/cancelFollowOrder.do";
}
