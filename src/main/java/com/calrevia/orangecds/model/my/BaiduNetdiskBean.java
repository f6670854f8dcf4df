/*
 * Holds a Baidu Netdisk link for data station drawings and the password that goes with it, both
 * read-only.
 */
package com.calrevia.orangecds.model.my;

import java.io.Serializable;

/**
 * 资料站百度网盘地址
 */
public class BaiduNetdiskBean implements Serializable {
    private String graphicBaiduNetdiskUrl;
    private String graphicBaiduNetdiskPassword;

    public String getGraphicBaiduNetdiskUrl() {
        return graphicBaiduNetdiskUrl;
    }

    public String getGraphicBaiduNetdiskPassword() {
        return graphicBaiduNetdiskPassword;
    }
}
