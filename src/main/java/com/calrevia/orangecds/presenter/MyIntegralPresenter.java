/*
 * Runs the points screen's six requests: loading excluded task ids, claiming a task, claiming a
 * task for a project, loading the points details, loading the points summary and creating a share
 * file id. Each public method asks RHttp to cancel any request under the given token, builds a
 * one-off RHttpCallback and hands it, with a params map, the lifecycle provider and the token, to
 * IntegralBiz. A response goes through parseData, then onSuccess casts it and passes it to an
 * apply helper that clears the loading state and forwards the result to the view. loadExcludeTasks
 * also replaces the static InfoConst.cachedTextList, which is shared outside this class.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.IntegralBiz;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.ExcludeTaskListModel;
import com.calrevia.orangecds.model.IntegralBean;
import com.calrevia.orangecds.model.IntegralTask;
import com.calrevia.orangecds.model.MyIntegralModel;
import com.calrevia.orangecds.presenter.iface.IMyIntegralView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter for the points screen. Each request passes the token to RHttp.cancel, builds an RHttpCallback
 * whose parseData turns the JSON into a model, and calls the view only inside an if (isViewAttached())
 * guard.
 */
public class MyIntegralPresenter extends BasePresenter<IMyIntegralView> {

    /**
     * Handed unchanged to every IntegralBiz call as its lifecycle argument.
     */
    private LifecycleProvider lifecycleProvider;
    private IntegralBiz integralBiz;

