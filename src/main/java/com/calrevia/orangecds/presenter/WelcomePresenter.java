/*
 * Loads data used at start-up: customer info from getCustomerInfo and several dictionary lists
 * cached in InfoConst. loadUserInfo reports to IWelcomeView through showUserInfo or showError.
 * loadDictionaries starts one request for each list InfoConst does not yet hold and stores the
 * answer there on success. Errors and cancels there are ignored, so a list that failed is simply
 * requested again on the next call. No dictionary result reaches the view.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.DictioncaryBiz;
import com.calrevia.orangecds.biz.UserBiz;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.iface.IWelcomeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WelcomePresenter extends BasePresenter<IWelcomeView> {
    private LifecycleProvider lifecycle;
    private UserBiz userBiz;
    private DictioncaryBiz dictionaryBiz;

    public WelcomePresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        userBiz = new UserBiz();
        dictionaryBiz = new DictioncaryBiz();
    }

    /**
     * Requests customer info with empty parameters; the body is converted to a UserBean.
     */
    public void loadUserInfo() {
        RHttpCallback<UserBean> callback = new RHttpCallback<UserBean>() {

            @Override
            public UserBean parseData(JsonElement data) {
                // A null body becomes a null bean, which onSuccess reports as
                // showUserInfo(false, null).
                if (data == null) {
                    return null;
                }
                UserBean bean = (UserBean) CommandFactory.fromJsonElement(data, UserBean.class);
                return bean;
            }

            @Override
            public void onSuccess(UserBean userInfo) {
                // The flag passed to showUserInfo is false exactly when the bean is null, for
                // example when the body was null.
                if (userInfo == null) {
                    getView().showUserInfo(false, userInfo);
                } else {
                    getView().showUserInfo(true, userInfo);
                }
            }


            @Override
            public void onError(int code, String message) {
                getView().showError("", code, message);
            }

            @Override
            public void onCancel() {
            }
        };


        HashMap<String, Object> params = new HashMap<>();
        userBiz.getCustomerInfo(params, lifecycle, callback);
    }

    /**
     * Each list is checked before its request and again in onSuccess. If loadDictionaries runs
     * twice before the first industry response arrives, two requests go out; the first response is
     * stored and the second is discarded by the recheck.
     */
    public void loadDictionaries() {
        // This one map is shared by the project-type, designer and province-city requests; only
        // the service request gets a map of its own.
        HashMap<String, Object> params = new HashMap<>();

        if (!InfoConst.hasIndustryList()) {
            RHttpCallback<List<DicBean>> callback = new RHttpCallback<List<DicBean>>() {
                @Override
                public List<DicBean> parseData(JsonElement data) {
                    ArrayList<DicBean> dics = CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<DicBean>>() {
                    });
                    return dics;
                }

                @Override
                public void onSuccess(List<DicBean> dics) {
                    // A null list is not stored, so hasIndustryList stays false and the next call
                    // asks again.
                    if (!InfoConst.hasIndustryList() && dics != null) {
                        InfoConst.setIndustryList(dics);
                    }
                }

                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onCancel() {

                }
            };

            dictionaryBiz.getDicIndustryFieldList(params, lifecycle, callback);
        }

        if (!InfoConst.hasProjectTypeList()) {
            RHttpCallback<List<DicBean>> callback = new RHttpCallback<List<DicBean>>() {
                @Override
                public List<DicBean> parseData(JsonElement data) {
                    ArrayList<DicBean> dics = CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<DicBean>>() {
                    });
                    return dics;
                }

                @Override
                public void onSuccess(List<DicBean> dics) {
                    if (!InfoConst.hasProjectTypeList() && dics != null) {
                        InfoConst.setProjectTypeList(dics);
                    }
                }

                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onCancel() {

                }
            };

            // dataType budget_interval selects this list from getDicByDataType. The key stays in
            // params, so the designer and province-city requests below also carry it whenever this
            // branch ran.
            params.put("dataType", "budget_interval");
            dictionaryBiz.getDicByDataType(params, lifecycle, callback);
        }

        // The designer professional type list is fetched from getDicDesignerProfessionalTypeList
        // and cached through setDesignList.
        if (!InfoConst.hasDesignList()) {
            RHttpCallback<List<DicBean>> callback = new RHttpCallback<List<DicBean>>() {
                @Override
                public List<DicBean> parseData(JsonElement data) {
                    ArrayList<DicBean> dics = CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<DicBean>>() {
                    });

                    return dics;
                }

                @Override
                public void onSuccess(List<DicBean> dics) {
                    if (!InfoConst.hasDesignList()) {
                        InfoConst.setDesignList(dics);
                    }
                }

                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onCancel() {

                }
            };

            dictionaryBiz.getDicDesignerProfessionalTypeList(params, lifecycle, callback);
        }

        if (!InfoConst.hasTechList()) {
            RHttpCallback<List<DicBean>> callback = new RHttpCallback<List<DicBean>>() {
                @Override
                public List<DicBean> parseData(JsonElement data) {
                    ArrayList<DicBean> dics = CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<DicBean>>() {
                    });

                    return dics;
                }

                @Override
                public void onSuccess(List<DicBean> dics) {
                    if (!InfoConst.hasTechList()) {
                        // The list returned by getProvinceCityMap is stored as the tech list, and
                        // only while hasTechList is still false.
                        InfoConst.setTechList(dics);
                    }
                }

                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onCancel() {

                }
            };

            dictionaryBiz.getProvinceCityMap(params, lifecycle, callback);
        }

        if (!InfoConst.hasServiceList()) {
            RHttpCallback<List<DicBean>> callback = new RHttpCallback<List<DicBean>>() {
                @Override
                public List<DicBean> parseData(JsonElement data) {
                    ArrayList<DicBean> dics = CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<DicBean>>() {
                    });
                    return dics;
                }

                @Override
                public void onSuccess(List<DicBean> dics) {
                    if (!InfoConst.hasServiceList()) {
                        InfoConst.setServiceList(dics);
                    }
                }

                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onCancel() {

                }
            };

            // A new map keeps the budget_interval key out of this request, which carries only
            // dataType customer_order_status.
            params = new HashMap<>();
            params.put("dataType", "customer_order_status");

            // This list comes from getDicByDataTypeOpen rather than getDicByDataType, and is
            // stored through setServiceList.
            dictionaryBiz.getDicByDataTypeOpen(params, lifecycle, callback);
        }
    }
}
