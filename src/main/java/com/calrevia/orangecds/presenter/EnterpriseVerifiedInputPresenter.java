package com.calrevia.orangecds.presenter;

import com.google.a.c.a_2;
import com.google.a.l;
import com.r.http.cn.c_2;
import com.r.mvp.cn.b_2;
import com.calrevia.orangecds.biz.DictioncaryBiz;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.CompanyInfoBean;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.model.EnterpriseBean;
import com.calrevia.orangecds.presenter.iface.IEnterpriseVerifiedInputView;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for entering enterprise details. It covers company lookup by name, name search,
 * loading the bank dictionary and the final submission.
 */
public class EnterpriseVerifiedInputPresenter extends b_2<IEnterpriseVerifiedInputView> {

    private UserBiz userBiz;

    private DictioncaryBiz dictionaryBiz;

    private com.trello.rxlifecycle3.b_2 lifecycle;

    public EnterpriseVerifiedInputPresenter(com.trello.rxlifecycle3.b_2 lifecycleProvider) {

        this.lifecycle = lifecycleProvider;
        this.userBiz = new UserBiz();
        this.dictionaryBiz = new DictioncaryBiz();
    }

    public void searchCompanyInfo(String companyName,String loginId) {

        c_2.a(loginId);

        // The loading dialog is hidden in receiveData and again in both outcome handlers, so it is
        // dismissed whichever path runs.
        if (b()) a().showLoading("检索企业详情信息中...", true);

        RHttpCallback callBack = new RHttpCallback<CompanyInfoBean>() {

            @Override
            public CompanyInfoBean parseResponse(l jsonElement) {

                return CommandFactory.fromJson(jsonElement, CompanyInfoBean.class);

            }

            @Override
            public void receiveData() {
                if (EnterpriseVerifiedInputPresenter.this.b()) EnterpriseVerifiedInputPresenter.this.a().showLoading("", false);
            }

            @Override
            public void response(CompanyInfoBean companyInfoBean) {
                onCompanyInfoLoaded(companyInfoBean);
            }

            @Override
            public void response(int errorCode, String msg) {
                if (EnterpriseVerifiedInputPresenter.this.b()) {
                    EnterpriseVerifiedInputPresenter.this.a().showLoading("", false);
                    // On failure the view gets showCompanyInfo(false, null), so it must accept a
                    // null bean.
                    EnterpriseVerifiedInputPresenter.this.a().showCompanyInfo(false, null);
                    EnterpriseVerifiedInputPresenter.this.a().showError("", errorCode, msg);
                }
            }

            public void onCompanyInfoLoaded(CompanyInfoBean companyInfoBean) {
                if (EnterpriseVerifiedInputPresenter.this.b()) {
                    EnterpriseVerifiedInputPresenter.this.a().showLoading("", false);
                    EnterpriseVerifiedInputPresenter.this.a().showCompanyInfo(true, companyInfoBean);
                }

            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("searchStr", companyName);

        dictionaryBiz.searchDetailInfoByName(params, lifecycle, callBack, loginId);
    }

    /**
     * Matching names are delivered through showIndustryList. On failure it receives (false, null).
     */
    public void searchCompanyNames(String paramEnterpriseBean,String loginId) {

        c_2.a(loginId);

        if (b()) a().showLoading("检索企业信息中...", true);


        RHttpCallback callBack = new RHttpCallback<List<String>>() {

            @Override
            public List<String> parseResponse(l jsonElement) {
                // An anonymous subclass is used so the type argument ArrayList<String> stays
                // recorded in its generic superclass. A class literal, as passed to fromJson,
                // would lose it.
                List<String> nameList = CommandFactory.fromJsonByType(jsonElement, new a_2<ArrayList<String>>() {
                });
                return nameList;
            }

            @Override
            public void receiveData() {
                if (EnterpriseVerifiedInputPresenter.this.b()) EnterpriseVerifiedInputPresenter.this.a().showLoading("", false);

            }

            @Override
            public void response(List<String> nameList) {
                onCompanyNamesLoaded(nameList);
            }

            @Override
            public void response(int errorCode, String msg) {
                if (EnterpriseVerifiedInputPresenter.this.b()) {
                    EnterpriseVerifiedInputPresenter.this.a().showLoading("", false);
                    EnterpriseVerifiedInputPresenter.this.a().showIndustryList(false, null);
                    EnterpriseVerifiedInputPresenter.this.a().showError("", errorCode, msg);
                }
            }

            public void onCompanyNamesLoaded(List<String> data) {
                if (EnterpriseVerifiedInputPresenter.this.b()) {
                    EnterpriseVerifiedInputPresenter.this.a().showLoading("", false);
                    EnterpriseVerifiedInputPresenter.this.a().showIndustryList(true,data);
                }

            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("searchStr", paramEnterpriseBean);

        dictionaryBiz.getDicIndustryFieldList(params, lifecycle, callBack,loginId);

    }

    /**
     * Loads the bank list for the dictionary options. No loading dialog is shown, and on failure
     * only the error is reported; showDicOptions is not called.
     */
    public void loadDictionary() {

        RHttpCallback callBack = new RHttpCallback<List<DicBean>>() {
            @Override
            public List<DicBean> parseResponse(l jsonElement) {

                List<DicBean> bankCards = CommandFactory.fromJsonByType(jsonElement, new a_2<ArrayList<DicBean>>() {
                });

                return bankCards;
            }

            @Override
            public void receiveData() {

            }

            @Override
            public void response(List<DicBean> dicBeans) {

                onDictionariesLoaded(dicBeans);
            }

            @Override
            public void response(int errorCode, String msg) {
                if (EnterpriseVerifiedInputPresenter.this.b()) EnterpriseVerifiedInputPresenter.this.a().showError("", errorCode, msg);
            }

            public void onDictionariesLoaded(List<DicBean> bankCards) {
                if (EnterpriseVerifiedInputPresenter.this.b()) EnterpriseVerifiedInputPresenter.this.a().showDicOptions(true, bankCards);
            }
        };

        Map<String, Object> params = new HashMap<>();

        dictionaryBiz.getBankList(params, lifecycle, callBack);
    }

    /**
     * realnameType decides which optional fields are sent. All other fields are sent on every
     * call, whatever their values.
     */
    public void submitEnterpriseInfo(String name, String businessLicence, String legalPersonName,
                                     String registeredAddress, String adminName, String adminCardType,
                                     String adminCard, String businessLicenceFile, String accountBanks,
                                     String bankBranch, String accountNumber,
                                     String bankProvinceCode, String bankCityCode, String realnameType,
                                     String adminPosition,String loginId) {

        c_2.a(loginId);

        if (b()) a().showLoading("上传信息中....", true);

        RHttpCallback callBack = new RHttpCallback<EnterpriseBean>() {
            @Override
            public EnterpriseBean parseResponse(l jsonElement) {
                return CommandFactory.fromJson(jsonElement, EnterpriseBean.class);
            }

            @Override
            public void receiveData() {
                if (EnterpriseVerifiedInputPresenter.this.b()) EnterpriseVerifiedInputPresenter.this.a().showLoading("", false);

            }

            @Override
            public void response(EnterpriseBean dicBeans) {

                onEnterpriseSubmitted(dicBeans);
            }

            @Override
            public void response(int errorCode, String msg) {
                if (EnterpriseVerifiedInputPresenter.this.b()) {
                    EnterpriseVerifiedInputPresenter.this.a().showLoading("", false);
                    EnterpriseVerifiedInputPresenter.this.a().showError("", errorCode, msg);
                }
            }

            public void onEnterpriseSubmitted(EnterpriseBean enterpriseBean) {
                if (EnterpriseVerifiedInputPresenter.this.b()) {
                    EnterpriseVerifiedInputPresenter.this.a().showLoading("", false);
                    EnterpriseVerifiedInputPresenter.this.a().showEnterpriseInfo(true, enterpriseBean);
                }

            }
        };

        Map<String, Object> params = new HashMap<>();

        params.put("name", name);
        params.put("businessLicence", businessLicence);
        params.put("legalPersonName", legalPersonName);
        params.put("registeredAddress", registeredAddress);
        params.put("adminName", adminName);
        // contact always carries the same value as adminName; there is no separate contact
        // argument.
        params.put("contact",adminName);
        params.put("adminCardType", adminCardType);
        params.put("adminCard", adminCard);
        params.put("adminPosition", adminPosition);

        //realnameType 为 3 时上传营业执照文件，为 4 时上传银行账户信息
        if (StringUtils.equals((CharSequence) "3", (CharSequence) realnameType)) {
            params.put("businessLicenceFile", businessLicenceFile);
        }

        // The "3" and "4" checks are independent. Any other realnameType sends neither the licence
        // file nor the bank fields; for example "5" sends only the common fields plus
        // realnameType.
        if (StringUtils.equals((CharSequence) "4", (CharSequence) realnameType)) {
            params.put("accountBanks", accountBanks);
            params.put("bankBranch", bankBranch);
            params.put("accountNumber", accountNumber);
            params.put("bankProvinceCode", bankProvinceCode);
            params.put("bankCityCode", bankCityCode);

        }

        // realnameType itself is always sent, whatever its value.
        params.put("realnameType", realnameType);

        userBiz.saveEnterpriseAndBank(params, lifecycle, callBack,loginId);
    }
}
