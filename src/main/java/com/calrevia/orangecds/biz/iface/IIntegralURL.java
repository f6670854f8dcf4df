package com.calrevia.orangecds.biz.iface;

/**
 * 积分接口
 */
public interface IIntegralURL {
    /**
     * int 3 我的积分余额(新增权益显示)
     */
    String getMyPointsUrl = "/cdsapp/w/pointsExec/getMyPoints.do";
    /**
     * int 3 我的积分余额(权益继承新)
     */
    String getMyPointsNewUrl = "/cdsapp/w/pointsExec/getMyPointsNew.do";
    /**
     * int 3 积分使用记录列表
     */
    String getPointsRecordListUrl = "/cdsapp/w/pointsExec/getPointsRecordList.do";
    /**
     * int 3 执行任务
     */
    String executeUserTaskByIdUrl = "/cdsapp/w/userTask/executeUserTaskById.do";
    /**
     * int 3 已完成的任务bean
     */
    String getTaskExcludeListUrl = "/cdsapp/w/userTask/getTaskExcludeList.do";
    /**
     * int 3 用户任务展示
     */
    String showUserTaskUrl = "/cdsapp/w/userTask/showUserTask.do";
}
