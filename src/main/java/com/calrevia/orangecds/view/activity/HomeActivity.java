/*
 * Hosts the app's main screen: five tab fragments behind a bottom navigation bar, with launch
 * extras routed into tab selection and delayed push handling. initView reads the extras first, and
 * initData then builds the fragments and points the static currentActivity at this instance. The
 * static login and logout helpers use that reference to reach the fragments and push onDataUpdated
 * into them. A NIM custom-notification observer is registered in initListener and removed in
 * onDestroy or on logout. While registered, it keeps a per-user badge count in SPUtils, refreshes
 * the message tab and posts a system notification.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.r.mvp.cn.MvpView;
import com.r.mvp.cn.presenter.Presenter;
import com.tencent.smtt.sdk.QbSdk;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.EventBusBean;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.model.CustomNotificationBodyBean;
import com.calrevia.orangecds.model.NotificationBean;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.model.PushBean;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.model.my.SettingAllRecommendBean;
import com.calrevia.orangecds.model.my.SettingRecommendBean;
import com.calrevia.orangecds.presenter.HomePresenter;
import com.calrevia.orangecds.presenter.LoginPresenter;
import com.calrevia.orangecds.presenter.MyIntegralPresenter;
import com.calrevia.orangecds.presenter.RecommendSettingPresenter;
import com.calrevia.orangecds.presenter.iface.IHomeView;
import com.calrevia.orangecds.presenter.iface.IMessageView;
import com.calrevia.orangecds.presenter.iface.IRecommendSettingView;
import com.calrevia.orangecds.push.Message;
import com.calrevia.orangecds.push.Push;
import com.calrevia.orangecds.push.PushInterface;
import com.blankj.utilcode.util.AppUtils;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.blankj.utilcode.util.FragmentUtils;
import com.calrevia.orangecds.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.NotificationUtil;
import com.calrevia.orangecds.utils.RecommendUtils;
import com.blankj.utilcode.util.SPUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.Utils;
import com.calrevia.orangecds.utils.WebViewUtils;
import com.calrevia.orangecds.view.activity.home.FastPublishProjectActivity;
import com.calrevia.orangecds.view.fragment.home.FindFragment;
import com.calrevia.orangecds.view.fragment.home.MessageFragment;
import com.calrevia.orangecds.view.fragment.home.MyFragment;
import com.calrevia.orangecds.view.fragment.home.ProjectFragment;
import com.calrevia.orangecds.view.widget.launcherbadger.ShortcutBadger;
import com.calrevia.orangecds.yunchat.YunChatCache;
import com.calrevia.orangecds.yunchat.uikit.api.model.main.LoginSyncDataStatusObserver;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Home 主界面
 */
public class HomeActivity extends BaseActivity implements NavigationBarView.OnItemSelectedListener, IHomeView, IRecommendSettingView {
    /**
     * Selecting an item on this bar, by a tap or by setSelectedItemId in onNewIntent, onResume or
     * selectPage, can run onNavigationItemSelected, which does the actual fragment switch.
     */
    @BindView(R.id.bnve_menu)
    BottomNavigationView mBnveMenu;

    private HomePresenter homePresenter = new HomePresenter(this);

    private RecommendSettingPresenter recommendSettingPresenter = new RecommendSettingPresenter(this);

    /**
     * Slots 0 to 4 match the tab indexes used by selectPage and onNavigationItemSelected. Slot 2
     * is filled, but no menu id in onNavigationItemSelected maps to it.
     */
    private Fragment[] fragments = new Fragment[5];

    /**
     * Index into fragments of the visible tab. It is 0 unless the "CurrentPage" extra sets it
     * before initData passes it to FragmentUtils.add as the initially shown fragment.
     */
    private int currentPage = 0;

    /**
     * Set in initData and cleared in onDestroy. The static helpers requestLogout and handleLogin
     * rely on it to reach a live instance's fragments and observer.
     */
    private static HomeActivity currentActivity;

    /**
     * Filled from the "data_bean" extra in initView and consumed, then nulled, by the delayed
     * runnable posted in onResume.
     */
    private PushBean pendingPushBean;

    /**
     * A separate lambda for each instance, so registering and unregistering must use the same
     * instance's field. The static helpers reach it through currentActivity.
     */
    private Observer<CustomNotification> customNotificationObserver = notification -> handleCustomNotification(notification);

