package com.calrevia.orangecds.biz.iface;

/**
 * 新项目总部
 * 对接URL
 */

public interface IProjectURL {
    //记录页面跳转率
    String savePageJumpRateRecordUrl = "/cdsapp/w/order/savePageJumpRateRecord.do";
    //设置是否公开
    String saveIsNoOpenUrl = "/cdsapp/w/order/saveIsNoOpen.do";
    /*
     * 发需求
     * */
    String publicOrderUrl = "/cdsapp/w/order/open/publicOrder.do";
    /*
     *  获取首页项目精选
     * */
    String getHomeOrderListUrl = "/cdsapp/w/order/open/getHomeOrderList.do";
    /*
     * 获取项目详情
     * */
    String getOrderDetailUrl = "/cdsapp/w/order/open/getOrderDetail.do";
    /*
     * 我要应标
     * */
    String saveApplicationOrderUrl = "/cdsapp/w/order/saveApplicationOrder.do";
    /*
    * 获取申请列表
    * */
    String getApplicationListUrl = "/cdsapp/w/order/open/getApplicationList.do";
    /*
     * 设置隐藏信息
     * */
    String hideApplicationInfoUrl = "/cdsapp/w/order/hideApplicationInfo.do";
    /*
    * 获取我的需求
    * */
    String getMyResponsibleOrderListUrl = "/cdsapp/w/order/getMyResponsibleOrderList.do";
    /**
     * 订单操作：联系线下对接人
     */
    String setUnderLineDockingUrl = "/cdsapp/w/payOrder/setUnderLineDocking.do";
    //获取我的项目列表
    String getMyBidOrderListUrl = "/cdsapp/w/order/getMyBidOrderList.do";
    //我发布的需求列表
    String getMyPublishOrderListUrl = "/cdsapp/w/order/getMyPublishOrderList.do";
    //设置是否公开（确认应标后不可修改）
    String saveIsNoOpenAltUrl = "/cdsapp/w/order/saveIsNoOpen.do";
    //获取项目对接人信息
    String getCustomerContactsUrl = "/cdsapp/w/order/getCustomerContacts.do";
    //保存联系项目客户的咨询信息
    String saveRequestInfo4ContactProjectCustomerUrl = "/cdsapp/w/contactProjectCustomer/saveRequestInfo4ContactProjectCustomer.do";
    //查询匹配词列表
    String listMatchWordUrl = "/cdsapp/w/project/publish/matchWord/open/listMatchWord.do";
    /*
     *  获取项目定义
     * */
    String getOrderDefinitionUrl = "/cdsapp/w/order/getOrderDefinition.do";
    /**
     * 查询业务类型和子类型
     */
    String businessInfoUrl = "/cdsapp/w/projectBusiness/open/businessInfo.do";
    /**
     * 查询业务开发部条件数据
     */
    String listBzConditionDataUrl = "/cdsapp/w/projectBusiness/open/listBzConditionData.do";

    /**
     * 查询平台所有运营中心
     */
    String listBusinessCenterUrl = "/cdsapp/w/projectBusiness/open/listBusinessCenter.do";
}
