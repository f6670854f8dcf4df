/*
 * Holds the data for the search home page: hot search words, a banner file id, a list of hot model
 * groups, a list of hot documents, and an untyped standard-parts value. getBannerImageUrl turns
 * the stored banner id into a download address. Each nested HotGraphicConfigListBean describes one
 * model group and its list of graphics.
 */
package com.calrevia.orangecds.model.find;

import com.calrevia.orangecds.utils.EmptyUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 找东西-主页
 */

public class DataWebsiteBean implements Serializable{

    /**
     * The serial version is fixed, so serialized instances stay readable after compatible changes
     * to this class.
     */
    private static final long serialVersionUID = 7109780054267469634L;

    //热门搜索
    private List<String> hotWords;
    //周banner
    private String bannerMSafeId;
    //热门模型
    private List<HotGraphicConfigListBean> hotGraphicConfigList;
    //热门文档
    private List<DataWebsiteDocumentBean> hotDocumentConfigList;
    //热门标准件
    private Object hotStandardPartsList;

    public List<String> getHotWords() {
        return hotWords;
    }

    public void setHotWords(List<String> hotWords) {
        this.hotWords = hotWords;
    }

    public String getBannerMSafeId() {
        return bannerMSafeId;
    }

    public void setBannerMSafeId(String bannerMSafeId) {
        this.bannerMSafeId = bannerMSafeId;
    }

    /**
     * When EmptyUtil reports the id as empty, the id itself is returned unchanged, so an empty or
     * null value passes through. Otherwise the id is placed into the %1$s slot after f= in a fixed
     * original-size download address. For example, an id of "abc" produces an address ending in
     * f=abc.
     */
    public String getBannerImageUrl() {
       return  EmptyUtil.isEmpty(getBannerMSafeId()) ?getBannerMSafeId():
               String.format("https://m.app.example/microio/file/simple/download/t=original&f=%1$s", getBannerMSafeId());
    }

    public List<HotGraphicConfigListBean> getHotGraphicConfigList() {
        return hotGraphicConfigList;
    }

    public void setHotGraphicConfigList(List<HotGraphicConfigListBean> hotGraphicConfigList) {
        this.hotGraphicConfigList = hotGraphicConfigList;
    }

    public List<DataWebsiteDocumentBean> getHotDocumentConfigList() {
        return hotDocumentConfigList;
    }

    public void setHotDocumentConfigList(List<DataWebsiteDocumentBean> hotDocumentConfigList) {
        this.hotDocumentConfigList = hotDocumentConfigList;
    }

    /**
     * The field is typed as Object, so callers must check or cast its runtime type themselves.
     */
    public Object getHotStandardPartsList() {
        return hotStandardPartsList;
    }

    public void setHotStandardPartsList(Object hotStandardPartsList) {
        this.hotStandardPartsList = hotStandardPartsList;
    }

    /**
     * Describes one hot-model module: an id, a name and its graphics. It carries its own fixed
     * serial version.
     */
    public static class HotGraphicConfigListBean implements Serializable{
        private static final long serialVersionUID = -6827510544894976341L;
        private String id;
        private Object recommendList;
        private String moduleName;
        private Object moduleUrl;
        private Object enable;
        private List<DataWebsiteGraphicBean> graphicIdList;

        /**
         * This is the only declared constructor, so the class has no no-argument constructor.
         * recommendList, moduleUrl, enable and graphicIdList stay null until their setters are
         * called.
         */
        public HotGraphicConfigListBean(String id, String moduleName) {
            this.id = id;
            this.moduleName = moduleName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(Object recommendList) {
            this.recommendList = recommendList;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public Object getModuleUrl() {
            return moduleUrl;
        }

        public void setModuleUrl(Object moduleUrl) {
            this.moduleUrl = moduleUrl;
        }

        public Object getEnable() {
            return enable;
        }

        public void setEnable(Object enable) {
            this.enable = enable;
        }

        /**
         * Returns the stored list reference itself, so changes made through it also change this
         * module's graphics.
         */
        public List<DataWebsiteGraphicBean> getGraphicIdList() {
            return graphicIdList;
        }

        public void setGraphicIdList(List<DataWebsiteGraphicBean> graphicIdList) {
            this.graphicIdList = graphicIdList;
        }

    }
}
