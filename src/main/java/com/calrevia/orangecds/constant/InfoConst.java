/*
 * Holds the app's process-wide static state and helpers. This includes server URL templates and
 * the logged-in session (token, login id, unit type and chat credentials), which is cached in
 * static fields and mirrored to preferences through SPUtils. It also holds dictionary lists with
 * code-to-name maps used by pickers and filters. Session getters fill the static fields lazily
 * from preferences or from the cached UserBean, while setCurrentUser, setToken and
 * clearUserSession write or wipe memory and storage together. Each dictionary setter must run
 * before its name lookups and check-state helpers, which otherwise return empty results or do
 * nothing. The rest are stateless formatters for money, statuses and file icons, plus navigation
 * helpers for messages and point tasks.
 */
package com.calrevia.orangecds.constant;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.model.IntegralTask;
import com.calrevia.orangecds.model.MessageBean;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.model.ProjectInfosBean;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.utils.DeviceUtils;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.Utils;
import com.calrevia.orangecds.view.activity.CharsGroupActivity;
import com.calrevia.orangecds.view.activity.HomeActivity;
import com.calrevia.orangecds.view.activity.InvitationRecordActivity;
import com.calrevia.orangecds.view.activity.LoginActivity;
import com.calrevia.orangecds.view.activity.NewProjectDetailsActivity;
import com.calrevia.orangecds.view.activity.VerifiedActivity;
import com.calrevia.orangecds.view.activity.mine.user.UserInfoShowActivity;
import com.calrevia.orangecds.yunchat.YunChatCache;
import com.calrevia.orangecds.yunchat.uikit.common.util.sys.NetworkUtil;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Every member is static, so all screens read and write the same copy of the session, dictionary
 * and flag state for the life of the process.
 */
public class InfoConst {
    /**
     * Cached session token; null or empty means not loaded yet, which makes getToken fall back to
     * preferences and then to the currentUser field.
     */
    private static String token;
    /**
     * Cached login id, filled lazily by getLoginId from the preference stored under phoneKey.
     */
    private static String loginId;
    /**
     * Cached unit type; getUnitType fills it from preferences or generates and stores a new one.
     */
    private static String unitType;
    public static final boolean isDebug = false;

    /**
     * The page templates below are concatenated onto these hosts when the class loads, so a change
     * here flows into every derived constant.
     */
    public static final String appBaseUrl = "https://app.company.example";
    public static final String wwwBaseUrl = "https://www.company.example";
    public static final String mobileBaseUrl = "https://m.company.example";
    public static final String wwwSiteUrl = "https://www.company.example";

    /**
     * Templates use positional String.format specifiers: %1$s is always the first argument and
     * %2$s the second, whatever order they appear in within the string.
     */
    public static final String logoutUrlFormat = mobileBaseUrl + "/logout?csyaos=2&csyat=%1$s";
    public static final String integralUrl = mobileBaseUrl + "/secondary/integral";
    /**
     * Unlike most templates here, the first argument is the path segment before .html and the
     * second fills the token parameter, e.g. String.format(projectDetailUrlFormat, id, token).
     */
    public static final String projectDetailUrlFormat = mobileBaseUrl + "/xiangmu/%1$s.html?type=1&token=%2$s";
    /**
     * Both arguments are joined with an underscore into the page name, and this template has no
     * csyat parameter to fill.
     */
    public static final String technicalPlanUrlFormat = mobileBaseUrl + "/technicalPlan/%1$s_%2$s.html?csyaos=2";
    public static final String invitationUrlFormat = mobileBaseUrl + "/personalCenter/invitation?csyaos=2&csyat=%1$s";
    public static final String membershipRightsUrlFormat = mobileBaseUrl + "/quanyi/shangjihuiyuan?csyaos=2&csyat=%1$s";
    public static final String couponUrlFormat = mobileBaseUrl + "/personalCenter/coupon?csyaos=2&csyat=%1$s";
    public static final String myCollectionUrlFormat = mobileBaseUrl + "/myCollectionList?csyaos=2&csyat=%1$s";
    public static final String myDownloadUrlFormat = mobileBaseUrl + "/myDownloadList?csyaos=2&csyat=%1$s";
    public static final String infoSearchUrlFormat = mobileBaseUrl + "/zixun/search?csyaos=2&csyat=%1$s";
    /**
     * The second argument lands in the path while the first fills csyat, so pass them in that
     * order even though the path appears first in the string.
     */
    public static final String infoCategoryUrlFormat = mobileBaseUrl + "/zixun/%2$s?csyaos=2&csyat=%1$s";
    /** HTML5 simple template page: e.g. jingxuan / shipin / rebang */
    public static final String infoSelectedUrl = mobileBaseUrl + "/zixun/jingxuan?csyaos=2&csyat=%1$s";
    public static final String infoVideoUrl = mobileBaseUrl + "/zixun/shipin?csyaos=2&csyat=%1$s";
    public static final String infoHotListUrl = mobileBaseUrl + "/zixun/rebang?csyaos=2&csyat=%1$s";
    /** Generic mobile page: mobileBaseUrl + path + csyaos + csyat */
    public static final String pageUrlFormat = mobileBaseUrl + "%2$s?csyaos=2&csyat=%1$s";
    /** Question detail: /question/{id}.html */
    public static final String questionUrlFormat = mobileBaseUrl + "/question/%2$s.html?csyaos=2&csyat=%1$s";
    /** Download center search page. */
    public static final String downloadSearchUrl = mobileBaseUrl + "/down/search?csyaos=2&csyat=%1$s";
    /** Download center search result page. */
    public static final String downloadSearchListUrlFormat = mobileBaseUrl + "/down/search/list?keyword=%2$s&csyaos=2&csyat=%1$s";
    /** Document detail: /document/{id}.html */
    public static final String documentUrlFormat = mobileBaseUrl + "/document/%2$s.html?csyaos=2&csyat=%1$s";
    /**
     * Same argument order as the question and document templates: the first argument fills csyat
     * and the second is the id placed before .html.
     */
    public static final String drawingPageUrl = mobileBaseUrl + "/drawing/%2$s.html?csyaos=2&csyat=%1$s";
    /**
     * The agreement and privacy addresses are complete as they stand and take no format arguments;
     * only the type value differs between the agreement pages.
     */
    public static final String agreement01Url = mobileBaseUrl + "/agreement.jhtml?type=agreement01";
    public static final String agreement06Url = mobileBaseUrl + "/agreement.jhtml?type=agreement06";
    public static final String agreement04Url = mobileBaseUrl + "/agreement.jhtml?type=agreement04";
    public static final String agreement05Url = mobileBaseUrl + "/agreement.jhtml?type=agreement05";
    public static final String agreement07Url = mobileBaseUrl + "/agreement.jhtml?type=agreement07";
    public static final String agreement09Url = mobileBaseUrl + "/agreement.jhtml?type=agreement09";
    public static final String privacyListUrl = mobileBaseUrl + "/privacy/list";
    /**
     * downloadUrl below is wwwBaseUrl plus this suffix, so changing either constant moves it.
     */
    public static final String downloadPathSuffix = "/cds_filestorage/download-s/";
    /**
     * A value is appended after the trailing f= by plain concatenation, while
     * fileDownloadUrlFormat inserts its single argument at the same spot on the mobile host.
     */
    public static final String downloadUrlPrefix = "https://down.company.example/microio/file/simple/download/t=original&f=";
    public static final String downloadUrl = wwwBaseUrl + downloadPathSuffix;
    public static final String fileDownloadUrlFormat = "https://m.company.example/microio/file/simple/download/t=original&f=%1$s";


