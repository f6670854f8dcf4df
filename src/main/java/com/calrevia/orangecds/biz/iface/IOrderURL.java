/*
 * Host-less order and pay-order endpoint paths, all ending in .do, split across the orderManage,
 * order, payOrder and cdsGoods paths.
 */
package com.calrevia.orangecds.biz.iface;

/**
 * 订单相关
 */

public interface IOrderURL {
    String deleteMyOrderUrl = "/cdsapp/w/orderManage/deleteMyOrder.do";
    /**
     * Uses the order path, not orderManage like the line above.
     */
    String saveRocketUrl = "/cdsapp/w/order/saveRocket.do";
    /***
     * 订单相关接口
     */
    String createCdsPayOrderUrl = "/cdsapp/w/payOrder/createCdsPayOrder.do";
    String savePayNotifyUrl = "/cdsapp/w/payOrder/savePayNotify.do";
    /**
     * Sits under orderManage, although it is grouped with the payOrder paths.
     */
    String getPayOrderDetailedUrl = "/cdsapp/w/orderManage/getPayOrderDetailed.do";
    String updateOrderPayStatusUrl = "/cdsapp/w/payOrder/updateOrderPayStatus.do";
    String getCdsPayOrderSalesNumUrl = "/cdsapp/w/payOrder/getCdsPayOrderSalesNum.do";
    String getCdsPayOrdersMessageUrl = "/cdsapp/w/payOrder/getCdsPayOrdersMessage.do";
    //取消订单
    String cancelMyOrderUrl = "/cdsapp/w/orderManage/cancelMyOrder.do";
    //查询我的订单
    String getMyOrderListUrl = "/cdsapp/w/orderManage/getMyOrderList.do";
    //商品价格变更
    String goodsPriceChangeUrl = "/cdsapp/w/cdsGoods/goodsPriceChange.do";

}