    /**
     * Time of the last back press that showed the exit toast; onKeyDown compares against it.
     */
    private long lastBackPressTime = 0L;

    /**
     * Static so that each handleLogin can unregister the observer added by an earlier login before
     * adding a new one, which leaves one registration at a time.
     */
    private static Observer<List<OnlineClient>> otherClientsObserver;

    /**
     * Replaced in the same way as otherClientsObserver, so repeated logins do not stack
     * online-status callbacks.
     */
    private static Observer<StatusCode> onlineStatusObserver;

    /**
     * Only JSON payloads with a "category" key are acted on. Payloads with "orangeType", payloads
     * that fail to parse and "meetingCall" payloads end here with no effect.
     */
    private void handleCustomNotification(CustomNotification notification) {
        if (notification == null || StringUtils.isEmpty(notification.getContent())) {
            return;
        }
        LogUtils.e(new Object[]{" NotificationMessage = " + notification.getContent() + " TIME = " + notification.getTime()});
        JSONObject notificationCenterMsg = null;
        try {
            // A parse failure leaves notificationCenterMsg null, and the next check returns.
            notificationCenterMsg = JSONObject.parseObject(notification.getContent());
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        if (notificationCenterMsg == null) return;
        if (notificationCenterMsg.containsKey("orangeType")) {
            return;
        }
        if (notificationCenterMsg.containsKey("category")) {
            CustomNotificationBodyBean customNotificationBodyBean = null;
            try {
                customNotificationBodyBean = (CustomNotificationBodyBean) CommandFactory.fromJson(notification.getContent(), CustomNotificationBodyBean.class);
            } catch (Exception e) {

            }
            if (customNotificationBodyBean == null) return;

            // Per-user preference key, so each login id keeps its own badge count. The same string
            // is also passed to showNotification below.
            String badgerNumberKey = InfoConst.getLoginId() + "BadgerNumberKey";

            // Only pushType 2 raises the stored count. For example, a stored 5 becomes 6 and is
            // written back before the badge is set.
            boolean isNeedPush = customNotificationBodyBean.getPushType() == 2;
            int badgerNumber = 0;

            if (isNeedPush) {
                badgerNumber = SPUtils.getInstance().getInt(InfoConst.getLoginId() + "BadgerNumberKey", 0);
                badgerNumber++;
                SPUtils.getInstance().put(InfoConst.getLoginId() + "BadgerNumberKey", badgerNumber);
            }
            // Only the first MessageFragment found is refreshed. The loop stops after it.
            for (Fragment f : fragments) {
                if (f != null && f instanceof MessageFragment) {
                    MessageFragment messageFragment = (MessageFragment) f;
                    messageFragment.refreshUnReadIfLoggedIn();
                    break;
                }
            }
            // Re-reads the stored count and caps the launcher badge at 99. A stored 120 shows 99,
            // and a stored 7 shows 7.
            if (isNeedPush) {
                badgerNumber = SPUtils.getInstance().getInt(InfoConst.getLoginId() + "BadgerNumberKey", 0);
                if (badgerNumber > 99) {
                    ShortcutBadger.setBadgeCount(HomeActivity.this, 99);
                } else {
                    ShortcutBadger.setBadgeCount(HomeActivity.this, badgerNumber);
                }
            }
            // The NOTIFY_CONTENT extra is what onNewIntent checks to jump to the message tab when
            // the notification is tapped. The notification is shown whether or not the badge was
            // raised.
            Intent intent = new Intent(Utils.getApp(), HomeActivity.class);
            intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", 3);
            NotificationUtil.showNotification("消息通知", badgerNumberKey, true, "新通知消息", customNotificationBodyBean.getTitle(), customNotificationBodyBean.getText(), intent);
            if (!StringUtils.isEmpty(notification.getContent())) {
                // Parses the same content again as NotificationBean. Category "204" makes the top
                // activity reload, if it is a group list or a project detail screen.
                NotificationBean notificationBean = (NotificationBean) CommandFactory.fromJson(notification.getContent(), NotificationBean.class);
                if (StringUtils.equalsContent("204", notificationBean.getCategory())) {
                    Context context = Utils.getTopActivity();
                    if (context instanceof CharsGroupActivity) {
                        ((CharsGroupActivity) context).reloadGroupsIfProjectSet();
                    } else if (context instanceof NewProjectDetailsActivity) {
                        NewProjectDetailsActivity newProjectDetailsActivity = (NewProjectDetailsActivity) context;
                        newProjectDetailsActivity.initData();
                    }
                }
            }
        } else if (notificationCenterMsg.containsKey("meetingCall") && notificationCenterMsg.containsKey("prevCrtSessionAccount")) {

        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start this
     * screen.
     */
    public static void start(@org.jetbrains.annotations.Nullable Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
    }

    /**
     * The PushBean travels as a Serializable extra under "data_bean", which initView reads back.
     */
    public static void startWithPushBean(@org.jetbrains.annotations.Nullable Context context, PushBean pushBean) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data_bean", pushBean);
        ActivityUtils.startActivity(intent);
    }

    /**
     * @param operateIndex 定位到某一tab下对应选项卡
     **/
    public static void startAtIndex(@org.jetbrains.annotations.Nullable Context context, int operateIndex) {
        // initView reads "findCurrentIndex" and forwards it to openFindTab once the view is laid
        // out.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("findCurrentIndex", operateIndex);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }


    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{homePresenter, recommendSettingPresenter};
    }

    @Override
    protected void initView() {
        // An optional "CurrentPage" int picks the tab that initData shows first.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("CurrentPage")) {
                currentPage = bundle.getInt("CurrentPage");
            }
        }


        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("findCurrentIndex")) {
                int operateIndex = bundle.getInt("findCurrentIndex");
                // after initData: the tab fragments don't exist yet
                mBnveMenu.post(() -> openFindTab(operateIndex));
            }
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("data_bean")) {
                // Only stored here. The tab fragments do not exist yet, so onResume handles the
                // bean later.
                PushBean databean = (PushBean) bundle.getSerializable("data_bean");
                pendingPushBean = databean;
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls see the new extras. Only the notification flag is
        // acted on here; "data_bean" and "findCurrentIndex" in a new intent are not read by this
        // method.
        setIntent(intent);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            mBnveMenu.setSelectedItemId(R.id.i_home_message);
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void initData() {
        // Indexes must stay in line with selectPage and onNavigationItemSelected, which cast slot
        // 0 to ProjectFragment, slot 1 to FindFragment and slot 4 to MyFragment.
        fragments[0] = ProjectFragment.newInstance(); //首页
        fragments[1] = FindFragment.newInstance();  //find
        fragments[2] = MyFragment.newInstance(); //my
        fragments[3] = MessageFragment.newInstance(); //消息
        fragments[4] = MyFragment.newInstance(); //我的
        FragmentUtils.add(getSupportFragmentManager(), fragments, R.id.fragment_container, currentPage);
        // Assigned only after the fragments exist, so the static helpers never see this instance
        // with an empty array.
        currentActivity = HomeActivity.this;

        // A null tint list keeps the icons' own colours instead of the bar's tint.
        mBnveMenu.setItemIconTintList(null);
        mBnveMenu.setOnItemSelectedListener(this::onNavigationItemSelected);
    }


    @Override
    protected void onWidgetClick(View view) {

    }

    @Override
    protected void initListener() {
        // Dictionaries load only when InfoConst has no tech list yet.
        if (!InfoConst.hasTechList()) {
            LogUtil.error("---------HomeActivity---homePresenter.initDic();");
            homePresenter.loadDictionaries();
        }
        MyIntegralPresenter remarkTasksPresenter = new MyIntegralPresenter(null);
        remarkTasksPresenter.loadExcludeTasks("ExcludeIntegralTask");

        // When a share link is pending and pendingOrderId is "1", it opens the project details for
        // pendingShareId. A non-numeric id such as "abc" throws in parseLong and clears
        // isLoadingDic instead.
        if (InfoConst.isLoadingDic) {
            if (StringUtils.equalsContent("1", InfoConst.pendingOrderId)) {
                ProjectBean projectBean = new ProjectBean();
                projectBean.setNullDate(true);
                try {
                    long id = Long.parseLong(InfoConst.pendingShareId);
                    projectBean.setOrderId(id);
                    NewProjectDetailsActivity.start(this, projectBean);
                } catch (Exception ignored) {
                    InfoConst.isLoadingDic = false;
                }
            }
        }
        // The flag is static, so the observer is registered once across instances; onDestroy
        // unregisters it and clears the flag, so a recreated HomeActivity registers its own here.
        if (!InfoConst.isCustomNotificationObserved) {
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, true); // 自定义系统通知上报
            InfoConst.isCustomNotificationObserved = true;
        }
    }

    @Override
    protected void onResume() {
        // Each resume while logged in refetches the user, which reaches showHomeUser, and the
        // recommendation settings, which reach showRecommendSettings.
        if (InfoConst.getCurrentUser() != null) {
            LogUtil.error("---------HomeActivity---homePresenter.searchUserInfo();");
            homePresenter.loadUserInfo();
            recommendSettingPresenter.loadRecommendSettings();
        }
        // isInitDone is set when the message tab is tapped while logged out. On the first resume
        // after that with a user present, the message tab is selected once and the flag is
        // cleared.
        if (InfoConst.isInitDone) {
            InfoConst.isInitDone = false;
            if (mBnveMenu != null && InfoConst.getCurrentUser() != null) {
                LogUtils.e(new Object[]{"AutoClick Message = "});
                mBnveMenu.setSelectedItemId(R.id.i_home_message);
                LogUtils.e("NewTag", "GoMessage");
            }
        }
        super.onResume();
        // Waits 2000 ms before handling the push bean, then nulls the field so a later resume does
        // not replay it.
        if (!EmptyUtil.isEmpty(pendingPushBean)) {
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pendingPushBean != null) {
                        handlePushBean(pendingPushBean);
                    }

                    pendingPushBean = null;
                }
            }, 2 * 1000);

        }
    }

    private void handlePushBean(PushBean pendingPushBean) {
        // Supported types are "dataStation", which opens Find tab position 3, "business", which
        // opens a fixed page with the current token as a query parameter, and "web", which opens
        // msgValue. Any other type is ignored.
        switch (pendingPushBean.getMsgType()) {
            case "dataStation":
                openFindTab(3);
                break;
            case "business":
                WebViewUtils.openUrl(activity, String.format("https://m.portal.example/quanyi/shangjihuiyuan?csyaos=2&csyat=%1$s", InfoConst.getToken()));
                break;
            case "web":
                WebViewUtils.openUrl(activity, pendingPushBean.getMsgValue());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points here, so destroying an older instance does not wipe a
        // newer one's reference.
        if (currentActivity == this) {
            currentActivity = null;
        }
        // Resets the shared flag after unregistering, so the next HomeActivity's initListener
        // registers its own observer.
        if (InfoConst.isCustomNotificationObserved) {
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);
            InfoConst.isCustomNotificationObserved = false;
        }
        super.onDestroy();
    }

    /**
     * Switches tabs in code. A negative index changes nothing. Index 2 swaps the fragment but
     * selects no menu item. The later setSelectedItemId can re-enter onNavigationItemSelected,
     * where the now-equal currentPage skips a second showHide.
     */
    public void selectPage(int index) {
        if (index >= 0) {

            LogUtils.e(new Object[]{"CurrentPage = " + this.currentPage + " IndexSelect = " + index});
            if (this.currentPage != index) {
                this.currentPage = index;
                FragmentUtils.showHide(index, fragments);
            }
        }
        if (index == 0) {
            if (fragments[0] != null) {
                ((ProjectFragment) fragments[0]).updateToolbarAlpha();
            }
        } else if (index == 1) {
        } else if (index == 2) {
        } else if (index == 3) {
        } else if (index == 4) {
            if (fragments[4] != null) {
                ((MyFragment) fragments[4]).initImmersionBar();
            }
        }
        if (index == 0) {
            mBnveMenu.setSelectedItemId(R.id.i_home_project);
        } else if (index == 1) {
            mBnveMenu.setSelectedItemId(R.id.i_home_program);
        } else if (index == 3) {
            mBnveMenu.setSelectedItemId(R.id.i_home_message);
        } else if (index == 4) {
            mBnveMenu.setSelectedItemId(R.id.i_home_my);
        }
    }

    /**
     * Used by the "findCurrentIndex" extra and by "dataStation" pushes. The fragment must exist,
     * which is why initView posts this call.
     */
    public void openFindTab(int operateIndex) {
        selectPage(1);
        if (fragments.length > 0) {
            if (fragments[1] != null) {
                ((FindFragment) fragments[1]).selectTab(operateIndex);
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int index = -1;
        switch (item.getItemId()) {
            case R.id.i_home_project:
                index = 0;
                break;
            case R.id.i_home_program:
                index = 1;
                break;
            case R.id.i_home_message:
                if (InfoConst.getCurrentUser() == null) {
                    InfoConst.isInitDone = true;
                    InfoConst.navigateToLogin("e01c1227-3281-11ea-b2c1-00163e0a6a0c");
                    return false;
                }
                index = 3;
                break;
            case R.id.i_home_my:
                index = 4;
                break;
            case R.id.i_home_empty:
                FastPublishProjectActivity.launch(this);
                return false;
            default:
                return false;
        }
        if (index >= 0) {
            if (this.currentPage != index) {
                this.currentPage = index;
                FragmentUtils.showHide(index, fragments);
            }
        }
        if (index == 0) {
            if (fragments[0] != null) {
                ((ProjectFragment) fragments[0]).updateToolbarAlpha();
            }
        } else if (index == 1) {
        } else if (index == 2) {
        } else if (index == 3) {
        } else if (index == 4) {
            if (fragments[4] != null) {
                ((MyFragment) fragments[4]).initImmersionBar();
            }
        }
        return true;
    }

    @Override
    public <M> void onDataUpdated(String oAction, M oBean) {

    }

    @Override
    public void showLoading(String oAction, boolean oState) {

    }

    @Override
    public void showError(String errorAction, int errorCode, String errorMsg) {
        // Error code 101 is treated as an expired login: a non-local logout runs, then a re-login
        // toast is shown.
        if (errorCode == 101) {
            requestLogout(false);
            ToastUtils.showShort("登录失效，请重新登录!");
        } else {
            ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, errorMsg));
        }
    }

    @Override
    public void showHomeUser(boolean isUpdate, UserBean oResult) {
        // Applies the user only when the presenter marks it as an update and the bean is non-null.
        if (isUpdate && oResult != null) {
            HomeActivity.handleLogin(oResult);
        }
    }

    /**
     * Wipes cookies and web storage for both the system WebView and the X5 engine. On API 21 and
     * above it uses the asynchronous removeAllCookies with flush; below that, the older
     * removeAllCookie with a CookieSyncManager sync.
     */
    private static void clearWebData(Context applicationContext) {
        CookieSyncManager.createInstance(applicationContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        WebStorage.getInstance().deleteAllData();

        //清除X5 缓存
        QbSdk.clearAllWebViewCache(applicationContext, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 and 0 are KeyEvent.KEYCODE_BACK and ACTION_DOWN. A second press within 2000 ms exits.
        // For example, presses at t and t+1500 exit, while t+2500 shows the toast again and
        // restarts the window.
        if (keyCode == 4 && event.getAction() == 0) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                ToastUtils.showShort("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppUtils.exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public Fragment[] getFragments() {
        return fragments;
    }

    public static HomeActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Logs out from anywhere. Passing true first asks LoginPresenter for a fresh app token. It
     * then notifies the live fragments, clears notifications, the badge, session, chat cache and
     * web data, and posts "close_setting_activity_tag" on the EventBus.
     */
    public static void requestLogout(boolean isLocal) {
        if (isLocal) {
            new LoginPresenter(null).loadAppToken();

        }
        if (getCurrentActivity() != null && !getCurrentActivity().isDestroyed()) {
            for (int i = 0; getCurrentActivity().getFragments() != null && i < getCurrentActivity().getFragments().length; i++) {
                if (getCurrentActivity().getFragments()[i] != null || i != 2) {
                    ((MvpView) getCurrentActivity().getFragments()[i]).onDataUpdated("Home", "");
                    // The message tab is also told, through IMessageView, to show its messages as
                    // read.
                    if (i == 3) {
                        ((IMessageView) getCurrentActivity().getFragments()[3]).showMessageReadResult(true);
                    }
                }
            }
        }
        NotificationUtil.cancelAllNotifications();
        ShortcutBadger.setBadgeCount(Utils.getApp(), 0);

        InfoConst.clearUserSession();
        YunChatCache.logout();
        InfoConst.resetCheckState();
        YunChatCache.clear();
        // Unregisters the current instance's custom-notification observer directly, without going
        // through InfoConst.isCustomNotificationObserved.
        if (NIMClient.getService(MsgServiceObserve.class) != null && currentActivity != null) {
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(currentActivity.customNotificationObserver, false);
        }
        InfoConst.hasSession = false;
        clearWebData(Utils.getApp());
        RecommendUtils.syncRecommendSettings();
        LogUtil.error("------eventBus---send---tag: close_setting_activity_tag");
        EventBus.getDefault().post(new EventBusBean(), "close_setting_activity_tag");
    }


    /**
     * When a user is already set, oResult must be non-null. It inherits the stored token when its
     * own is empty and gets the unit type for its login id before replacing the current user.
     */
    public static void handleLogin(@org.jetbrains.annotations.Nullable UserBean oResult) {
        if (InfoConst.getCurrentUser() != null) {
            if (EmptyUtil.isEmpty(oResult.getToken())) {
                oResult.setToken(InfoConst.getToken());
            }
            oResult.setUnitType(InfoConst.getUnitType(oResult.getLoginId()));
        }
        InfoConst.setCurrentUser(oResult);


        // The badge is restored from the new user's own stored count, capped at 99 as in
        // handleCustomNotification.
        int badgerNumber = SPUtils.getInstance().getInt(InfoConst.getLoginId() + "BadgerNumberKey", 0);
        if (badgerNumber > 99) {
            ShortcutBadger.setBadgeCount(Utils.getApp(), 99);
        } else {
            ShortcutBadger.setBadgeCount(Utils.getApp(), badgerNumber);
        }

        // Logs into NIM only when not yet logged in. On result code 200 it hooks a sync-complete
        // refresh of the message tab, shown only when that tab is not hidden, and replaces both
        // static auth observers.
        if (!YunChatCache.isLoggedIn && InfoConst.getCurrentUser() != null) {//未登录云信，需要登录
            RequestCallbackWrapper callback = new RequestCallbackWrapper() {
                @Override
                public void onResult(int code, Object result, Throwable exception) {
                    LoginInfo info = (LoginInfo) result;
                    if (code == 200) {
                        // LoginSyncDataStatusObserver 用以监听数据同步完毕通知
                        LoginSyncDataStatusObserver.getInstance().observeSyncCompleted(v -> {
                            //同步数据完成
                            if (getCurrentActivity() != null && getCurrentActivity().getFragments()[3] != null && !getCurrentActivity().getFragments()[3].isHidden()) {
                                ((MessageFragment) getCurrentActivity().getFragments()[3]).onDataUpdated("Home", true);
                            }
                        });
                        // Removes the observer left by an earlier login before registering the new
                        // one.
                        if (otherClientsObserver != null) {
                            NIMClient.getService(AuthServiceObserver.class).observeOtherClients(otherClientsObserver, false);
                        }
                        otherClientsObserver = list -> {
                            if (list != null && list.size() != 0) {
                                OnlineClient onlineClient = list.get(0);
                                onlineClient.getClientType();
                            }
                        };
                        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(otherClientsObserver, true);
                        if (onlineStatusObserver != null) {
                            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
                        }
                        onlineStatusObserver = code1 -> onOnlineStatusChanged(code1);
                        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
                    }
                }
                // Any status first sets isLoggedIn to false. Only LOGINED sets it back to true and
                // registers for push; the other listed codes leave it false.
                private void onOnlineStatusChanged(StatusCode code1) {
                    YunChatCache.isLoggedIn = false;
                    LogUtils.e(new Object[]{"YunChat Login  Result = " + code1.getValue() + "  " + code1});
                    if (code1.wontAutoLogin() || code1 == StatusCode.NET_BROKEN || (code1 == StatusCode.UNLOGIN || code1 == StatusCode.CONNECTING) || code1 == StatusCode.LOGINING || (code1 == StatusCode.KICKOUT)) {

                    } else if (code1 == StatusCode.LOGINED) {
                        YunChatCache.isLoggedIn = true;
                        Push.registerPush(Utils.getApp(), false, new PushInterface() {
                            @Override
                            public void onRegistered(Context context) {

                            }

                            @Override
                            public void onMessage(Context context, Message message) {

                            }

                            @Override
                            public void onUnregistered(Context context) {

                            }

                            @Override
                            public void onNotification(Context context, Message message) {

                            }

                            @Override
                            public void onAliasSet(Context context, String alias) {

                            }

                            @Override
                            public void onConnected(Context context) {

                            }

                            @Override
                            public void onNotificationClicked(Context context, Message message) {

                            }

                            @Override
                            public void onTokenReceived(Context context, String token) {
                                // A push token that differs from the stored one clears
                                // isLocationReady before being saved into pendingKeyword.
                                if (!TextUtils.equals(InfoConst.pendingKeyword, token)) {
                                    InfoConst.isLocationReady = false;
                                }
                                InfoConst.pendingKeyword = token;
                                LogUtils.e(new Object[]{"Home Push RegId = " + token});
                            }
                        });

                    } else if (code1 == StatusCode.KICK_BY_OTHER_CLIENT) {

                    } else if (code1 == StatusCode.FORBIDDEN) {

                    }
                }
            };
            YunChatCache.login(new LoginInfo(InfoConst.getCurrentUser().getyAccId(), InfoConst.getCurrentUser().getyToken()), callback);

            LogUtils.e(new Object[]{"------YunChat Login accId= " + InfoConst.getCurrentUser().getyAccId()});
            // Registers the current instance's custom-notification observer right after starting
            // the NIM login, without checking or setting InfoConst.isCustomNotificationObserved.
            if (currentActivity != null) NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(currentActivity.customNotificationObserver, true); // 自定义系统通知上报
        }
        // Every fragment that implements MvpView gets onDataUpdated("Home", true), whether or not
        // the NIM login ran.
        if (getCurrentActivity() != null) {
            for (Fragment f : getCurrentActivity().getFragments()) {
                if (f != null && (f instanceof MvpView)) {
                    MvpView mainViewFragment = (MvpView) f;
                    mainViewFragment.onDataUpdated("Home", true);
                }
            }
        }
    }

    @Override
    public void showRecommendSettings(SettingAllRecommendBean oResult) {
        // Turns the server's settings into display entries and hands them to RecommendUtils.
        List<SettingRecommendBean> recommendList = buildRecommendList(oResult);
        RecommendUtils.applyRecommendList(recommendList);
    }

    private List<SettingRecommendBean> buildRecommendList(SettingAllRecommendBean oResult) {
        // Builds four entries in order: ALL, NEWS, PLAN and DATA. The first takes allOpenStatus,
        // and the rest take their item flags, so rtnData and its itemOpenStatus must be non-null.
        List<SettingRecommendBean> recommendList = new ArrayList<>();
        SettingRecommendBean recommendBean = new SettingRecommendBean(
                "个性化推荐功能",
                "关闭后无法看到资讯、方案、资料站中的推荐模块",
                oResult.getRtnData().isAllOpenStatus(),
                "ALL",
                "allOpenStatus");
        recommendList.add(recommendBean);
        SettingRecommendBean recommendBean1 = new SettingRecommendBean(
                "个性化推荐资讯",
                "关闭后无法看到资讯中的推荐模块，建议开启以看到更多感兴趣内容",
                oResult.getRtnData().getItemOpenStatus().isNews(),
                "NEWS",
                "news");
        recommendList.add(recommendBean1);
        SettingRecommendBean recommendBean2 = new SettingRecommendBean(
                "个性化推荐方案",
                "关闭后无法看到方案中的推荐模块，建议开启以看到更多感兴趣内容",
                oResult.getRtnData().getItemOpenStatus().isPlan(),
                "PLAN",
                "plan");
        recommendList.add(recommendBean2);
        SettingRecommendBean recommendBean3 = new SettingRecommendBean(
                "个性化推荐资料",
                "关闭后无法看到资料站中的推荐模块，建议开启以看到更多感兴趣内容",
                oResult.getRtnData().getItemOpenStatus().isData(),
                "DATA",
                "data");
        recommendList.add(recommendBean3);
        return recommendList;
    }
}
