package com.calrevia.orangecds.biz.iface;

/**
 * 发票接口
 */

public interface IInvoiceURL {
    //获取订单发票汇总
    String getSubInvoiceListUrl = "/cdsapp/w/subInvoice/getSubInvoiceList.do";
    //保存子发票信息
    String saveSubInvoiceInforUrl = "/cdsapp/w/subInvoice/saveSubInvoiceInfor.do";
    //更改子发票信息
    String changeSubInvoiceInfoUrl = "/cdsapp/w/subInvoice/changeSubInvoiceInfo.do";
    //获取子发票信息详情
    String getSubInvoiceDetailByIdUrl = "/cdsapp/w/subInvoice/getSubInvoiceDetailById.do";
    //获取接受邮件
    String getReceivingEmailUrl = "/cdsapp/w/subInvoice/getReceivingEmail.do";
    //获取所有纳税人信息
    String getTaxpayerInformationListUrl = "/cdsapp/w/taxpayerInformation/getTaxpayerInformationList.do";
    //根据id获取纳税人信息
    String getTaxpayerInformationByIdUrl = "/cdsapp/w/taxpayerInformation/getTaxpayerInformationById.do";
    //获取默认纳税人信息
    String findDefaultTaxpayerInformationUrl = "/cdsapp/w/taxpayerInformation/findDefaultTaxpayerInformation.do";
    //根据id删除纳税人
    String delTaxpayerInformationByIdUrl = "/cdsapp/w/taxpayerInformation/delTaxpayerInformationById.do";
    //新增/修改纳税人
    String saveTaxpayerInformationUrl = "/cdsapp/w/taxpayerInformation/saveTaxpayerInformation.do";
    //订单操作：查询发票，已开票的数量
    String getPayOrderInvoiceListUrl = "/cdsapp/w/payOrder/getPayOrderInvoiceList.do";
}
