/*
 * Groups fixed codes and keys into nested final classes, each holding static final int or String
 * values that other code compares against or sends. The groups cover request codes, event bus
 * tags, pin-to-top types, push and recommendation setting types, banner states, list sorting keys,
 * home tab names, bucket names and object key prefixes. Nothing here holds state or runs logic.
 * Every value is a compile-time constant, so the compiler copies it into each class that reads it,
 * and a changed value only takes effect in classes compiled again afterwards.
 */
package com.calrevia.orangecds.constant;

/**
 * 公共常量类
 */
public class CommonContent {
    /**
     * 请求请求码
     */
    public static final int requestCode = 0x00000 + 1001;
    /**
     * 默认分页大小
     */
    public static final int defaultPageSize = 3;

    /**
     * HttpType 类型
     */
    public static final class HttpType {
        /**
         * These are the same values, 0 to 3, as FindTopType.typeZero to typeThree, so a bare int
         * can't show which set it came from; compare it only against the set it belongs to.
         */
        public final static int typeZero = 0;
        public final static int typeOne = 1;
        public final static int typeTwo = 2;
        public final static int typeThree = 3;
    }

    /**
     * 请求code码类型
     */
    public static final class RequestType {
        /**
         * These are consecutive codes 10000 to 10003, one apart. They lie well away from
         * requestCode, which is 0x00000 + 1001 = 1001, so no request code here equals it.
         */
        public final static int codeZero = 10000;
        public final static int codeOne = 10001;
        public final static int codeTwo = 10002;
        public final static int codeThree = 10003;
    }

    /**
     * 事件总线的tag（唯一标识）
     */
    public static final class EventTag {
        /**
         * 刷新待开发票列表的flag
         */
        public final static String refreshInvoiceListTag = "refresh_invoice_list_tag";
        /**
         * 刷新发现标签列表之最新资讯
         */
        public final static String refreshFindNewsFragmentTag = "refresh_find_news_fragment_tag";
        /**
         * 刷新发现标签列表之方案
         */
        public final static String refreshFindPlanFragmentTag = "refresh_find_plan_fragment_tag";
        /**
         * 刷新发现标签列表之数据站
         */
        public final static String refreshFindDataWebsiteFragmentTag = "refresh_find_data_website_fragment_tag";
        /**
         * Each EventTag string differs from the others, so no two events share a key; a new tag
         * has to keep that.
         */
        public final static String closeSettingActivityTag = "close_setting_activity_tag";
    }

    /**
     * 发现
     */
    public static final class FindTopType {
        /**
         * 无置顶
         */
        public final static int typeZero = 0;
        /**
         * 首页轮播置顶
         */
        public final static int typeOne = 1;
        /**
         * 首页文章置顶
         */
        public final static int typeTwo = 2;
        /**
         * 资讯和变现置顶
         */
        public final static int typeThree = 3;
        /**
         * 发现页置顶
         */
        public final static int typeFour = 4;
    }

    /**
     * 发现问题
     */
    public static final class FindQuestionTopType {
        /**
         * 无置顶
         */
        public final static int notTop = 0;
        /**
         * 首页置顶
         */
        public final static int top = 1;
    }

    /**
     * 我的方案置顶
     */
    public static final class MyProgramTopType {
        /**
         * 无置顶
         */
        public final static int notTop = 0;
        /**
         * 首页置顶
         */
        public final static int top = 1;
    }

    /**
     * 消息推送设置-类型
     */
    public static final class PushSettingType {
        /**
         * 接收所有消息
         */
        public final static String allMessages = "ALL_MSG";
    }

    /**
     * 推送消息
     */
    public static final class PushMessageType {
        /**
         * 数据站
         */
        public final static String dataStation = "dataStation";
        /**
         * 承单
         */
        public final static String business = "business";
        /**
         * 首页
         */
        public final static String home = "home";
        /**
         * H5
         */
        public final static String web = "web";
    }

    /**
     * 资讯推荐设置-类型
     */
    public static final class RecommendSettingType {
        /**
         * 所有，资讯、方案、数据站
         */
        public final static String all = "ALL";
        /**
         * 资讯
         */
        public final static String news = "NEWS";
        /**
         * 方案
         */
        public final static String plan = "PLAN";
        /**
         * 数据站
         */
        public final static String data = "DATA";
    }

    /**
     * banner状态
     */
    public static final class BannerStatus {
        //未发布
        public final static String unpublished = "UNPUBLISHED";
        //已发布
        public final static String published = "PUBLISHED";
    }

    /**
     * banner在首页和发现页
     */
    public static final class BannerType {
        //0是首页
        public final static int typeZero = 0;
        //1是发现页
        public final static int typeOne = 1;
    }

    /**
     *资讯、方案、数据站列表分类
     */
    public static final class NewsClassifyType {
        //推荐
        public final static String recommend = "recommend";
        //最新
        public final static String newest = "newest";
    }


    /**
     * Tab identifiers are strings, so a value that arrives from outside these constants has to be
     * compared with equals, not ==.
     */
    public static final class HomeType{
        //首页界面
        public final static String tabHome = "tab_home";
        //任务界面
        public final static String tabTask = "tab_task";
        //我的界面
        public final static String tabMyself = "tab_myself";
    }

    public static final class OssBucketType{
        //目标 bucket
        public final static String bucketName = "bian-oss";
        //备用 bucket
        public final static String backupBucketName = "bian-oss";
    }

    /**
     * Prefixes nest by concatenation and each ends with "/". avatarPicturePrefix is "picture/" +
     * "avatar/" = "picture/avatar/", and answerPicturePrefix is "picture/answers/". A name
     * appended directly, such as "picture/avatar/" + "a.png", forms a key under that prefix.
     */
    public static final class OssObjectKey{
        //通用图片前缀
        public final static String picturePrefix = "picture/";
        //头像图片前缀
        public final static String avatarPicturePrefix = picturePrefix + "avatar/";
        //问答图片的前缀
        public final static String answerPicturePrefix = picturePrefix + "answers/";
    }

}
