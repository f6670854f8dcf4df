package com.calrevia.orangecds.biz.iface;

/**
 * 意见反馈
 */

public interface IFeedContextURL {
    //意见反馈
    String opinionSubmitUrl = "/cdsapp/w/opinion/open/opinionSubmit.do";
}