    /**
     * Flat dictionary searched by getDicNameByCode; it stays null until setDicList runs.
     */
    private static List<DicBean> dicList;
    public static List<DicBean> getDicList() {
        return dicList;
    }
    public static void setDicList(List<DicBean> dicList) {
        InfoConst.dicList = dicList;
    }
    /**
     * Linear scan that returns the name of the first entry whose code matches through
     * StringUtils.equalsContent. Returns an empty string when the list is null or no entry
     * matches, so callers never get null from here.
     */
    public static String getDicNameByCode(String code) {
        if (dicList != null) {
            for (int i = 0;i < dicList.size();i++) {
                if (StringUtils.equalsContent(dicList.get(i).getCode(), code)) {
                    return dicList.get(i).getName();
                }
            }
        }
        return "";
    }



    /**
     * Tree-shaped dictionaries, where each top-level DicBean may carry a child list; the name maps
     * flatten those trees into code-to-name lookups.
     */
    private static List<DicBean> industryList;
    private static List<DicBean> designList;
    private static List<DicBean> techList;
    private static Map<String, String> industryNameMap;
    private static Map<String, String> designNameMap;
    private static Map<String, String> techNameMap;



    /**
     * Project type, source and status dictionaries; each name map is rebuilt from scratch by its
     * setter and stays null until that setter has run.
     */
    private static List<DicBean> projectTypeList;
    private static List<DicBean> sourceList;
    private static List<DicBean> statusList;
    private static Map<String, String> sourceNameMap;
    private static Map<String, String> statusNameMap;
    private static Map<String, String> projectTypeNameMap;
    /**
     * The getters return the very list the setter stored, so setCheck calls made by callers change
     * the same entries that applyUserChecks and resetCheckState later walk.
     */
    public static List<DicBean> getIndustryList() {
        return industryList;
    }
    public static List<DicBean> getDesignList() {
        return designList;
    }
    public static List<DicBean> getTechList() {
        return techList;
    }
    public static List<DicBean> getProjectTypeList() {
        return projectTypeList;
    }
    public static List<DicBean> getSourceList() {
        return sourceList;
    }
    public static List<DicBean> getStatusList() {
        return statusList;
    }
    public static Map<String, String> getStatusNameMap() {
        return statusNameMap;
    }


    public static final String firstOpenKey = "first_open";
    public static final String badgerNumberKey = "BadgerNumberKey";
    public static final String isAllowKey = "is_allow";


    /**
     * Set by handleIntegralTask when a task's info id equals SHARE_PROJECT ignoring case; it
     * starts as an empty string and is not reset anywhere in this class.
     */
    public static String shareProjectTaskInfoId = "";
    public static List<String> cachedTextList;
    /**
     * The app version name, read once when this class is first loaded.
     */
    public static String systemInfo = AppUtils.getAppVersionName();
    public static String pendingTitle = "";
    public static String pendingLink = "";
    /** 外部链接（?type=a&id=b）带入的类型与ID，type 为 "1" 时打开项目详情 */
    public static String pendingOrderId = "";
    public static String pendingShareId = "";



    public static final String alipayAppId = "YOUR_ALIPAY_APP_ID";
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";




    //-----------------------------------------------------------【前置】------------------------------------------------------------//

    public static String getUnitType(String channel) {
        // Lazy load in three steps: the cached field, then the stored preference, then a fresh id
        // from DeviceUtils.getUniqueId. That id is saved, so later calls, even after a restart,
        // return the same value. channel only matters on the last step; once a value is cached or
        // stored it is ignored.
        if (StringUtils.isEmpty(unitType)) {
            if (SPUtils.getInstance().contains(uniTypeKey)) {
                unitType = SPUtils.getInstance().getString(uniTypeKey);
            } else {
                unitType = DeviceUtils.getUniqueId(channel);
                SPUtils.getInstance().put(uniTypeKey, unitType);
            }
        }
        return unitType;
    }

    public static String getToken() {
        // Falls back from the cached field to preferences and then to the currentUser field, which
        // is read directly rather than through getCurrentUser. A token taken from the user is
        // written back with SPUtils' commit flag set, so it is on disk before the call returns.
        if (StringUtils.isEmpty(token)) {
            if (SPUtils.getInstance().contains(tokenKey)) {
                token = SPUtils.getInstance().getString(tokenKey);
            } else {
                if (currentUser != null) {
                    token = currentUser.getToken();
                    SPUtils.getInstance().put(tokenKey,token,true);
                } else {
                    token = "";
                }
            }
        }
        // Turns a null stored or user token into an empty string, so callers can test emptiness
        // without a null check.
        if (EmptyUtil.isEmpty(token)) {
            token = "";
        }
        return token;
    }

    /**
     * Replaces the session token in memory and in preferences; the stored user is left as it is.
     */
    public static void setToken(String newToken) {
        // Written with the commit flag set, like the other session keys in setCurrentUser, so the
        // new value is stored when the call returns.
        token = newToken;
        SPUtils.getInstance().put(tokenKey, newToken, true);
    }

    /** 上次登录输入的手机号，退出登录后仍保留 */
    public static String getLoginPhone() {
        // Kept under its own key, which clearStoredUserPrefs does not remove, so the last entered
        // phone survives a logout.
        return SPUtils.getInstance().getString(loginPhoneKey);
    }

    public static void saveLoginPhone(String phone) {
        SPUtils.getInstance().put(loginPhoneKey, phone);
    }

    public static String getLoginId() {
        // Same fallback order as getToken: cached field, then the preference under phoneKey, then
        // currentUser. An id copied from the user is stored without the commit flag. With neither
        // source the field becomes an empty string, and the lookup is repeated on every later
        // call.
        if (TextUtils.isEmpty(loginId) || TextUtils.equals("", loginId)) {
            if (SPUtils.getInstance().contains(phoneKey)) {
                loginId = SPUtils.getInstance().getString(phoneKey);
            } else {
                if (currentUser != null) {
                    loginId = currentUser.getLoginId();
                    SPUtils.getInstance().put(phoneKey, loginId);
                } else {
                    loginId = "";
                }
            }
        }
        return loginId;
    }

    /** 去掉末尾的逗号 */
    public static String trimTrailingComma(String str) {
        // Drops only one trailing comma: "a,b," becomes "a,b" and "a,b,," becomes "a,b,". Null or
        // empty input is returned unchanged.
        if (StringUtils.isEmpty(str)) {
            return str;
        }

        if (str.endsWith(",")) {
            return str.substring(0,str.lastIndexOf(","));
        } else {
            return str;
        }
    }

