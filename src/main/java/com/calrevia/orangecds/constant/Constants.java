/*
 * Holds shared preference keys, limits and number constants in an interface, so callers read them
 * as static fields. Most are compile-time constants; twelve is ten + 2 = 12 and twenty is ten * 2
 * = 20. The two path fields differ: they are computed once, when either is first read, from
 * MyApplication.getInstance().getFilesDir().
 */
package com.calrevia.orangecds.constant;

import com.calrevia.orangecds.MyApplication;

import java.io.File;

/**
 * apkPath extends filesDirPath, so with "/" as separator it is that directory followed by
 * "apk/CDS.apk".
 */
public interface Constants {

    /**
     * 图片选择器动态替换的key
     */
    String qaObject = "QAObject";
    /**
     * 方案详情的 key
     */
    String projectDetailsKey = "projectDetails";
    /**
     * 友盟统计app_id
     */
    String appId = "YOUR_UMENG_APP_KEY";
    /**
     * SharedPreferences保存的key，判断是否打开消息推送
     */
    String pushSettingOpenKey = "sp_push_setting_open";
    /**
     * SharedPreferences保存的key，判断是否打开资讯推荐设置
     */
    String recommendSettingOpenKey = "sp_recommend_setting_open";
    /**
     * SharedPreferences保存的key，判断进入编辑标签的Flag，true表示需要打开弹窗
     */
    String newsLabelPpwFlagKey = "sp_news_label_ppw_flag";

    /**
     * 问答标签最大长度
     */
    int maxLength = 100;
    /**
     * 数字常量
     */
    int noneValue = 0x00000 + 0,
        four = 0x00000 + 4,
        six = 0x00000 + 6,
        seven = 0x00000 + 7,
        ten = 0x00000 + 10,
        twelve = ten + 2,
        fifteen = 0x00000 + 15,
        twenty = ten * 2,

        twentyFour = 0x00000 + 24,

        thirty = 0x00000 + 30,

        fifty = 0x00000 + 50;

    /*存放APK信息的文件路径*/
    String filesDirPath = MyApplication.getInstance().getFilesDir() + File.separator;

    /*存放APK信息的完全路径*/
    String apkPath = filesDirPath + "apk"+File.separator+"CDS.apk";
}
