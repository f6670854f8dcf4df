/*
 * Backs the enterprise information form with four server calls. Two are searches, one for company
 * names matching a text and one for the details of a chosen name. One loads a dictionary option
 * list, and one submits the enterprise and bank data. The two searches and the submission first
 * call RHttp.cancel with loginId and then pass the same loginId to their biz call. Each of those
 * three opens a loading dialog and closes it on cancel, failure or success, while loadDictionary
 * shows no dialog at all. Lookups go through DictioncaryBiz and the submission through UserBiz,
 * all with the lifecycle given at construction.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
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

public class EnterpriseVerifiedInputPresenter extends BasePresenter<IEnterpriseVerifiedInputView> {

    private UserBiz userBiz;

    /**
     * Serves all three lookups: company details, company names and the list loaded by
     * loadDictionary.
     */
    private DictioncaryBiz dictionaryBiz;

    private LifecycleProvider lifecycle;

    public EnterpriseVerifiedInputPresenter(LifecycleProvider lifecycleProvider) {

        this.lifecycle = lifecycleProvider;
        this.userBiz = new UserBiz();
        this.dictionaryBiz = new DictioncaryBiz();
    }

    /**
     * Looks up the details for one company name, sent as searchStr, and hands the parsed
     * CompanyInfoBean to showCompanyInfo with true. On failure it calls showCompanyInfo with false
     * and null before showing the error.
     */
    public void searchCompanyInfo(String companyName,String loginId) {

        // The searches and the submission all use loginId as their key here, so starting one of
        // them cancels by the same key that the others pass to their request.
        RHttp.cancel(loginId);

        // The loading dialog is hidden in onCancel and again in both outcome handlers, so it is
        // dismissed whichever path runs.
        if (isViewAttached()) getView().showLoading("检索企业详情信息中...", true);

        RHttpCallback callBack = new RHttpCallback<CompanyInfoBean>() {

            @Override
            public CompanyInfoBean parseData(JsonElement jsonElement) {

                return (CompanyInfoBean) CommandFactory.fromJsonElement(jsonElement, CompanyInfoBean.class);

            }

            @Override
            public void onCancel() {
                if (EnterpriseVerifiedInputPresenter.this.isViewAttached()) EnterpriseVerifiedInputPresenter.this.getView().showLoading("", false);
            }

            @Override
            public void onSuccess(CompanyInfoBean companyInfoBean) {
                onCompanyInfoLoaded(companyInfoBean);
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (EnterpriseVerifiedInputPresenter.this.isViewAttached()) {
                    EnterpriseVerifiedInputPresenter.this.getView().showLoading("", false);
                    // Failure passes a null bean, so the view's showCompanyInfo must accept null
                    // together with false.
                    EnterpriseVerifiedInputPresenter.this.getView().showCompanyInfo(false, null);
                    EnterpriseVerifiedInputPresenter.this.getView().showError("", errorCode, msg);
                }
            }

            // Not an override; it is reached only from onSuccess and passes the bean to the view
            // as received.
            public void onCompanyInfoLoaded(CompanyInfoBean companyInfoBean) {
                if (EnterpriseVerifiedInputPresenter.this.isViewAttached()) {
                    EnterpriseVerifiedInputPresenter.this.getView().showLoading("", false);
                    EnterpriseVerifiedInputPresenter.this.getView().showCompanyInfo(true, companyInfoBean);
                }

            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("searchStr", companyName);

        dictionaryBiz.searchDetailInfoByName(params, lifecycle, callBack, loginId);
    }

    /**
     * Fetches company names matching searchStr. The list goes to showIndustryList, with true and
     * the names on success and with false and null on failure.
     */
    public void searchCompanyNames(String searchStr,String loginId) {

        RHttp.cancel(loginId);

        if (isViewAttached()) getView().showLoading("检索企业信息中...", true);


        RHttpCallback callBack = new RHttpCallback<List<String>>() {

            @Override
            public List<String> parseData(JsonElement jsonElement) {
                // The anonymous TypeToken subclass keeps the generic element type (String) after
                // erasure, so the JSON array is read as a list of strings.
                List<String> nameList = CommandFactory.fromJsonElementList(jsonElement, new TypeToken<ArrayList<String>>() {
                });
                return nameList;
            }

            @Override
            public void onCancel() {
                if (EnterpriseVerifiedInputPresenter.this.isViewAttached()) EnterpriseVerifiedInputPresenter.this.getView().showLoading("", false);

            }

            @Override
            public void onSuccess(List<String> nameList) {
                onCompanyNamesLoaded(nameList);
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (EnterpriseVerifiedInputPresenter.this.isViewAttached()) {
                    EnterpriseVerifiedInputPresenter.this.getView().showLoading("", false);
                    // Mirrors the detail search: the list view is reset with false and null before
                    // the error is shown.
                    EnterpriseVerifiedInputPresenter.this.getView().showIndustryList(false, null);
                    EnterpriseVerifiedInputPresenter.this.getView().showError("", errorCode, msg);
                }
            }

            public void onCompanyNamesLoaded(List<String> data) {
                if (EnterpriseVerifiedInputPresenter.this.isViewAttached()) {
                    EnterpriseVerifiedInputPresenter.this.getView().showLoading("", false);
                    EnterpriseVerifiedInputPresenter.this.getView().showIndustryList(true,data);
                }

            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("searchStr", searchStr);

        // loginId is passed here as well as to RHttp.cancel above, matching the detail search.
        dictionaryBiz.searchEnterpriseName(params, lifecycle, callBack,loginId);

    }

    /**
     * Loads an option list with an empty parameter map through getBankList and hands it to
     * showDicOptions with true. No dialog is opened and no RHttp.cancel is made, so this call is
     * not tied to the loginId key.
     */
    public void loadDictionary() {

        RHttpCallback callBack = new RHttpCallback<List<DicBean>>() {
            @Override
            public List<DicBean> parseData(JsonElement jsonElement) {

                // Same TypeToken approach as the name search, with DicBean elements.
                List<DicBean> bankCards = CommandFactory.fromJsonElementList(jsonElement, new TypeToken<ArrayList<DicBean>>() {
                });

                return bankCards;
            }

            // No dialog was opened, so there is nothing to close on cancel.
            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(List<DicBean> dicBeans) {

                onDictionariesLoaded(dicBeans);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Only the error is shown; showDicOptions is not called with false here, unlike
                // the other failures in this class, which reset their view.
                if (EnterpriseVerifiedInputPresenter.this.isViewAttached()) EnterpriseVerifiedInputPresenter.this.getView().showError("", errorCode, msg);
            }

            public void onDictionariesLoaded(List<DicBean> bankCards) {
                if (EnterpriseVerifiedInputPresenter.this.isViewAttached()) EnterpriseVerifiedInputPresenter.this.getView().showDicOptions(true, bankCards);
            }
        };

        Map<String, Object> params = new HashMap<>();

        dictionaryBiz.getBankList(params, lifecycle, callBack);
    }

    /**
     * Sends the whole enterprise form through UserBiz.saveEnterpriseAndBank and passes the
     * returned EnterpriseBean to showEnterpriseInfo with true. Failure only closes the dialog and
     * shows the error.
     */
    public void submitEnterpriseInfo(String name, String businessLicence, String legalPersonName,
                                     String registeredAddress, String adminName, String adminCardType,
                                     String adminCard, String businessLicenceFile, String accountBanks,
                                     String bankBranch, String accountNumber,
                                     String bankProvinceCode, String bankCityCode, String realnameType,
                                     String adminPosition,String loginId) {

        RHttp.cancel(loginId);

        if (isViewAttached()) getView().showLoading("上传信息中....", true);

        RHttpCallback callBack = new RHttpCallback<EnterpriseBean>() {
            @Override
            public EnterpriseBean parseData(JsonElement jsonElement) {
                return (EnterpriseBean) CommandFactory.fromJsonElement(jsonElement, EnterpriseBean.class);
            }

            @Override
            public void onCancel() {
                if (EnterpriseVerifiedInputPresenter.this.isViewAttached()) EnterpriseVerifiedInputPresenter.this.getView().showLoading("", false);

            }

            @Override
            public void onSuccess(EnterpriseBean dicBeans) {

                onEnterpriseSubmitted(dicBeans);
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (EnterpriseVerifiedInputPresenter.this.isViewAttached()) {
                    EnterpriseVerifiedInputPresenter.this.getView().showLoading("", false);
                    EnterpriseVerifiedInputPresenter.this.getView().showError("", errorCode, msg);
                }
            }

            public void onEnterpriseSubmitted(EnterpriseBean enterpriseBean) {
                if (EnterpriseVerifiedInputPresenter.this.isViewAttached()) {
                    EnterpriseVerifiedInputPresenter.this.getView().showLoading("", false);
                    EnterpriseVerifiedInputPresenter.this.getView().showEnterpriseInfo(true, enterpriseBean);
                }

            }
        };

        Map<String, Object> params = new HashMap<>();

        params.put("name", name);
        params.put("businessLicence", businessLicence);
        params.put("legalPersonName", legalPersonName);
        params.put("registeredAddress", registeredAddress);
        params.put("adminName", adminName);
        // The same adminName value is also sent under the key contact.
        params.put("contact",adminName);
        params.put("adminCardType", adminCardType);
        params.put("adminCard", adminCard);
        params.put("adminPosition", adminPosition);

        //realnameType 为 3 时上传营业执照文件，为 4 时上传银行账户信息
        if (StringUtils.equalsContent((CharSequence) "3", (CharSequence) realnameType)) {
            params.put("businessLicenceFile", businessLicenceFile);
        }

        if (StringUtils.equalsContent((CharSequence) "4", (CharSequence) realnameType)) {
            params.put("accountBanks", accountBanks);
            params.put("bankBranch", bankBranch);
            params.put("accountNumber", accountNumber);
            params.put("bankProvinceCode", bankProvinceCode);
            params.put("bankCityCode", bankCityCode);

        }

        // realnameType is put unconditionally after both branches, whatever its value.
        params.put("realnameType", realnameType);

        // loginId goes to the request as well as to RHttp.cancel above, as in the two searches.
        userBiz.saveEnterpriseAndBank(params, lifecycle, callBack,loginId);
    }
}
