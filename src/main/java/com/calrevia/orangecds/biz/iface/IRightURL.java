package com.calrevia.orangecds.biz.iface;

/**
 * 权益兑换接口
 */

public interface IRightURL {

    /**获取已经领取权益
     * int 3
     */
    String getReceiveRightsInterestsAppCountUrl = "/cdsapp/w/pointsExec/rightsInterests/open/getReceiveRightsInterestsAppCount.do";
    /**
     * 查询剩余数量
     */
    String getShandongRightsInterestsCountAppUrl = "/cdsapp/w/pointsExec/rightsInterests/getShandongRightsInterestsCountApp.do";
    /**
     * int 3 保存领取信息
     */
    String saveRightsInterestsAppUrl = "/cdsapp/w/pointsExec/rightsInterests/saveRightsInterestsApp.do";
    /**
     * int 3 非线下活动领取信息列表
     */
    String getRightsInterestsAappListUrl = "/cdsapp/w/pointsExec/rightsInterests/getRightsInterestsAappList.do";
    /**
     * int 3 查询权益信息
     */
    String selectRightsConfigurationAppUrl = "/cdsapp/w/pointsExec/rightsInterests/selectRightsConfigurationApp.do";


}
