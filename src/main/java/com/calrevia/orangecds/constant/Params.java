/*
 * Names of request parameters kept in one place so every request uses identical keys; each value
 * is the plain key itself, e.g. pageParam is "page" and sizeParam is "size". As compile-time
 * constants they are copied into reading classes, so a renamed key needs those classes compiled
 * again.
 */
package com.calrevia.orangecds.constant;

/**
 * 公共参数配置类
 */

public interface Params {

    String orderNoParam = "orderNo";
    String payStatusParam = "payStatus";
    String payWayParam = "payWay";
    String orderIdParam = "orderId";
    String categoryCodeParam = "categoryCode";
    String goodsPriceParam = "goodsPrice";
    String goodsNumParam = "goodsNum";
    String goodsIdParam = "goodsId";
    String goodsIdStrParam = "goodsIdStr";
    String recommendTypeEnumParam = "recommendTypeEnum";
    String statusParam = "status";
    String typeParam = "type";
    String slideShowStatusParam = "slideShowStatus";
    String pageParam = "page";
    String sizeParam = "size";
    String categoryIdParam = "categoryId";
    String queryTypeParam = "queryType";
    String dataParam = "data";
    String idParam = "id";
    String tagIdsParam = "tagIds";
    String searchTextParam = "searchText";
}
