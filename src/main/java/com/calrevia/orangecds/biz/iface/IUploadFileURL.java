/*
 * A host address plus two upload paths.
 */
package com.calrevia.orangecds.biz.iface;

/**
 * 上传文件
 * /cdsapp/w/order/uploadOrderData.do
 * 上传后返回域名，访问，下载处理
 */

public interface IUploadFileURL {
    //上传文件
    String hostUrl = "https://www.service.example";
    /**
     * Has no .do suffix, unlike uploadOrderDataUrl.
     */
    String uploadFileUrl = "/cds_filestorage/upload";
    //这个接口只需要域名后拼接 /cdsapp/w/order/uploadOrderData.do
    String uploadOrderDataUrl = "/cdsapp/w/order/uploadOrderData.do";
}
