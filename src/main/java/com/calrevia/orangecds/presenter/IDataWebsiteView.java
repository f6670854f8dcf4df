/*
 * Declares the callbacks a data-website screen implements as an MvpView: one receives a single
 * website bean, and the other two receive lists of document beans and graphic beans.
 */
package com.calrevia.orangecds.presenter;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.find.DataWebsiteBean;
import com.calrevia.orangecds.model.find.DataWebsiteDocumentBean;
import com.calrevia.orangecds.model.find.DataWebsiteGraphicBean;

import java.util.List;

public interface IDataWebsiteView extends MvpView {
    void showWebsite(DataWebsiteBean website);
    void showDocuments(List<DataWebsiteDocumentBean> list);
    void showGraphics(List<DataWebsiteGraphicBean> list);
}
