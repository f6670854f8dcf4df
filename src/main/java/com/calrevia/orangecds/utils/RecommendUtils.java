/*
 * Keeps three process-wide switches for personalised recommendations (news, plan and data) and
 * tells the matching screens to refresh when one of them changes. syncRecommendSettings builds a
 * settings list from locally stored state, and applyRecommendList applies a list to the switches.
 * Each switch that changes sets a pending flag; after the whole list is applied, one EventBus
 * event is posted for each pending flag, and the flag is then cleared. The list layout is a
 * contract between buildRecommendList and applyRecommendList: the master "ALL" entry is always at
 * index 0, and the per-item entries follow only for logged-in users.
 */
package com.calrevia.orangecds.utils;

import com.blankj.utilcode.util.SPUtils;
import com.calrevia.orangecds.constant.EventBusBean;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.my.SettingAllRecommendBean;
import com.calrevia.orangecds.model.my.SettingRecommendBean;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Description : 个性化推荐设置工具
 */
public class RecommendUtils {


    /**
     * Shared static state. All three switches start open until a list is applied.
     */
    public static boolean newsOpen = true;
    public static boolean planOpen = true;
    public static boolean dataOpen = true;
    /**
     * Pending-change markers, set only when a switch actually flips and cleared once its refresh
     * event is posted.
     */
    static boolean newsChanged = false;
    static boolean planChanged = false;
    static boolean dataChanged = false;

    public static void syncRecommendSettings(){
        List<SettingRecommendBean> recommendList = buildRecommendList(loadRecommendSettings());
        applyRecommendList(recommendList);
    }

    /**
     * DataModuleEnum{
     * NEWS  资讯模块
     * PLAN   方案模块
     * DATA  资料站模块
     * }
     */
    public static void applyRecommendList(List<SettingRecommendBean> recommendList) {
        if(EmptyUtil.isEmpty(recommendList)){
            return ;
        }
        // A one-element list contains only the master entry, which happens when the user is not
        // logged in, so its value is applied to all three switches.
        if (recommendList.size() == 1) {
            // 返回只有一个总开关的数据时处理逻辑
            SettingRecommendBean bean = recommendList.get(0);
            applyAllItems(bean);
        } else {
            // 返回有多个开关时处理逻辑
            for (int i = 1; i < recommendList.size(); i++) {
                SettingRecommendBean bean = recommendList.get(i);
                LogUtil.error(bean.toString());
                applyRecommendItem(bean);
            }
        }
        // For example, if news flips from open to closed while plan and data stay the same, only
        // the news refresh tag is posted.
        if (newsChanged) {
            LogUtil.error("------eventBus---send---tag: refresh_find_news_fragment_tag");
            EventBus.getDefault().post(new EventBusBean(), "refresh_find_news_fragment_tag");
            newsChanged = false;
        }
        if (planChanged) {
            LogUtil.error("------eventBus---send---tag: refresh_find_plan_fragment_tag");
            EventBus.getDefault().post(new EventBusBean(), "refresh_find_plan_fragment_tag");
            planChanged = false;
        }
        if (dataChanged) {
            LogUtil.error("------eventBus---send---tag: refresh_find_data_website_fragment_tag");
            EventBus.getDefault().post(new EventBusBean(), "refresh_find_data_website_fragment_tag");
            dataChanged = false;
        }
    }

    private static void applyRecommendItem(SettingRecommendBean bean) {
        // Types other than the three listed, such as "ALL", leave every switch unchanged. A null
        // type would throw from the string switch.
        switch (bean.getTypeEnum()) {
            case "NEWS":
                if (newsOpen != bean.isOpen()) {
                    newsOpen = bean.isOpen();
                    newsChanged = true;
                }
                break;

            case "PLAN":
                if (planOpen != bean.isOpen()) {
                    planOpen = bean.isOpen();
                    planChanged = true;
                }
                break;

            case "DATA":
                if (dataOpen != bean.isOpen()) {
                    dataOpen = bean.isOpen();
                    dataChanged = true;
                }
                break;
        }
    }

    private static void applyAllItems(SettingRecommendBean bean) {
        if (newsOpen != bean.isOpen()) {
            newsOpen = bean.isOpen();
            newsChanged = true;
        }
        if (planOpen != bean.isOpen()) {
            planOpen = bean.isOpen();
            planChanged = true;
        }
        if (dataOpen != bean.isOpen()) {
            dataOpen = bean.isOpen();
            dataChanged = true;
        }
    }

    /**
     * 使用本地状态初始化
     */
    public static SettingAllRecommendBean loadRecommendSettings() {
        // The master value comes from SharedPreferences and defaults to true. It is copied into
        // all three per-item values, so the local state cannot hold a different value for each
        // item.
        SettingAllRecommendBean bean = new SettingAllRecommendBean();
        boolean recommendOpen = SPUtils.getInstance().getBoolean("sp_recommend_setting_open", true);
        SettingAllRecommendBean.RtnDataBean rtnDataBean = new SettingAllRecommendBean.RtnDataBean(recommendOpen);
        SettingAllRecommendBean.RtnDataBean.ItemOpenStatusBean itemOpenStatusBean = new SettingAllRecommendBean.RtnDataBean.ItemOpenStatusBean(recommendOpen, recommendOpen, recommendOpen);
        rtnDataBean.setItemOpenStatus(itemOpenStatusBean);
        bean.setRtnData(rtnDataBean);
        return bean;
    }

    public static List<SettingRecommendBean> buildRecommendList(SettingAllRecommendBean data) {
        List<SettingRecommendBean> list = new ArrayList<>();

        // This master entry must stay first, because applyRecommendList skips index 0 whenever
        // there are more entries.
        list.add(new SettingRecommendBean(
                "个性化推荐功能",
                "关闭后无法看到资讯、方案、资料站中的推荐模块",
                data.getRtnData().isAllOpenStatus(),
                "ALL",
                "allOpenStatus"
        ));
        // A logged-out user gets a one-element list. For example, a stored false gives a single
        // closed master entry, which closes all three switches and posts three refresh events when
        // they were open.
        if (InfoConst.isLoggedIn()) {
            //有登录才添加
            list.add(new SettingRecommendBean(
                    "个性化推荐资讯",
                    "关闭后无法看到资讯中的推荐模块，建议开启以看到更多感兴趣内容",
                    data.getRtnData().getItemOpenStatus().isNews(),
                    "NEWS",
                    "news"
            ));

            list.add(new SettingRecommendBean(
                    "个性化推荐方案",
                    "关闭后无法看到方案中的推荐模块，建议开启以看到更多感兴趣内容",
                    data.getRtnData().getItemOpenStatus().isPlan(),
                    "PLAN",
                    "plan"
            ));

            list.add(new SettingRecommendBean(
                    "个性化推荐资料",
                    "关闭后无法看到资料站中的推荐模块，建议开启以看到更多感兴趣内容",
                    data.getRtnData().getItemOpenStatus().isData(),
                    "DATA",
                    "data"
            ));
        }

        return list;
    }
}
