package com.calrevia.orangecds.biz.iface;

/**
 * 群聊接口
 */

public interface IChatGroupURL {
    //保存群聊
    String saveOrderZoneUrl = "/cdsapp/w/orderZone/saveOrderZone.do";
    //获取当前圈子列表
    String getOrderZoneListUrl = "/cdsapp/w/orderZone/open/getOrderZoneList.do";
    //查询圈子成员列表
    String getZoneMemberListUrl = "/cdsapp/w/orderZone/getZoneMemberList.do";

    //申请加入群
    String requestJoinOrderZoneUrl = "/cdsapp/w/orderZone/requestJoinOrderZone.do";
    //邀请加入群房间 邀请加入指定房间
    String sendJoinOrderZoneUrl = "/cdsapp/w/orderZone/sendJoinOrderZone.do";
    //移除群成员
    String removeZoneMemberUrl = "/cdsapp/w/orderZone/removeZoneMember.do";
    //退出群
    String quitOrderZoneUrl = "/cdsapp/w/orderZone/quitOrderZone.do";
    //删除群
    String hideOrderZoneUrl = "/cdsapp/w/orderZone/hideOrderZone.do";
    //查询联系人（我的所有群成员列表）
    String getMyAllOrderZoneListUrl = "/cdsapp/w/orderZone/getMyAllOrderZoneList.do";
    //创建的或参与的群（包含申请未加入）
    String getMyCreateOrPartZoneListUrl = "/cdsapp/w/orderZone/getMyCreateOrPartZoneList.do";
    //获取群组详情
    String getOrderZoneDetailUrl = "/cdsapp/w/orderZone/getOrderZoneDetail.do";
    //新建群房间（只给对接人和查看权限的人发起群）
    String undertakeSuccessSaveZoneUrl = "/cdsapp/w/orderZone/undertakeSuccessSaveZone.do";
    //2.拒绝加入群房间（1.同意加入群房间）
    String approveOrderZoneMemberUrl = "/cdsapp/w/orderZone/approveOrderZoneMember.do";
    //查询用户
    String checkCurrentUserUrl = "/cdsapp/w/user/checkCurrentUser.do";
    //查询通知
    String queryNoticeUrl = "/cdsapp/w/message/queryNotice.do";
    //获取消息
    String queryMessageAndCountUrl = "/cdsapp/w/message/queryMessageAndCount.do";
    //获取管理员
    String getManagerUserZoneUrl = "/cdsapp/w/order/getManagerUserZone.do";
    //消息更新已读
    String updateMessageStatusUrl = "/cdsapp/w/message/updateMessageStatus.do";
    //消息操作
    String operationMessageUrl = "/cdsapp/w/message/operationMessage.do";
    //删除群，同群主删除群
    String deleteOrderZoneUrl = "/cdsapp/w/orderZone/deleteOrderZone.do";
    //处理完成，更新描述
    String updateZoneDescriptionUrl = "/cdsapp/w/orderZone/updateZoneDescription.do";
    //消息已读
    String saveMessageReadUrl = "/cdsapp/w/message/saveMessageRead.do";
    //get项目的左右申请项目id
    String getProjectToDoListUrl = "/cdsapp/w/message/getProjectToDoList.do";
    //邀请申请记录
    String getUserApplyAndInviteRecordUrl = "/cdsapp/w/orderZone/getUserApplyAndInviteRecord.do";
    //推送消息审核，需要与邀请申请记录接口一起使用
    String approveSolveZoneMemberUrl = "/cdsapp/w/orderZone/approveSolveZoneMember.do";
    /**
     * 推广分享
     */
    String shareUrl = "/cdsapp/w/poster/open/share.do";
}
