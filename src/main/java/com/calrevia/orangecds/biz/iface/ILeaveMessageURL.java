package com.calrevia.orangecds.biz.iface;

/**
 * 留言相关接口
 */

public interface ILeaveMessageURL {
    //查询项目下的评论区
    String getTalkDiscussUrl = "/cdsapp/w/order/open/getTalkDiscuss.do";
    //删除主评论
    String deleteOrderTalkUrl = "/cdsapp/w/order/deleteOrderTalk.do";
    //删除子评论
    String deleteTalkDiscussUrl = "/cdsapp/w/order/deleteTalkDiscuss.do";
    //保存主评论
    String saveOrderTalkUrl = "/cdsapp/w/order/saveOrderTalk.do";
    //保存子评论
    String saveTalkDiscussUrl = "/cdsapp/w/order/saveTalkDiscuss.do";
    //查询项目下的留言板
    String getOrderTalkUrl = "/cdsapp/w/order/open/getOrderTalk.do";
}
