/*
 * Listener, not an MvpView, that receives a list of FileInfoBean items together with a request
 * code.
 */
package com.calrevia.orangecds.presenter.iface;

import com.calrevia.orangecds.model.FileInfoBean;

import java.util.List;

/**
 * 文件选择接口，将选中的文件信息上报给外部
 */
public interface IPickFileNoticeListener {

    void onDataChangeNotice(List<FileInfoBean> dataSelectList,int requestCode);
}
