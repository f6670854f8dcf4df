package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.r.http.cn.callback.UploadCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IDownloadFIleURL;

public class DownloadFileBiz extends BaseBiz implements IDownloadFIleURL {


    /**
     * 文件下载
     */
    public void downloadStorageFile(String storageId, LifecycleProvider lifecycleProvider, UploadCallback httpResponse) {

        // storageId is appended to the path as is, so a null id gives ".../s/null". httpResponse
        // must also be an HttpCallback, or the cast throws ClassCastException.
        new RHttp.Builder()
                .get()
                .baseUrl("https://www.service.example")
                .apiUrl("/cds_filestorage/w/storageRecords/s/" + storageId)
                .addHeader(buildHeaders())
                .lifecycle(lifecycleProvider)
                .build()
                .request((HttpCallback) httpResponse);
    }
}
