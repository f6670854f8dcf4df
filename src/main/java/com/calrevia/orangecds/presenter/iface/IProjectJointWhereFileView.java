/*
 * View callback that receives a list of FileInfoBean items with a success flag.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.FileInfoBean;

import java.util.List;

public interface IProjectJointWhereFileView extends MvpView{

    void showProjectJointFiles(boolean isOk,List<FileInfoBean> fileInfoBeen);
}
