/*
 * View contract for entering enterprise verification data by hand. Each of the four callbacks
 * pairs a success flag with its payload: company info, enterprise info, industry names as plain
 * strings, or dictionary options.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.CompanyInfoBean;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.model.EnterpriseBean;

import java.util.List;

public interface IEnterpriseVerifiedInputView extends MvpView{

    void showCompanyInfo(boolean isOK, CompanyInfoBean result);
    void showEnterpriseInfo(boolean isOK, EnterpriseBean result);
    void showIndustryList(boolean isOK, List<String> strings);
    void showDicOptions(boolean isOK,List<DicBean>id);
}
