package com.calrevia.orangecds.biz.iface;

/**
 * 方案接口
 */

public interface IProgramURL {
    //查询方案列表
    String getHomeSchemeListUrl = "/cdsapp/w/scheme/open/getHomeSchemeList.do";
    //方案详情查询
    String getSchemeDetailedUrl = "/cdsapp/w/scheme/open/getSchemeDetailed.do";
    //方案留言查询
    String getSchemeDiscussListUrl = "/cdsapp/w/scheme/open/getSchemeDiscussList.do";
    //保存方案留言
    String saveSchemeDiscussUrl = "/cdsapp/w/scheme/saveSchemeDiscuss.do";
    //查询已购买方案
    String getSchemePayRecordListUrl = "/cdsapp/w/scheme/getSchemePayRecordList.do";
    //查询我的发布
    String getMyPublishSchemeListUrl = "/cdsapp/w/scheme/getMyPublishSchemeList.do";
    //查询我的购买
    String getMyPaySchemeListUrl = "/cdsapp/w/scheme/getMyPaySchemeList.do";
    //更新方案价格
    String updateSchemeCostUrl = "/cdsapp/w/scheme/updateSchemeCost.do";
    //查询我的发布方案
    String getPublishOrderSuccessSchemeListUrl = "/cdsapp/w/scheme/getPublishOrderSuccessSchemeList.do";
    //保存校验方案开户金额
    String checkIssuerOpenAccountUrl = "/cdsapp/w/scheme/checkIssuerOpenAccount.do";
}