    public MyIntegralPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        // Each presenter owns its own IntegralBiz instance, created here and reused for every
        // request.
        this.integralBiz = new IntegralBiz();
    }


    /**
     * 获取领取任务id列表
     */
    public void loadExcludeTasks(String token) {
        // Cancelling first means a second call with the same token drops the pending load instead
        // of running two at once.
        RHttp.cancel(token);
        if (isViewAttached()) {
            // The loading state set here is cleared in applyExcludeTasks and in onError.
            getView().showLoading("\u68c0\u7d22\u4e2d,\u8bf7\u7a0d\u7b49...", true);
        }

        RHttpCallback callback = new RHttpCallback() {

            @Override
            public Object parseData(JsonElement response) {
                // Whatever this returns is what onSuccess casts to ExcludeTaskListModel, so the
                // two must agree or the cast throws.
                return parseExcludeTasks(response);
            }

            @Override
            public void onSuccess(Object data) {
                applyExcludeTasks((ExcludeTaskListModel) data);
            }

            public ExcludeTaskListModel parseExcludeTasks(JsonElement response) {
                if (response == null) {
                    return null;
                } else {
                    // A non-null response is mapped onto ExcludeTaskListModel by CommandFactory.
                    return (ExcludeTaskListModel) CommandFactory.fromJsonElement(response, ExcludeTaskListModel.class);
                }
            }

            // InfoConst.cachedTextList is never left null by this path. A null model, or a model
            // whose list is null, stores a fresh empty ArrayList, so readers of the shared list
            // need no null check after a load.
            public void applyExcludeTasks(ExcludeTaskListModel excludeTaskListModel) {
                if (excludeTaskListModel == null) {
                    InfoConst.cachedTextList = new ArrayList<>();
                } else {
                    if (excludeTaskListModel.getAppUserTaskExcludeList() == null) {
                        InfoConst.cachedTextList = new ArrayList<>();
                    } else {
                        InfoConst.cachedTextList = excludeTaskListModel.getAppUserTaskExcludeList();
                    }
                }
                // The view is told to refresh only after the shared list has been replaced, so
                // onIntegralRefreshed sees the new contents.
                if (MyIntegralPresenter.this.isViewAttached()) {
                    MyIntegralPresenter.this.getView().showLoading(null, false);
                    MyIntegralPresenter.this.getView().onIntegralRefreshed();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On failure InfoConst.cachedTextList keeps whatever it held before.
                if (MyIntegralPresenter.this.isViewAttached()) {
                    MyIntegralPresenter.this.getView().showLoading(null, false);
                    MyIntegralPresenter.this.getView().showError("", errCode, errMsg);
                }
            }

            @Override
            public void onCancel() {

            }

        };
        // The exclusion list request sends an empty params map.
        HashMap<String, Object> paramsMap = new HashMap<>();

        // The token given to RHttp.cancel above also goes with this call, so a later call with the
        // same token can cancel this one.
        integralBiz.getTaskExcludeList(paramsMap, lifecycleProvider, callback, token);
    }


    /**
     * 领取任务
     */
    public void receiveTask(final boolean receive15, final IntegralTask item, String token) {
        RHttp.cancel(token);
        if (isViewAttached()) {
            // Cleared in applyReceiveTask and onError.
            getView().showLoading("\u9886\u53d6\u4e2d,\u8bf7\u7a0d\u7b49...", true);
        }

        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parseReceiveTask(response);
            }

            @Override
            public void onSuccess(Object data) {
                // The cast to String is what parseData must return; a null value passes the cast.
                String result = (String) data;
                applyReceiveTask(result);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (MyIntegralPresenter.this.isViewAttached()) {
                    MyIntegralPresenter.this.getView().showLoading(null, false);
                    MyIntegralPresenter.this.getView().showError("", errCode, errMsg);
                }
            }


            @Override
            public void onCancel() {

            }

            public String parseReceiveTask(JsonElement response) {
                if (response == null) {
                    return null;
                } else {
                    return null;
                }
            }

            public void applyReceiveTask(String result) {
                if (MyIntegralPresenter.this.isViewAttached()) {
                    MyIntegralPresenter.this.getView().showLoading(null, false);
                    // The view gets back the item and receive15 flag captured from the call, not
                    // fields from the response; both are final so the anonymous callback can use
                    // them.
                    MyIntegralPresenter.this.getView().showIntegralTaskResult(item, receive15);
                }


            }
        };
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The task is named only by its task info id under "id"; a null item throws here, before
        // any request is sent.
        paramsMap.put("id", item.getTaskInfoId());
        integralBiz.executeUserTaskById(paramsMap, lifecycleProvider, callback, token);
    }

    /**
     * 领取任务，附带项目id
     */
    public void receiveTaskForProject(long projectId, final boolean receiveProjectTask, final IntegralTask item, String token) {
        RHttp.cancel(token);
        if (isViewAttached()) {
            // Cleared in applyReceiveTask and onError.
            getView().showLoading("\u9886\u53d6\u4e2d,\u8bf7\u7a0d\u7b49...", true);
        }

        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parseReceiveTask(response);
            }

            @Override
            public void onSuccess(Object data) {
                String result = (String) data;
                applyReceiveTask(result);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (MyIntegralPresenter.this.isViewAttached()) {
                    MyIntegralPresenter.this.getView().showLoading(null, false);
                    MyIntegralPresenter.this.getView().showError("", errCode, errMsg);
                }
            }


            @Override
            public void onCancel() {

            }

            public String parseReceiveTask(JsonElement response) {
                if (response == null) {
                    return null;
                } else {
                    return null;
                }
            }

            public void applyReceiveTask(String result) {
                if (MyIntegralPresenter.this.isViewAttached()) {
                    MyIntegralPresenter.this.getView().showLoading(null, false);
                    // receiveProjectTask fills the same boolean slot that receiveTask fills with
                    // receive15.
                    MyIntegralPresenter.this.getView().showIntegralTaskResult(item, receiveProjectTask);
                }
            }
        };

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", item.getTaskInfoId());
        // Apart from this extra "projectId" key, the request matches receiveTask and goes to the
        // same executeUserTaskById call.
        paramsMap.put("projectId", projectId);

        integralBiz.executeUserTaskById(paramsMap, lifecycleProvider, callback, token);
    }


    /**
     * 获取我的积分数据
     */
    public void loadMyIntegral(final boolean refresh, String token) {
        RHttp.cancel(token);
        if (isViewAttached()) {
            // Cleared in applyMyIntegral and onError.
            getView().showLoading("\u68c0\u7d22\u4e2d,\u8bf7\u7a0d\u7b49...", true);
        }

        RHttpCallback callback = new RHttpCallback() {

            @Override
            public Object parseData(JsonElement response) {
                return parseMyIntegral(response);
            }

            @Override
            public void onSuccess(Object data) {
                applyMyIntegral((MyIntegralModel) data);
            }

            public MyIntegralModel parseMyIntegral(JsonElement response) {
                // A null response yields a null model, and showMyIntegralDetails is still called with it,
                // so the view must accept null.
                if (response == null) {
                    return null;
                } else {
                    return (MyIntegralModel) CommandFactory.fromJsonElement(response, MyIntegralModel.class);
                }
            }

            public void applyMyIntegral(MyIntegralModel integralModel) {
                if (MyIntegralPresenter.this.isViewAttached()) {
                    MyIntegralPresenter.this.getView().showLoading(null, false);
                    // The refresh flag from the call is passed through unchanged with the model.
                    MyIntegralPresenter.this.getView().showMyIntegralDetails(integralModel, refresh);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (MyIntegralPresenter.this.isViewAttached()) {
                    MyIntegralPresenter.this.getView().showLoading(null, false);
                    MyIntegralPresenter.this.getView().showError("", errCode, errMsg);
                }
            }

            @Override
            public void onCancel() {

            }

        };
        HashMap<String, Object> paramsMap = new HashMap<>();

        // The details request sends an empty params map.
        integralBiz.showUserTask(paramsMap, lifecycleProvider, callback, token);
    }


    /**
     * 获取我的积分数量
     */
    public void loadIntegralBean(String token) {
        // No loading state is shown for this request, and none of its callbacks touch showLoading.
        RHttp.cancel(token);

        RHttpCallback callback = new RHttpCallback() {

            @Override
            public Object parseData(JsonElement response) {
                return parseIntegralBean(response);
            }

            @Override
            public void onSuccess(Object data) {
                applyIntegralBean((IntegralBean) data);
            }

            public IntegralBean parseIntegralBean(JsonElement response) {
                // Unlike the other parsers here, there is no null check; the response goes
                // straight to CommandFactory.
                return (IntegralBean) CommandFactory.fromJsonElement(response, IntegralBean.class);
            }

            public void applyIntegralBean(IntegralBean integralBean) {
                if (MyIntegralPresenter.this.isViewAttached()) {
                    // The summary is forwarded without a null check, so the view receives whatever
                    // the parse produced.
                    MyIntegralPresenter.this.getView().showIntegralSummary(integralBean);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (MyIntegralPresenter.this.isViewAttached()) {
                    MyIntegralPresenter.this.getView().showError("", errCode, errMsg);
                }
            }

            @Override
            public void onCancel() {

            }

        };
        HashMap<String, Object> paramsMap = new HashMap<>();
        integralBiz.getMyPointsNew(paramsMap, lifecycleProvider, callback, token);
    }


    /**
     * 生成分享的文件id
     */
    public void generateFile(String token) {
        RHttp.cancel(token);
        if (isViewAttached()) {
            // Cleared on success, on error and, here only, also on cancel.
            getView().showLoading("\u751f\u6210\u4e2d,\u8bf7\u7a0d\u7b49...", true);
        }

        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parseFileId(response);
            }

            @Override
            public void onSuccess(Object data) {
                applyFileId((String) data);
            }

            public String parseFileId(JsonElement response) {
                if (response != null) {
                    String content = response.toString();
                    // The whole response is turned back into a JSON string and parsed as a raw
                    // HashMap; only the "fileId" key is read, e.g. {"fileId":"abc"} gives "abc".
                    HashMap map = (HashMap) CommandFactory.fromJson(content, HashMap.class);
                    if (map != null && map.containsKey("fileId")) {
                        Object fileId = map.get("fileId");
                        // The value must be a JSON string; any other type fails this cast.
                        return (String) fileId;
                    }
                }
                // A null response, a null map or a missing "fileId" key all give null, and
                // showIntegralMessage then receives null.
                return null;
            }

            public void applyFileId(String fileId) {
                if (MyIntegralPresenter.this.isViewAttached()) {
                    MyIntegralPresenter.this.getView().showLoading(null, false);
                    MyIntegralPresenter.this.getView().showIntegralMessage(fileId);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (MyIntegralPresenter.this.isViewAttached()) {
                    MyIntegralPresenter.this.getView().showLoading(null, false);
                    MyIntegralPresenter.this.getView().showError("", errCode, errMsg);
                }
            }

            @Override
            public void onCancel() {
                // Of the six requests in this class, only this one clears the loading state on
                // cancel.
                if (MyIntegralPresenter.this.isViewAttached()) {
                    MyIntegralPresenter.this.getView().showLoading(null, false);
                }
            }
        };

        HashMap<String, Object> paramsMap = new HashMap<>();
        // itemType is the only parameter and is always 4 here, whatever the caller.
        paramsMap.put("itemType", 4);

        integralBiz.sharePoster(paramsMap, lifecycleProvider, callback, token);


    }
}
