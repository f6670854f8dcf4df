/*
 * Groups the points-task sections of one response: a single new-user gift task, a single daily
 * sign-in task, and lists of share, base and recommendation tasks. Every nested type except
 * UseSingnInSimple extends IntegralTask, which supplies the getTaskInfoId, getStatus and
 * getRewardPoints calls used in toString. Each subtype adds its own fields, such as a resource URL
 * or a day counter. The outer toString concatenates every section, so calling it runs each nested
 * toString in turn.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;
import java.util.List;

public class MyIntegralModel implements Serializable {

    // 新人礼品任务
    private NewUserTask showNewUserGiftTaskRes;
    // 每日签到任务
    private EveryDayTask showEveryDayTaskRes;
    // 分享任务
    private List<ShareTask> showBrowseOrShareTaskResList;
    // 基础任务
    private List<BaseTask> showBaseTaskResList;
    // 推荐奖励
    private List<RecommendTask> showRecommendTaskResList;

    /**
     * The new-user and daily sections are single objects, not lists. When unset they are null, and
     * toString then prints "null" for them.
     */
    public NewUserTask getShowNewUserGiftTaskRes() {
        return showNewUserGiftTaskRes;
    }

    public void setShowNewUserGiftTaskRes(NewUserTask showNewUserGiftTaskRes) {
        this.showNewUserGiftTaskRes = showNewUserGiftTaskRes;
    }

    public EveryDayTask getShowEveryDayTaskRes() {
        return showEveryDayTaskRes;
    }

    public void setShowEveryDayTaskRes(EveryDayTask showEveryDayTaskRes) {
        this.showEveryDayTaskRes = showEveryDayTaskRes;
    }

    public List<ShareTask> getShowBrowseOrShareTaskResList() {
        return showBrowseOrShareTaskResList;
    }

    public void setShowBrowseOrShareTaskResList(List<ShareTask> showBrowseOrShareTaskResList) {
        this.showBrowseOrShareTaskResList = showBrowseOrShareTaskResList;
    }

    public List<BaseTask> getShowBaseTaskResList() {
        return showBaseTaskResList;
    }

    public void setShowBaseTaskResList(List<BaseTask> showBaseTaskResList) {
        this.showBaseTaskResList = showBaseTaskResList;
    }

    public List<RecommendTask> getShowRecommendTaskResList() {
        return showRecommendTaskResList;
    }

    public void setShowRecommendTaskResList(List<RecommendTask> showRecommendTaskResList) {
        this.showRecommendTaskResList = showRecommendTaskResList;
    }

    // 新人礼品任务
    public static class NewUserTask extends IntegralTask implements Serializable {

        /**
         * This day count belongs only to the gift task. EveryDayTask declares its own separate
         * continueDay with the same name.
         */
        private int continueDay;

        /**
         * This list holds plain IntegralTask entries, not the subclasses declared in this class.
         * toString prints it under the "每日签到" label.
         */
        private List<IntegralTask> list;

        public int getContinueDay() {
            return continueDay;
        }

        public void setContinueDay(int continueDay) {
            this.continueDay = continueDay;
        }

        public List<IntegralTask> getList() {
            return list;
        }

        public void setList(List<IntegralTask> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            // toString starts from the inherited text, then appends the id, status and points read
            // through the inherited getters, followed by this class's day count and list. A null
            // list prints as "null".
            return super.toString() +
                    " 任务ID = " + getTaskInfoId() +
                    " 状态 = " + getStatus() +
                    " 天数 = " + continueDay +
                    " 积分 " + getRewardPoints() +
                    "每日签到 = " + list;
        }
    }

    // 每日任务
    public static class EveryDayTask extends IntegralTask implements Serializable {

        // 连续签到天数
        private int continueDay;
        //签到赠送任务信息
        private List<UseSingnInSimple> userSignInSimpleList;

        /**
         * This streak count is separate from NewUserTask's field of the same name. Both default to
         * 0.
         */
        public int getContinueDay() {
            return continueDay;
        }

        public void setContinueDay(int continueDay) {
            this.continueDay = continueDay;
        }

        public List<UseSingnInSimple> getUserSignInSimpleList() {
            return userSignInSimpleList;
        }

        public void setUserSignInSimpleList(List<UseSingnInSimple> userSignInSimpleList) {
            this.userSignInSimpleList = userSignInSimpleList;
        }

        @Override
        public String toString() {
            return super.toString() + " 天数 = " + continueDay + " 每日签到 = " + userSignInSimpleList;
        }
    }

    /**
     * One day's entry in the sign-in strip. Unlike the other nested types it does not extend
     * IntegralTask, so it carries its own rewardPoints as a long and its status as a String.
     */
    public static class UseSingnInSimple implements Serializable {
        private long rewardPoints;//签到获得积分
        private long showDay;//签到信息显示天数
        /**
         * The status is a String code: "0" is signed in and "1" is not yet. Compare it by value,
         * not by reference.
         */
        private String status;//签到信息状态(0: 已签到，1：未签到)

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getRewardPoints() {
            return rewardPoints;
        }

        public void setRewardPoints(long rewardPoints) {
            this.rewardPoints = rewardPoints;
        }

        public long getShowDay() {
            return showDay;
        }

        public void setShowDay(long showDay) {
            this.showDay = showDay;
        }

        @Override
        public String toString() {
            return "积分 = " + rewardPoints + " 显示天数 = " + showDay + " 状态 = " + status;
        }
    }


    // 分享任务
    public static class ShareTask extends IntegralTask implements Serializable {
        private String appUrl;
        /**
         * Both count and ruleCount are printed by toString, but nothing in this class relates one
         * to the other or checks either against a range.
         */
        private int count; // 0 浏览量 1 查看 -> 天数
        private int ruleCount; // 具体天数

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getRuleCount() {
            return ruleCount;
        }

        public void setRuleCount(int ruleCount) {
            this.ruleCount = ruleCount;
        }

        @Override
        public String toString() {
            return super.toString() + " 资源 = " + appUrl + " 浏览数 = " + count + " 浏览文档 = " + ruleCount;
        }
    }

    // 基础任务
    public static class BaseTask extends IntegralTask implements Serializable {

        private String appUrl;

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        @Override
        public String toString() {
            // Returns only the inherited text, so appUrl is left out of the output, unlike in
            // ShareTask and RecommendTask.
            return super.toString();
        }
    }

    // 推荐奖励
    public static class RecommendTask extends IntegralTask implements Serializable {

        private String appUrl;

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        @Override
        public String toString() {
            return super.toString() + " 资源 = " + appUrl;
        }
    }


    @Override
    public String toString() {
        // Each section is joined with +, so a null section shows as "null". A list such as
        // ArrayList prints its elements through their own toString, wrapped in square brackets.
        return "新人 =< " + showNewUserGiftTaskRes +
                ">  每日任务 = <" + showEveryDayTaskRes +
                "> 分享任务 = <" + showBrowseOrShareTaskResList +
                "> 基础任务 = <" + showBaseTaskResList +
                "> 推荐任务 = <" + showRecommendTaskResList + ">";
    }
}
