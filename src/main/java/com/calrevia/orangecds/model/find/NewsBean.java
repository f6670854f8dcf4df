/*
 * Wraps one entry of a news carousel that can carry a news detail, a banner, or both. isNews and
 * isBanner report which parts are present by passing each field to EmptyUtil.isEmpty.
 */
package com.calrevia.orangecds.model.find;

import com.calrevia.orangecds.utils.EmptyUtil;

import java.io.Serializable;

/**
 * 找资讯 轮播头条数据；
 */

public class NewsBean implements Serializable{


    private static final long serialVersionUID = 6862278020986457745L;

    private NewsDetailBean resp;
    private BannerBean banners;

    public NewsDetailBean getResp() {
        return resp;
    }

    public void setResp(NewsDetailBean resp) {
        this.resp = resp;
    }

    public BannerBean getBanners() {
        return banners;
    }

    public void setBanners(BannerBean banners) {
        this.banners = banners;
    }

    /**
     * Returns the negation of EmptyUtil.isEmpty(resp), so the result follows whatever that helper
     * treats as empty.
     */
    public boolean isNews(){

        return EmptyUtil.isEmpty(getResp())?false:true;
    }

    public boolean isBanner(){

        return EmptyUtil.isEmpty(getBanners())?false:true;
    }

}