    public static boolean isLoggedIn() {
        // Login state is judged only by whether getToken yields a non-empty value, which may read
        // preferences or the cached user along the way.
        return !EmptyUtil.isEmpty(getToken());
    }

    public static boolean requireLogin(boolean navigateToLogin) {
        // startActivity only queues the login screen, so the second isLoggedIn check right after
        // it still returns false. Callers should treat false as "stop here" and let the login
        // screen take over.
        if (navigateToLogin && !isLoggedIn()) {
            ActivityUtils.startActivity(LoginActivity.class);
        }
        return isLoggedIn();
    }

    //-----------------------------------------------------------【Static 方法】------------------------------------------------------------//

    /** 用户信息存储处理，通过静态变量可以实现其他Activity的即时信息共享 */
    private static UserBean currentUser;
    /**
     * Preference keys for the session. clearStoredUserPrefs removes exactly the five that
     * setCurrentUser writes, leaving loginPhoneKey in place.
     */
    private static final String phoneKey = "phone";
    private static final String tokenKey = "toKen";
    private static final String uniTypeKey = "uniType";
    private static final String loginPhoneKey = "loginPhone";
    private static final String yunChatAccountKey = "yunChatAccount";
    private static final String yunChatTokenKey = "yunChatToken";

    /**
     * 获取持久化存储的登录信息实例
     */
    public static UserBean getCurrentUser() {
        // Rebuilds a user only when a non-empty token is stored. The new UserBean gets the token,
        // login id, unit type and both chat credentials from preferences, and the cached token,
        // loginId and unitType fields are overwritten to match. Other UserBean fields keep
        // whatever its constructor sets. With no stored token this returns null until
        // setCurrentUser is called.
        if (currentUser == null) {
            if (SPUtils.getInstance().contains(tokenKey) && !StringUtils.isEmpty(SPUtils.getInstance().getString(tokenKey))) {
                currentUser = new UserBean();
                token = SPUtils.getInstance().getString(tokenKey);
                currentUser.setToken(token);
                loginId = SPUtils.getInstance().getString(phoneKey);
                currentUser.setLoginId(loginId);
                unitType = SPUtils.getInstance().getString(uniTypeKey);
                currentUser.setUnitType(unitType);
                currentUser.setyAccId(SPUtils.getInstance().getString(yunChatAccountKey));
                currentUser.setyToken(SPUtils.getInstance().getString(yunChatTokenKey));
            }
        }
        return currentUser;
    }

    /** 未登录时返回-1 */
    public static long getUserId() {
        // Reads the currentUser field directly, so this returns -1 until getCurrentUser or
        // setCurrentUser has filled it, even when a token is stored.
        if (currentUser == null) {
            return -1L;
        }
        return currentUser.getUserId();
    }

    public static void clearUserSession() {
        // setCurrentUser(null) only nulls the field and writes nothing, so clearStoredUserPrefs is
        // what removes the stored keys. unitType stays cached and the saved login phone is kept,
        // so the next getUnitType returns the old value without reading preferences.
        YunChatCache.isLoggedIn = false;
        currentUser = null;
        token = "";
        loginId = "";
        setCurrentUser(null);
        clearStoredUserPrefs();
    }

    private static String findKeyByValue(Map<String, String> map, String value) {
        // Scans every entry without stopping, so when several codes share one name the last one
        // visited wins, and HashMap iteration order decides which that is. Returns an empty string
        // when no value matches; the callers test containsValue first.
        String key = "";
        for(Map.Entry<String, String> entry : map.entrySet()) {
            if(entry.getValue().equals(value)) { //对Map中的键值对逐个判断
                key = entry.getKey();        //存在这样的键值对，就把key取出
            }
        }
        return key;
    }

    /**
     * 登录成功后手动持久化注入用户信息
     */
    public static void setCurrentUser(@Nullable UserBean user) {
        // Token, unit type and login id are written with the commit flag, while the two chat
        // credentials use the default put. Passing null only clears the field and leaves stored
        // values, which is why clearUserSession follows it with clearStoredUserPrefs.
        currentUser = user;
        if (currentUser != null) {
            token = currentUser.getToken();
            SPUtils.getInstance().put(tokenKey,token,true);
            unitType = currentUser.getUnitType();
            SPUtils.getInstance().put(uniTypeKey, unitType,true);
            loginId = currentUser.getLoginId();
            SPUtils.getInstance().put(phoneKey, loginId,true);

            SPUtils.getInstance().put(yunChatAccountKey, currentUser.getyAccId());
            SPUtils.getInstance().put(yunChatTokenKey, currentUser.getyToken());
        }
    }

    public static void clearStoredUserPrefs() {
        SPUtils.getInstance().remove(tokenKey, true);
        SPUtils.getInstance().remove(uniTypeKey,true);
        SPUtils.getInstance().remove(phoneKey, true);
        SPUtils.getInstance().remove(yunChatAccountKey, true);
        SPUtils.getInstance().remove(yunChatTokenKey, true);
        // Logs whether the token key is still present after removal, which should read false.
        LogUtils.e("User = " + SPUtils.getInstance().contains(tokenKey));
    }


