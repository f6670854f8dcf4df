package com.calrevia.orangecds.biz;

import com.r.http.cn.b.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IDownloadFIleURL;

public class DownloadFileBiz extends BaseBiz implements IDownloadFIleURL {


    /**
     * 文件下载
     */
    public void downloadStorageFile(String storageId, b_2 lifecycleProvider, c_2 httpResponse) {

        // storageId is appended to the path as is, so a null id gives ".../s/null". httpResponse
        // must also be a com.r.http.cn.b.b_2, or the cast throws ClassCastException.
        new com.r.http.cn.c_2.a_2()
                .a()
                .a("https://www.service.example")
                .b("/cds_filestorage/w/storageRecords/s/" + storageId)
                .c(buildHeaders())
                .a(lifecycleProvider)
                .e()
                .a((com.r.http.cn.b.b_2) httpResponse);
    }
}
