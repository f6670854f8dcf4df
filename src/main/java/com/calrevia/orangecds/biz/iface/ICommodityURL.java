/*
 * A single order-path constant for selecting manager cost.
 */
package com.calrevia.orangecds.biz.iface;

/**
 * 商品类型URL
 */

public interface ICommodityURL {
    String selectManagerCostUrl = "/cdsapp/w/order/open/selectManagerCost.do";
}