    /** 按当前用户的行业、设计类型同步选中状态 */
    public static void applyUserChecks() {
        // Without a user, every child entry in both trees is unchecked. With a user, each tree is
        // reset first and then the children whose code appears in the user's comma-separated field
        // are checked. Top-level entries are never changed here. The loops call
        // getChildList().size() with no null test, so every top-level entry must hold a child
        // list.
        if (currentUser == null) {
            if (hasIndustryList()) {
                for (int i = 0;i < getIndustryList().size();i++) {
                    for (int j = 0;j < getIndustryList().get(i).getChildList().size();j++) {
                        getIndustryList().get(i).getChildList().get(j).setCheck(false);
                    }
                }
            }
            if (hasDesignList()) {
                for (int i = 0;i < getDesignList().size();i++) {
                    for (int j = 0;j < getDesignList().get(i).getChildList().size();j++) {
                        getDesignList().get(i).getChildList().get(j).setCheck(false);
                    }
                }
            }
        } else {
            if (hasIndustryList()) {
                //重置
                for (int i = 0;i < getIndustryList().size();i++) {
                    for (int j = 0;j < getIndustryList().get(i).getChildList().size();j++) {
                        getIndustryList().get(i).getChildList().get(j).setCheck(false);
                    }
                }
                // Example: an industry field of "a,b" checks the children coded a and b wherever
                // they sit under any parent; a null field leaves everything unchecked after the
                // reset.
                String[] array = currentUser.getIndustryField() != null ? currentUser.getIndustryField().split(",") : null;
                if (array != null && array.length > 0) {
                    for (String text : array) {
                        for (int i = 0; i < getIndustryList().size();i++) {
                            for (int j = 0;j < getIndustryList().get(i).getChildList().size();j++) {
                                if (TextUtils.equals(text, getIndustryList().get(i).getChildList().get(j).getCode())) {
                                    getIndustryList().get(i).getChildList().get(j).setCheck(true);
                                }
                            }
                        }
                    }
                }
            }

            if (hasDesignList()) {
                //重置
                for (int i = 0;i < getDesignList().size();i++) {
                    for (int j = 0;j < getDesignList().get(i).getChildList().size();j++) {
                        getDesignList().get(i).getChildList().get(j).setCheck(false);
                    }
                }
                // Design types follow the same rule as industry fields: split on commas, then
                // match child codes exactly with TextUtils.equals.
                String[] array = currentUser.getDesignType() != null ? currentUser.getDesignType().split(",") : null;
                if (array != null && array.length > 0) {
                    for (String text : array) {
                        for (int i = 0; i < getDesignList().size();i++) {
                            for (int j = 0;j < getDesignList().get(i).getChildList().size();j++) {
                                if (TextUtils.equals(text, getDesignList().get(i).getChildList().get(j).getCode())) {
                                    getDesignList().get(i).getChildList().get(j).setCheck(true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Process-wide flags shared between screens; none is saved to preferences here, so each starts
     * false on every launch.
     */
    public static boolean isPushEnabled = false;
    public static boolean isLocationReady = false;
    /** 注册成功后是否上报设备信息（ByteBuriedPointPresenter.reportDeviceInfo） */
    public static boolean byteReportEnabled = false;
    public static boolean loginChanged = false;
    public static boolean loginPageShowing = false;
    public static boolean hasSession = false;
    public static boolean isPushTokenUploaded = false;
    public static boolean isCustomNotificationObserved = false;
    //-----------------------------------------------------------【Static 方法】------------------------------------------------------------//






    //------------------------------------------------------------【行业 + 设计】------------------------------------------------------------//




    public static boolean hasIndustryList() {
        // setIndustryList assigns this list together with industryNameMap, so a true result also
        // means the name map is ready.
        return industryList != null;
    }
    /**
     * Keeps the caller's list and rebuilds the code-to-name map from the top level and one level
     * of children. Null children and null child lists are skipped, deeper levels are ignored, and
     * a repeated code keeps the name seen last.
     */
    public static void setIndustryList(@NonNull List<DicBean> valueList) {
        industryList = valueList;
        industryNameMap = new HashMap<>();
        for (DicBean bean : industryList) {
            industryNameMap.put(bean.getCode(),bean.getName());
            for (int i = 0;bean.getChildList() != null && i < bean.getChildList().size();i++) {
                DicBean deeperBean = bean.getChildList().get(i);
                if (deeperBean != null) {
                    industryNameMap.put(deeperBean.getCode(),deeperBean.getName());
                }
            }
        }
    }

    /**
     * isCode selects the direction: true maps a code to its name with a direct map lookup, false
     * maps a name back to its code through findKeyByValue. An unloaded dictionary, empty input or
     * unknown key all give an empty string, never null.
     */
    public static String getIndustryName(String name, boolean isCode) {
        String realName = "";
        if (hasIndustryList()) {
            if (!TextUtils.isEmpty(name) && !TextUtils.equals("", name)) {
                if (isCode) {
                    realName = industryNameMap.get(name);
                } else {
                        if (industryNameMap.containsValue(name)) {
                            realName = findKeyByValue(industryNameMap,name);
                    }
                }
            }
        }

        return StringUtils.isEmpty(realName) ? "" : realName;
    }

    public static boolean hasProjectTypeList() {
        return projectTypeList != null;
    }
    /**
     * Flattens the top level and one child level into projectTypeNameMap under the same rules as
     * setIndustryList.
     */
    public static void setProjectTypeList(@NonNull List<DicBean> valueList) {
        projectTypeList = valueList;
        projectTypeNameMap = new HashMap<>();
        for (DicBean bean : projectTypeList) {
            projectTypeNameMap.put(bean.getCode(),bean.getName());
            for (int i = 0;bean.getChildList() != null && i < bean.getChildList().size();i++) {
                DicBean deeperBean = bean.getChildList().get(i);
                if (deeperBean != null) {
                    projectTypeNameMap.put(deeperBean.getCode(),deeperBean.getName());
                }
            }
        }
    }

    public static boolean hasSourceList() {
        return sourceList != null;
    }
    /**
     * Source, status and service dictionaries are flat: only top-level codes go into their maps,
     * so a child entry's code is not found by their name getters.
     */
    public static void setSourceList(@NonNull List<DicBean> valueList) {
        sourceList = valueList;
        sourceNameMap = new HashMap<>();
        for (DicBean bean : sourceList) {
            sourceNameMap.put(bean.getCode(),bean.getName());
        }
    }
    /**
     * Maps code to name only and returns the map result as is. An unknown code therefore gives
     * null rather than an empty string, while before setSourceList runs the result is an empty
     * string.
     */
    public static String getSourceName(String name) {
        String realName = "";
        if (sourceNameMap != null) {
            realName = sourceNameMap.get(name);
        }
        return realName;
    }

    public static boolean hasStatusList() {
        return statusList != null;
    }
    public static void setStatusList(@NonNull List<DicBean> valueList) {
        statusList = valueList;
        statusNameMap = new HashMap<>();
        for (DicBean bean : statusList) {
            statusNameMap.put(bean.getCode(),bean.getName());
        }
    }
    /**
     * Same contract as getSourceName: an empty string before setStatusList runs, and null for a
     * code the map lacks.
     */
    public static String getStatusName(String name) {
        String realName = "";
        if (statusNameMap != null) {
            realName = statusNameMap.get(name);
        }
        return realName;
    }

    /**
     * Two-way lookup with the same rules as getIndustryName, over the project type map built by
     * setProjectTypeList.
     */
    public static String getProjectTypeName(String name, boolean isCode) {
        String realName = "";
        if (hasProjectTypeList()) {
            if (!TextUtils.isEmpty(name) && !TextUtils.equals("", name)) {
                if (isCode) {
                    realName = projectTypeNameMap.get(name);
                } else {
                    if (projectTypeNameMap.containsValue(name)) {
                        realName = findKeyByValue(projectTypeNameMap,name);
                    }
                }
            }
        }
        return StringUtils.isEmpty(realName) ? "" : realName;
    }

    public static boolean hasDesignList() {
        return designList != null;
    }
    public static void setDesignList(@NonNull List<DicBean> valueList) {
        designList = valueList;
        designNameMap = new HashMap<>();
        for (DicBean bean : designList) {
            designNameMap.put(bean.getCode(),bean.getName());
            for (int i = 0;bean.getChildList() != null && i < bean.getChildList().size();i++) {
                DicBean deeperBean = bean.getChildList().get(i);
                if (deeperBean != null) {
                    designNameMap.put(deeperBean.getCode(),deeperBean.getName());
                }
            }
        }
    }

    /**
     * Only null is turned into an empty string here; that is the only miss a map lookup or
     * findKeyByValue can produce besides an empty match.
     */
    public static String getDesignName(String name, boolean isCode) {
        String realName = "";
        if (hasDesignList()) {
            if (!TextUtils.isEmpty(name) && !TextUtils.equals("", name)) {
                if (isCode) {
                    realName = designNameMap.get(name);
                } else {
                    if (designNameMap.containsValue(name)) {
                        realName = findKeyByValue(designNameMap,name);
                    }
                }
            }
        }
        return realName == null ? "" : realName;
    }

    /**
     * Tests the map rather than the list; setTechList assigns both, so the answer is the same
     * either way once the setter has run.
     */
    public static boolean hasTechList() {
        return techNameMap != null;
    }
    /**
     * Goes one level deeper than the other tree setters: top-level, child and grandchild codes all
     * land in techNameMap, so getTechName resolves codes from any of the three levels. Null
     * children and grandchildren are skipped.
     */
    public static void setTechList(@NonNull List<DicBean> valueList) {
        techList = valueList;
        techNameMap = new HashMap<>();
        for (DicBean bean : techList) {
            techNameMap.put(bean.getCode(),bean.getName());
            for (int i = 0;bean.getChildList() != null && i < bean.getChildList().size();i++) {
                DicBean deeperBean = bean.getChildList().get(i);
                if (deeperBean != null) {
                    techNameMap.put(deeperBean.getCode(),deeperBean.getName());
                    for (int j = 0;deeperBean.getChildList() != null && j < deeperBean.getChildList().size();j++) {
                        if (deeperBean.getChildList().get(j) != null) {
                            techNameMap.put(deeperBean.getChildList().get(j).getCode(),deeperBean.getChildList().get(j).getName());
                        }
                    }
                }
            }
        }
    }

    /**
     * Two-way lookup over all three flattened levels; the name-to-code direction returns whichever
     * matching code findKeyByValue meets last.
     */
    public static String getTechName(String name, boolean isCode) {
        String realName = "";
        if (hasTechList()) {
            if (!TextUtils.isEmpty(name) && !TextUtils.equals("", name)) {
                if (isCode) {
                    realName = techNameMap.get(name);
                } else {
                    if (techNameMap.containsValue(name)) {
                        realName = findKeyByValue(techNameMap,name);
                    }
                }
            }
        }
        return realName == null ? "" : realName;
    }

    /* ------------------------------ < 服务 > ------------------------------ */
    private static List<DicBean> serviceList;
    /**
     * Built by setServiceList from top-level entries only, and null until then.
     */
    private static Map<String, String> serviceNameMap;

    public static List<DicBean> getServiceList() {
        return serviceList;
    }
    public static boolean hasServiceList() {
        return serviceList != null;
    }
    public static void setServiceList(@NonNull List<DicBean> valueList) {
        serviceList = valueList;
        serviceNameMap = new HashMap<>();
        for (DicBean bean : serviceList) {
            serviceNameMap.put(bean.getCode(),bean.getName());
        }
    }
    /**
     * Flat two-way lookup with the same empty-string rules as the design and tech getters.
     */
    public static String getServiceName(String name, boolean isCode) {
        String realName = "";
        if (hasServiceList()) {
            if (!TextUtils.isEmpty(name) && !TextUtils.equals("", name)) {
                if (isCode) {
                    realName = serviceNameMap.get(name);
                } else {
                    if (serviceNameMap.containsValue(name)) {
                        realName = findKeyByValue(serviceNameMap,name);
                    }
                }
            }
        }
        return realName == null ? "" : realName;
    }
    /* ------------------------------ < 服务 > ------------------------------ */

    public static void resetCheckState() {
        // Unlike applyUserChecks, this also clears each parent's check flag and sets its
        // leftSumCount to zero. It tolerates null child lists and null children. A tree that is
        // not loaded yet is skipped.
        if (hasIndustryList()) {
            for (int i = 0;i < industryList.size();i++) {
                List<DicBean> childList = industryList.get(i).getChildList();
                for (int j = 0;childList != null && j < childList.size();j++) {
                    if (childList.get(j) != null) {
                        childList.get(j).setCheck(false);
                    }
                }
                //父类状态也一键清除
                industryList.get(i).setCheck(false);
                //角标一键清零
                industryList.get(i).setLeftSumCount(0);
            }
        }
        if (hasDesignList()) {
            for (int i = 0;i < designList.size();i++) {
                List<DicBean> childList = designList.get(i).getChildList();
                for (int j = 0;childList != null && j < childList.size();j++) {
                    if (childList.get(j) != null) {
                        childList.get(j).setCheck(false);
                    }
                }
                designList.get(i).setCheck(false);
                designList.get(i).setLeftSumCount(0);
            }
        }
    }


    //------------------------------------------------------------【行业 + 设计】------------------------------------------------------------//

    public static long lastLoadTime = -1;
    public static boolean isNetworkAvailable = false;
    public static boolean isLoadingDic = false;

    /**
     * 启动主页
     */
    public static void navigateToHome() {
        // Works from the top activity reported by Utils.getTopActivity. When that is already
        // HomeActivity only a log line is written. When there is none, or it is not an Activity,
        // nothing happens and the request is dropped.
        Context topContext = Utils.getTopActivity();
        if (topContext != null && topContext instanceof HomeActivity) {
            LogUtils.e("已在主界面中！");
        } else {
            if (topContext != null && topContext instanceof Activity) {
                ((Activity) topContext).startActivity(new Intent(topContext,HomeActivity.class));
            }
        }
    }

    /**
     * 启动登录页
     */
    public static void navigateToLogin(String touchId) {
        // Same guard as navigateToHome, checked against LoginActivity, so no second login screen
        // is pushed while one is on top; touchId travels as the TouchId extra.
        Context topContext =  Utils.getTopActivity();
        if (topContext != null && topContext instanceof LoginActivity) {
            LogUtils.e("已在登录页中！");
        } else {
            if (topContext != null && topContext instanceof Activity) {
                Intent intent = new Intent(topContext, LoginActivity.class);
                intent.putExtra("TouchId", touchId);
                topContext.startActivity(intent);
            }
        }
    }

    public static long lastRefreshTime = -1;
    public static void refreshHome() {
        HomeActivity.requestLogout(true);
    }

    public static void syncHomeUser(@Nullable UserBean user) {
        HomeActivity.handleLogin(user);
    }



    public static String getErrorMessage(int code,String msg) {
        // The given message wins whenever it is non-empty. Only an empty one is replaced: with a
        // network hint when NetworkUtil reports no connection, and with a server-connection hint
        // otherwise.
        String codeMsg = msg;
        if (StringUtils.isEmpty(codeMsg)){
            if (!NetworkUtil.isNetAvailable(Utils.getApp())) {
                codeMsg = "网络异常，请检查网络后重试";
            } else {
                codeMsg = "服务器连接异常，请稍后重试";
            }
        }
        return codeMsg;
    }
    public static int retryLimit = 3;

    /** 文件名长度大于50时截取并保留后缀，截取后的文件已存在则删除 */
    public static String truncateFileName(String filePath,String fileName) {
        // Names of 50 characters or fewer pass through untouched. Longer ones keep their extension
        // and are cut to exactly 50: a 60-character name ending in .pdf keeps its first 46
        // characters plus .pdf. A dot at index 0 is not treated as an extension. When filePath is
        // given and a file with the shortened name already exists there, that file is deleted
        // before the name is returned.
        String currentFileName = fileName;
        if (!StringUtils.isEmpty(currentFileName) && currentFileName.length() > 50) {
            String suffaxe = "";
            int suffixSplit = currentFileName.lastIndexOf(".");
            if (suffixSplit > 0) {
                suffaxe = currentFileName.substring(suffixSplit);
            }
            currentFileName = currentFileName.substring(0,50-suffaxe.length()) + suffaxe;
            if (!StringUtils.isEmpty(filePath) && FileUtils.isFileExists(filePath + currentFileName)) {
                FileUtils.delete(filePath + currentFileName);
            }
        }
        return currentFileName;
    }



    /* -------------------------------- 态势 -------------------------------- */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * dateFormat above gives year, month and day joined by dots; this one adds hours and minutes
     * on a 24-hour clock. Both are single shared instances.
     */
    public static final DateFormat TIME_FORMAT = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    public static String pendingKeyword = "";
    public static boolean pendingFlag = false;
    public static boolean isRefreshing;

    /** 单位分，取整到元 */
    public static String formatPriceYuan(long integer) {
        // Converts fen to whole yuan by integer division, dropping the remainder: 199 becomes ¥1
        // and 12345 becomes ¥123. Anything under 100, including negative amounts, shows as ¥0.
        String text = "";
        if (integer < 100) {
            text = "¥0";
        } else {
            long resultInt = integer / 100;
            text = "¥" + resultInt;
        }
        return text;
    }

    public static boolean isInitDone = false;

    /** 格式化货币显示文本,单位：分 */
    public static String formatMoney(long integer,boolean isBx) {
        // Input is in fen. With isBx the amount becomes yuan with thousands separators, up to two
        // decimals and no currency sign: 123456 gives 1,234.56, and zero or less gives 0.
        String text = "";
        if (isBx) {
            double resultDouble = 0;
            if (integer <= 0) {
            } else {
                resultDouble = divideWithScale((double) integer,100,2);
            }
            DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###,###,###,###,###,###,###,##0.##");//格式化设置
            text = decimalFormat.format(resultDouble);
        } else {
            // Grouping is off, so amounts in 万 or 亿 print without separators. NumberFormat's
            // default fraction limit lets the two-decimal result through unchanged.
            NumberFormat formatter= NumberFormat.getInstance();
            formatter.setGroupingUsed(false);//不使用分组分隔符
            // Below 9000000000 fen the unit is 10,000 yuan: 25000000 fen prints ¥25万. From that
            // threshold up to 99999999999999999 the unit is 100 million yuan, so 9000000000 prints
            // ¥0.9亿 and 12000000000 prints ¥1.2亿. Larger amounts fall back to grouped yuan with no
            // sign or unit.
            if (integer >= 9000000000L) {
                if (integer <= 99999999999999999L) {
                    text = "¥" + formatter.format(divideWithScale((double) integer,10000000000D,2)) + "亿";
                } else {
                    double resultDouble = divideWithScale((double) integer,100,2);
                    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###.##");//格式化设置
                    text = decimalFormat.format(resultDouble);
                }
            } else {
                double resultDouble = divideWithScale((double) integer,1000000,2);
                text = "¥" + formatter.format(resultDouble) + "万";
            }
        }
        return text;
    }
    /**
     * Both operands pass through Double.toString before becoming BigDecimals, so a value such as
     * 0.1 enters as the decimal 0.1 rather than its binary expansion. The quotient is rounded
     * half-up to scale places: 12345 / 100 at scale 2 gives 123.45 and 1 / 3 gives 0.33.
     */
    private static double divideWithScale(double first, double second, int scale) {
        return new BigDecimal(Double.toString(first)).divide(new BigDecimal(Double.toString(second)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 项目状态 */
    public static String getOrderStatusText(String statusCode) {
        // Exact string match on the codes 1 to 9 and 99; any other code, or an empty one, gives an
        // empty string.
        String msg = "";
        if (!TextUtils.isEmpty(statusCode) && !TextUtils.equals("",statusCode)) {
            if ("1".equals(statusCode)) {
                msg = "待受理";
            } else if ("2".equals(statusCode)) {
                msg = "招标中";
            } else if ("3".equals(statusCode)) {
                msg = "待签约";
            } else if ("4".equals(statusCode)) {
                msg = "待付款";
            } else if ("5".equals(statusCode)) {
                msg = "待交付";
            } else if ("6".equals(statusCode)) {
                msg = "待评价";
            } else if ("7".equals(statusCode)) {
                msg = "已完成";
            } else if ("8".equals(statusCode)) {
                msg = "已暂停";
            } else if ("9".equals(statusCode)) {
                msg = "已关闭";
            } else if ("99".equals(statusCode)) {
                msg = "无效";
            }
        }
        return msg;
    }

    /** 商品类型 */
    public static String getProductTypeText(String productCode) {
        // Exact match on the listed product codes only; any other code returns an empty string, so
        // callers must cope with a blank label.
        String msg = "";
        if (!TextUtils.isEmpty(productCode) && !TextUtils.equals("",productCode)) {
            if ("1001".equals(productCode)) {
                msg = "项目咨询费";
            } else if ("2001".equals(productCode)) {
                msg = "项目信息费";
            } else if ("3001".equals(productCode)) {
                msg = "项目方案费";
            } else if ("4001".equals(productCode)) {
                msg = "技术方案费";
            } else if ("5001001".equals(productCode)) {
                msg = "开通金牌会员";
            } else if ("1001001".equals(productCode)) {
                msg = "金牌会员项目经理服务";
            } else if ("1001002".equals(productCode)) {
                msg = "银牌会员项目经理服务";
            } else if ("1001003".equals(productCode)) {
                msg = "普通会员项目经理服务";
            } else if ("5001002".equals(productCode)) {
                msg = "续费金牌会员";
            }
        }
        return msg;
    }

    /** 订单支付状态 */
    public static String getPaymentStatusText(String statusCode) {
        // Unlike the order status mapping, unknown or empty codes here return the 未知 label rather
        // than an empty string.
        String msg = "未知";
        if (!TextUtils.isEmpty(statusCode) && !TextUtils.equals("", statusCode)) {
            if ("0000".equals(statusCode)) {
                msg = "待支付";
            } else if ("1002".equals(statusCode)) {
                msg = "已完成";
            } else if ("1004".equals(statusCode)) {
                msg = "已取消";
            } else if ("1005".equals(statusCode)) {
                msg = "已失效";
            }
        }
        return msg;
    }

    /** 合作类型文本提取 */
    public static String getCooperationTypeText(String cooperationType) {
        // Starts from the 其他 label; codes 1 to 5 replace it, and any other value keeps it.
        String msg = "其他";
        if (!TextUtils.isEmpty(cooperationType) && !TextUtils.equals("", cooperationType)) {
            if ("1".equals(cooperationType)) {
                msg = "意向评估";
            } else if ("2".equals(cooperationType)) {
                msg = "委托定向开发";
            } else if ("3".equals(cooperationType)) {
                msg = "合作开发";
            } else if ("4".equals(cooperationType)) {
                msg = "技术引进";
            } else if ("5".equals(cooperationType)) {
                msg = "外购产品";
            } else if ("6".equals(cooperationType)) {

            }
        }
        return msg;
    }
    /* -------------------------------- 态势 -------------------------------- */

    /* -------------------------------- 文件系统图标 -------------------------------- */
    public static FileInfoBean applyFileIcon(@NonNull FileInfoBean bean) {
        // Chooses an icon by the lower-cased ending of the file name. Groups are tested in this
        // order: image, Word, PowerPoint, Excel, text, audio-and-video, PDF and archive. The first
        // match wins and anything else gets the generic icon, so "Plan.DOCX" gets the Word icon
        // and audio endings such as .mp3 share the video icon. The bean is changed in place and
        // returned; its file name must not be null.
        if(bean.getFileName().toLowerCase().endsWith(".jpg")||bean.getFileName().toLowerCase().endsWith(".png")||bean.getFileName().toLowerCase().endsWith(".gif")
                ||bean.getFileName().toLowerCase().endsWith(".bmp")
                ||bean.getFileName().toLowerCase().endsWith(".jpeg")
                ||bean.getFileName().toLowerCase().endsWith(".tiff")
                ||bean.getFileName().toLowerCase().endsWith(".pcx")
                ||bean.getFileName().toLowerCase().endsWith(".tga")
                ||bean.getFileName().toLowerCase().endsWith(".exif")
                ||bean.getFileName().toLowerCase().endsWith(".fpx")
                ||bean.getFileName().toLowerCase().endsWith(".svg")
                ||bean.getFileName().toLowerCase().endsWith(".psd")
                ||bean.getFileName().toLowerCase().endsWith(".cdr")
                ||bean.getFileName().toLowerCase().endsWith(".pcd")
                ||bean.getFileName().toLowerCase().endsWith(".dxf")
                ||bean.getFileName().toLowerCase().endsWith(".ufo")
                ||bean.getFileName().toLowerCase().endsWith(".eps")
                ||bean.getFileName().toLowerCase().endsWith(".ai")
                ||bean.getFileName().toLowerCase().endsWith(".raw")
                ||bean.getFileName().toLowerCase().endsWith(".wmf")
                ){
            bean.setDrawable(R.mipmap.projectinfo_img);
        }else if(bean.getFileName().toLowerCase().endsWith(".doc")||bean.getFileName().toLowerCase().endsWith(".docx")
                ||bean.getFileName().toLowerCase().endsWith(".docx")||bean.getFileName().toLowerCase().endsWith(".wps")){
            bean.setDrawable(R.mipmap.projectinfo_word);
        }else if(bean.getFileName().toLowerCase().endsWith(".ppt")||bean.getFileName().toLowerCase().endsWith(".pptx")){
            bean.setDrawable(R.mipmap.projectinfo_ppt);
        }else if(bean.getFileName().toLowerCase().endsWith(".xls")||bean.getFileName().toLowerCase().endsWith(".xlsx")){
            bean.setDrawable(R.mipmap.projectinfo_xls);
        }else if(bean.getFileName().toLowerCase().endsWith(".txt")||bean.getFileName().toLowerCase().endsWith(".text")){
            bean.setDrawable(R.mipmap.projectinfo_txt);
        }else if(bean.getFileName().toLowerCase().endsWith(".mp4")||bean.getFileName().toLowerCase().endsWith(".avi")||bean.getFileName().toLowerCase().endsWith(".mov")
                ||bean.getFileName().toLowerCase().endsWith(".wmv")
                ||bean.getFileName().toLowerCase().endsWith(".asf")
                ||bean.getFileName().toLowerCase().endsWith(".navi")
                ||bean.getFileName().toLowerCase().endsWith(".3gp")
                ||bean.getFileName().toLowerCase().endsWith(".mkv")
                ||bean.getFileName().toLowerCase().endsWith(".f4v")
                ||bean.getFileName().toLowerCase().endsWith(".rmvb")
                ||bean.getFileName().toLowerCase().endsWith(".webm")
                ||bean.getFileName().toLowerCase().endsWith(".mp3")
                ||bean.getFileName().toLowerCase().endsWith(".wma")
                ||bean.getFileName().toLowerCase().endsWith(".wav")
                ||bean.getFileName().toLowerCase().endsWith(".mod")
                ||bean.getFileName().toLowerCase().endsWith(".ra")
                ||bean.getFileName().toLowerCase().endsWith(".asf")
                ||bean.getFileName().toLowerCase().endsWith(".aac")
                ||bean.getFileName().toLowerCase().endsWith(".vqf")
                ||bean.getFileName().toLowerCase().endsWith(".ogg")
                ||bean.getFileName().toLowerCase().endsWith(".m4a")
                ){
            bean.setDrawable(R.mipmap.projectinfo_video);
        }else if(bean.getFileName().toLowerCase().endsWith(".pdf")){
            bean.setDrawable(R.mipmap.projectinfo_pdf);
        }
        else if(bean.getFileName().toLowerCase().endsWith(".zip")||bean.getFileName().toLowerCase().endsWith(".rar")||bean.getFileName().toLowerCase().endsWith(".7z")){
            bean.setDrawable(R.mipmap.projectinfo_zip);
        }
        else {
            bean.setDrawable(R.mipmap.projectinfo_onther);
        }
        return bean;
    }
    /** 文件系统图标随后缀变化 */
    public static int getFileIconRes(String fileName) {
        // Expects a bare extension such as "pdf", not a file name. The whole lower-cased string is
        // compared, so "PDF" matches but "report.pdf" falls through to the unknown icon, as do
        // null and empty input.
        int fileIconRes = R.drawable.ic_file_unknown;
        if (EmptyUtil.isEmpty(fileName)) {
            return fileIconRes;
        }
        switch (fileName.toLowerCase()) {
            case "doc":
            case "docx":
            case "wps":
                fileIconRes = R.drawable.ic_file_doc;
                break;
            case "pdf":
                fileIconRes = R.drawable.ic_file_pdf;
                break;
            case "xls":
            case "xlsx":
                fileIconRes = R.drawable.ic_file_xls;
                break;
            case "ppt":
            case "pptx":
                fileIconRes = R.drawable.ic_file_ppt;
                break;
            case "txt":
            case "text":
                fileIconRes = R.drawable.ic_file_txt;
                break;
            case "zip":
            case "rar":
                fileIconRes = R.drawable.ic_file_zip;
                break;
            case "mp4":
                fileIconRes = R.drawable.ic_file_mp4;
                break;
            case "gif":
                fileIconRes = R.drawable.ic_file_gif;
                break;
            case "jpg":
            case "jpeg":
                fileIconRes = R.drawable.ic_file_jpg;
                break;
            case "png":
                fileIconRes = R.drawable.ic_file_png;
                break;
            default:
                break;
        }
        return fileIconRes;
    }
    /* -------------------------------- 文件系统图标 -------------------------------- */
    /* -------------------------------- 消息跳转 -------------------------------- */
    /** 按消息类型跳转，发生跳转时返回true */
    public static boolean handleMessageClick(BaseActivity activity, MessageBean bean) {
        // The target id comes from relationParams. An empty or non-numeric value leaves it at -1,
        // and the id-based categories then open nothing and return false.
        boolean needRequestResult = false;
        boolean hasConfirm = false;
        Intent targetIntent = null;
        long messageId = -1;
        try {
            if (!StringUtils.isEmpty(bean.getRelationParams())) {
                messageId = Long.parseLong(bean.getRelationParams());
            }
        } catch (Exception e) {
            messageId = -1;
        }
        LogUtils.e("getIntent Type = " + bean.getCategory() + " whetherOperation = " + bean.getWhetherOperation() + " Id = " + bean.getRelationId() + " RelationParams = " + bean.getRelationParams());
        // Categories 201, 202, 206, 207 and 211 open project details with a ProjectBean holding
        // only the order id and setNullDate(true). 209 opens group chat, and 212 opens the
        // invitation records on tab 0 without needing an id. 302 and 309 open tab 1 for a result
        // unless whetherOperation is 2. Every other category returns false.
        switch (bean.getCategoryInt()) {
            case 201:
            case 202:
            case 206:
            case 207:
            case 211:
                //项目详情
                if (messageId != -1) {
                    targetIntent = new Intent(activity, NewProjectDetailsActivity.class);
                    ProjectBean projectBean = new ProjectBean();
                    projectBean.setOrderId(messageId);
                    projectBean.setNullDate(true);
                    targetIntent.putExtra("ProjectBean", projectBean);
                    hasConfirm = true;
                }
                break;
            case 209:
                //群聊
                if (messageId != -1) {
                    targetIntent = new Intent(activity, CharsGroupActivity.class);
                    ProjectInfosBean projectInfosBean = new ProjectInfosBean();
                    projectInfosBean.setOrderId(messageId);
                    // Needs a logged-in user here: getCurrentUser returns null when no token is
                    // stored, and getId is called on its result.
                    projectInfosBean.setPmid(InfoConst.getCurrentUser().getId());
                    targetIntent.putExtra("ProjectInfos", projectInfosBean);
                    hasConfirm = true;
                }
                break;
            case 212:
                //邀请记录
                targetIntent = new Intent(activity, InvitationRecordActivity.class);
                targetIntent.putExtra("TabIndex", 0);
                hasConfirm = true;
                break;
            case 302:
            case 309:
                if (bean.getWhetherOperation() == 2) {
                    break;
                }
                targetIntent = new Intent(activity, InvitationRecordActivity.class);
                targetIntent.putExtra("MsgBean",bean);
                targetIntent.putExtra("TabIndex", 1);
                needRequestResult = true;
                hasConfirm = true;
                break;
            default:
                break;
        }
        // The message is marked read before the new screen starts. Only the 302 and 309 path uses
        // startActivityForResult with request code 369, so the calling activity must look for that
        // code in its result handling.
        if (hasConfirm) {
            if (targetIntent != null) {
                //当前消息已读
                bean.setAutoRead(true);
                if (needRequestResult) {
                    activity.startActivityForResult(targetIntent, 369);
                } else {
                    activity.startActivity(targetIntent);
                }
            }
        }
        return hasConfirm;
    }
    /* -------------------------------- 消息跳转 -------------------------------- */

    /* -------------------------------- 积分任务 -------------------------------- */
    public static boolean handleIntegralTask(Activity activity, IntegralTask task, String heredTaskCode) {
        // The task code is upper-cased, so matching ignores case. A null task, an empty code or a
        // code not in the switch skips every return and falls through to the copy-link fallback
        // below, which returns false.
        if (task != null && !StringUtils.isEmpty(heredTaskCode)) {
            switch (heredTaskCode.toUpperCase()) {
                /* 认证中心 */
                case "VERIFIED":
                    VerifiedActivity.start(activity);
                    return true;
                /* 我的项目 */
                case "PROJECTCENTER":
                    // Remembers the task info id only when it equals SHARE_PROJECT ignoring case;
                    // the same check is repeated for the two other home-tab targets.
                    if (StringUtils.equalsIgnoreCase("SHARE_PROJECT",task.getTaskInfoId())) {
                        shareProjectTaskInfoId = task.getTaskInfoId();
                    }
                    HomeActivity homeActivity = HomeActivity.getCurrentActivity();
                    LogUtils.e("HomeActivity = " + homeActivity);
                    // With no live HomeActivity the screen is started from the application
                    // context. Otherwise the existing one switches to page 0, so no second home
                    // screen is created.
                    if (homeActivity == null) {
                        HomeActivity.start(Utils.getApp());
                    } else {
                        ((HomeActivity) homeActivity).selectPage(0);
                    }
                    return true;
                /* 基本信息 */
                case "BASICINFORMATION":
                    UserInfoShowActivity.start(activity);
                    return true;
                /* 资源中心 */
                case "SOURCECENTER":
                    if (StringUtils.equalsIgnoreCase("SHARE_PROJECT",task.getTaskInfoId())) {
                        shareProjectTaskInfoId = task.getTaskInfoId();
                    }
                    // Same pattern as PROJECTCENTER, but tab index 3 is used both when starting
                    // and when switching; QUESTIONCENTER below uses index 2 the same way.
                    homeActivity = HomeActivity.getCurrentActivity();
                    LogUtils.e("HomeActivity = " + homeActivity);
                    if (homeActivity == null) {
                        HomeActivity.startAtIndex(Utils.getApp(),3);
                    } else {
                        ((HomeActivity) homeActivity).openFindTab(3);
                    }
                    return true;
                /* 问答中心 */
                case "QUESTIONCENTER":
                    if (StringUtils.equalsIgnoreCase("SHARE_PROJECT",task.getTaskInfoId())) {
                        shareProjectTaskInfoId = task.getTaskInfoId();
                    }
                    homeActivity = HomeActivity.getCurrentActivity();
                    LogUtils.e("HomeActivity = " + homeActivity);
                    if (homeActivity == null) {
                        HomeActivity.startAtIndex(Utils.getApp(),2);
                    } else {
                        ((HomeActivity) homeActivity).openFindTab(2);
                    }
                    return true;
            }
        }
        // Fallback for any task this screen flow cannot complete: a toast is shown and the site
        // address is put on the clipboard as plain text.
        ToastUtils.showShort("已复制链接,请去PC完成");
        ClipboardManager cmb = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label","https://www.company.example/"));
        return false;
    }
    /* -------------------------------- 积分任务 -------------------------------- */

    /* -------------------------------- 富文本 ---------------------------------- */
    public static Spanned fromHtmlText(String text) {
        // On API 24 and later, the two-argument fromHtml with compact mode separates block
        // elements with single line breaks; older releases fall back to the one-argument form.
        Spanned result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(text,Html.FROM_HTML_MODE_COMPACT);
        } else {
            result = Html.fromHtml(text);
        }
        return result;
    }
    /* -------------------------------- 富文本 ---------------------------------- */
}
