/*
 * Endpoint paths without a host for push settings, recommendations, information feeds, search and
 * payment. Each starts with a slash and ends in .do. Interface fields are implicitly public static
 * final, so all of these are compile-time constants.
 */
package com.calrevia.orangecds.biz.iface;

/**
 * apiUrl
 */

public interface IApiUrl {
    //保存推送设置
    String savePushSettingsUrl = "/cdsapp/w/message/open/savePushSettings.do";
    //获取用户推荐状态
    String appRecommendStatusUrl = "/cdsapp/w/user/appRecommendStatus.do";
    //设置用户推荐状态
    String setRecommendStatusUrl = "/cdsapp/w/user/setRecommendStatus.do";
    //查询banner列表
    String queryBannerListUrl = "/cdsapp/w/information/open/queryBannerList.do";
    //查询用户状态
    String selectUserStatusUrl = "/cdsapp/w/message/open/selectUserStatus.do";
    //查询精选资讯
    String querySelectInformationListUrl = "/cdsapp/w/information/open/querySelectInformationList.do";
    //查询全部的标签
    String queryAllInformationTagsUrl = "/cdsapp/w/information/open/queryAllInformationTags.do";
    //保存标签
    String saveLikeTagsUrl = "/cdsapp/w/information/saveLikeTags.do";
    //查询大家都在问
    String searchAnswerQuestionListUrl = "/cdsapp/w/faqQuestion/open/searchAnswerQuestionList.do";
    /*
   * 搜索案例列表
   * */
    String searchWebMUrl = "/cdsapp/w/designMaterial/open/searchWebM.do";
    /*
    * 搜索文档案例
    * */
    String searchDocumentWebListMUrl = "/cdsapp/w/designMaterial/open/searchDocumentWebListM.do";
     /*
    * 案例搜索列表
    * */
    String searchGraphicWebListMUrl = "/cdsapp/w/designMaterial/open/searchGraphicWebListM.do";


    /**
     * Pay-order creation under a V2 path. IOrderURL.createCdsPayOrderUrl holds the path without
     * V2.
     */
    String createCdsPayOrderV2Url = "/cdsapp/w/payOrder/createCdsPayOrderV2.do";

    /**
     * Lists payment modes, under the same payOrder path as the order creation entry above.
     */
    String listPayModeUrl = "/cdsapp/w/payOrder/listPayMode.do";

    /*
* 查询轮播必图(区分首页)
* */
    String querySlideShowListUrl = "/cdsapp/w/information/open/querySlideShowList.do";
    /*
    * 查询首页资讯导航(查询所有)
    * */
    String queryInformationCategoryListUrl = "/cdsapp/w/information/open/queryInformationCategoryList.do";

    /*
    * 查询最新资讯列表
    * */
    String queryNewInformationInfoListUrl = "/cdsapp/w/information/open/queryNewInformationInfoList.do";

    /*
    * 查询是否存在用户曾点赞过的资讯分类
    * */
    String queryLikeTagsExistUrl = "/cdsapp/w/information/open/queryLikeTagsExist.do";

}
