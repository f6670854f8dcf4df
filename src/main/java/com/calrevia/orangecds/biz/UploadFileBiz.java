package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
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
                                b_2 lifecycle,
                                RHttpCallback callback) {
        // Takes RHttpCallback instead of the callback type the other methods use. Params are
        // signed with signRequest.
        new c_2.a_2().b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/order/uploadOrderData.do")
                .c(buildHeaders())
                .a(signRequest(params),true)
                .a(lifecycle)
                .e()
                .a(callback);

    }

    // 文件上传
    public c_2 uploadFile(Map<String,File> files,
                                                      b_2 lifecycle,
                                                      RUploadCallback callback) {

        // This map stays empty, so the upload carries only the files and no extra parameters.
        HashMap<String, Object> params = new HashMap<>();
        // This is a new map filled from buildHeaders. Adding upload-only headers to it leaves the
        // map buildHeaders returned untouched.
        HashMap<String, Object> headerMap = new HashMap<>();
        headerMap.putAll(buildHeaders());

        // 上传文件使用单独的存储主机
        c_2 uploadCall = new c_2.a_2().b()
                .a("https://www.vendor.example")
                .b("/svc_filestorage/upload")
                .a(params)
                .c(headerMap)
                .e(files)
                .a(lifecycle)
                .e();

        // The callback is attached before the call object is returned, so the caller gets the same
        // instance that holds the callback.
        uploadCall.a(callback);

        return uploadCall;

    }
}
