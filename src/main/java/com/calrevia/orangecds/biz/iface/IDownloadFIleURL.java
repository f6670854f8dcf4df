/*
 * File-storage paths that end with a slash and lack .do, kept beside hostUrl.
 */
package com.calrevia.orangecds.biz.iface;

/**
 * 下载方案依赖的服务器地址，可以直接复制浏览器查看
 */

public interface IDownloadFIleURL {
    String downloadFileUrl = "/cds_filestorage/download-s/";
    String storageRecordsUrl = "/cds_filestorage/w/storageRecords/s/";
    /**
     * 文件服务器地址
     */
    String hostUrl = "https://www.service.example";
}
