/*
 * Sends order data and uploads files. uploadOrderData posts params signed by signRequest and
 * reports through the project's RHttpCallback. uploadFile builds a multipart-style POST of the
 * given files with an empty parameter map and copied headers, starts it with an RUploadCallback,
 * and returns the built RHttp to the caller.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IUploadFileURL;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.http.RUploadCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc:上传文件的Biz类
 */
public class UploadFileBiz extends BaseBiz implements IUploadFileURL{

    // 上传订单的信息
    public void uploadOrderData(Map<String, Object> params,
                                LifecycleProvider lifecycle,
                                RHttpCallback callback) {
        // Apart from taking the project's RHttpCallback in place of the library HttpCallback, this
        // is the same signed POST chain as the other calls.
        new RHttp.Builder().post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/order/uploadOrderData.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params),true)
                .lifecycle(lifecycle)
                .build()
                .request(callback);

    }

    // 文件上传
    public RHttp uploadFile(Map<String,File> files,
                                                      LifecycleProvider lifecycle,
                                                      RUploadCallback callback) {

        // Left empty, so addParameter adds no fields of its own; only the files and headers
        // describe the upload.
        HashMap<String, Object> params = new HashMap<>();
        // The headers are copied into a fresh map rather than passing the map buildHeaders returns
        // straight to the builder.
        HashMap<String, Object> headerMap = new HashMap<>();
        // putAll throws NullPointerException if given null, so this line needs buildHeaders to
        // return a map.
        headerMap.putAll(buildHeaders());

        // 上传文件使用单独的存储主机
        RHttp uploadCall = new RHttp.Builder().post()
                .baseUrl("https://www.vendor.example")
                .apiUrl("/svc_filestorage/upload")
                .addParameter(params)
                .addHeader(headerMap)
                .file(files)
                .lifecycle(lifecycle)
                .build();

        // The request is built first and held in uploadCall, so the same object can be started
        // here and also handed back.
        uploadCall.upload(callback);

        // Unlike the other methods, which return void, this returns the RHttp, so the caller keeps
        // a reference to the upload it started.
        return uploadCall;

    }
}
