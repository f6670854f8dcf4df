package com.calrevia.orangecds.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileUtils;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.FileInfoBean;

import java.io.File;
import java.util.Locale;

public class FileUtil {

    /**
     * Sets an icon resource on the given bean from its file name and returns that same bean, so
     * calls can be chained. The name is lower-cased before each endsWith check, so "PHOTO.JPG"
     * matches ".jpg". Groups are tried top to bottom and the first match wins. A null file name
     * throws NullPointerException on the first toLowerCase call.
     */
    public static FileInfoBean applyFileDrawable(@NonNull FileInfoBean info) {
        if (info.getFileName().toLowerCase().endsWith(".jpg")
                || info.getFileName().toLowerCase().endsWith(".png")
                || info.getFileName().toLowerCase().endsWith(".gif")
                || info.getFileName().toLowerCase().endsWith(".bmp")
                || info.getFileName().toLowerCase().endsWith(".jpeg")
                || info.getFileName().toLowerCase().endsWith(".tiff")
                || info.getFileName().toLowerCase().endsWith(".pcx")
                || info.getFileName().toLowerCase().endsWith(".tga")
                || info.getFileName().toLowerCase().endsWith(".exif")
                || info.getFileName().toLowerCase().endsWith(".fpx")
                || info.getFileName().toLowerCase().endsWith(".svg")
                || info.getFileName().toLowerCase().endsWith(".psd")
                || info.getFileName().toLowerCase().endsWith(".cdr")
                || info.getFileName().toLowerCase().endsWith(".pcd")
                || info.getFileName().toLowerCase().endsWith(".dxf")
                || info.getFileName().toLowerCase().endsWith(".ufo")
                || info.getFileName().toLowerCase().endsWith(".eps")
                || info.getFileName().toLowerCase().endsWith(".ai")
                || info.getFileName().toLowerCase().endsWith(".raw")
                || info.getFileName().toLowerCase().endsWith(".wmf")) {
            // Raster, vector and design-tool extensions all share the image icon.
            info.setDrawable(R.mipmap.projectinfo_img);
        } else if (info.getFileName().toLowerCase().endsWith(".doc")
                || info.getFileName().toLowerCase().endsWith(".docx")
                || info.getFileName().toLowerCase().endsWith(".docx")
                || info.getFileName().toLowerCase().endsWith(".wps")) {
            info.setDrawable(R.mipmap.projectinfo_word);
        } else if (info.getFileName().toLowerCase().endsWith(".ppt")
                || info.getFileName().toLowerCase().endsWith(".pptx")) {
            info.setDrawable(R.mipmap.projectinfo_ppt);
        } else if (info.getFileName().toLowerCase().endsWith(".xls")
                || info.getFileName().toLowerCase().endsWith(".xlsx")) {
            info.setDrawable(R.mipmap.projectinfo_xls);
        } else if (info.getFileName().toLowerCase().endsWith(".txt")
                || info.getFileName().toLowerCase().endsWith(".text")) {
            info.setDrawable(R.mipmap.projectinfo_txt);
        } else if (info.getFileName().toLowerCase().endsWith(".mp4")
                || info.getFileName().toLowerCase().endsWith(".avi")
                || info.getFileName().toLowerCase().endsWith(".mov")
                || info.getFileName().toLowerCase().endsWith(".wmv")
                || info.getFileName().toLowerCase().endsWith(".asf")
                || info.getFileName().toLowerCase().endsWith(".navi")
                || info.getFileName().toLowerCase().endsWith(".3gp")
                || info.getFileName().toLowerCase().endsWith(".mkv")
                || info.getFileName().toLowerCase().endsWith(".f4v")
                || info.getFileName().toLowerCase().endsWith(".rmvb")
                || info.getFileName().toLowerCase().endsWith(".webm")
                || info.getFileName().toLowerCase().endsWith(".mp3")
                || info.getFileName().toLowerCase().endsWith(".wma")
                || info.getFileName().toLowerCase().endsWith(".wav")
                || info.getFileName().toLowerCase().endsWith(".mod")
                || info.getFileName().toLowerCase().endsWith(".ra")
                || info.getFileName().toLowerCase().endsWith(".asf")
                || info.getFileName().toLowerCase().endsWith(".aac")
                || info.getFileName().toLowerCase().endsWith(".vqf")
                || info.getFileName().toLowerCase().endsWith(".ogg")
                || info.getFileName().toLowerCase().endsWith(".m4a")
                ) {
            // Audio extensions such as .mp3, .wav and .m4a sit in this group too, so audio and
            // video files get the same icon.
            info.setDrawable(R.mipmap.projectinfo_video);
        } else if (info.getFileName().toLowerCase().endsWith(".pdf")) {
            info.setDrawable(R.mipmap.projectinfo_pdf);
        } else if (info.getFileName().toLowerCase().endsWith(".zip")
                || info.getFileName().toLowerCase().endsWith(".rar")
                || info.getFileName().toLowerCase().endsWith(".7z")
                )
            info.setDrawable(R.mipmap.projectinfo_zip);
        else {
            // Every check needs a leading dot, so a name with no dot at all, or with an unlisted
            // extension, gets this fallback icon.
            info.setDrawable(R.mipmap.projectinfo_onther);
        }
        return info;
    }

    /**
     * 根据文件后缀获取对应的文件图标Id。
     *
     * @param suffix 文件后缀不带"."  (.doc, .xls, .pdf, .mp4, .txt, .jpg, .png)
     * @return 对应后缀的文件图标，当后缀 == null 或者未定义的文件则返回 未知的文件图标(ic_file_unknown)
     */
    public static int getFileIconResId(String suffix) {

        // The suffix is expected without its dot, so passing ".pdf" matches no case below and
        // returns the unknown icon.
        if (EmptyUtil.isEmpty(suffix)) {
            return R.drawable.ic_file_unknown;
        }

        // Lower-cases with the default locale, so "PDF" and "Pdf" both reach the pdf case. Fewer
        // extensions have their own icon here than in applyFileDrawable; for example "7z", "bmp"
        // and "mp3" fall to default.
        switch (suffix.toLowerCase()) {

            case "doc":
            case "docx":
            case "wps":
                return R.drawable.ic_file_doc;

            case "pdf":
                return R.drawable.ic_file_pdf;

            case "xls":
            case "xlsx":
                return R.drawable.ic_file_xls;

            case "ppt":
            case "pptx":
                return R.drawable.ic_file_ppt;

            case "txt":
            case "text":
                return R.drawable.ic_file_txt;

            case "zip":
            case "rar":
                return R.drawable.ic_file_zip;

            case "mp4":
                return R.drawable.ic_file_mp4;

            case "gif":
                return R.drawable.ic_file_gif;

            case "jpg":
            case "jpeg":
                return R.drawable.ic_file_jpg;

            case "png":
                return R.drawable.ic_file_png;

            default:
                return R.drawable.ic_file_unknown;
        }
    }

    /**
     * 打开文件
     */
    public static Intent openFile(String filePath) {
        // Returns null when nothing exists at the path, so callers must check before calling
        // startActivity. The extension is the text after the last dot, lower-cased: "Report.PDF"
        // gives "pdf" and goes to buildPdfIntent. With no dot, lastIndexOf gives -1, so the whole
        // name becomes the extension; "README" gives "readme", which matches no branch.
        File file = new File(filePath);
        if (!file.exists())
            return null;
        /* 取得扩展名 */
        String end = file
                .getName()
                .substring(file.getName().lastIndexOf(".") + 1,
                        file.getName().length()).toLowerCase(Locale.getDefault());
        /* 依扩展名的类型决定MimeType */
        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") ||
                end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            return buildAudioIntent(filePath);
        } else if (end.equals("3gp") || end.equals("mp4") || end.equals("avi")
                || end.equals("rm") || end.equals("rmvb")
                || end.equals("mov")|| end.equals("wmv")|| end.equals("flv")) {
            return buildVideoIntent(filePath);
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png") ||
                end.equals("jpeg") || end.equals("bmp") || end.equals("wbmp")) {
            return buildImageIntent(filePath);
        } else if (end.equals("apk") ) {
            return buildApkInstallIntent(filePath);
        } else if (end.equals("ppt") ||end.equals("pptx")) {
            return buildPptIntent(filePath);
        } else if (end.equals("xls") ||end.equals("xlsx") ) {
            return buildExcelIntent(filePath);
        } else if (end.equals("doc")||end.equals("docx")) {
            return buildWordIntent(filePath);
        }
        else if (end.equals("pdf")) {
            return buildPdfIntent(filePath);
        }
        else if (end.equals("chm")) {
            return buildChmIntent(filePath);
        }
        else if (end.equals("txt") || end.equals("text")) {
            return buildTextIntent(filePath, false);
        }
        else {
            // Unmatched extensions, including .html, .zip and names without a dot, open with the
            // wildcard MIME type.
            return buildAnyTypeIntent(filePath);
        }
    }

    public static Intent buildAnyTypeIntent(String filePath) {
        Uri uri = null;
        Intent intent = new Intent();
        File file = new File(filePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Context context = Utils.getApp();
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the paths configured for this authority. The same authority string is
            // repeated in every builder that follows.
            uri = FileProvider.getUriForFile(context, "com.calrevia.orangecds.fileprovider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // setDataAndType is needed because calling setData clears the type and setType clears the
        // data.
        intent.setDataAndType(uri, "*/*");
        return intent;
    }

    /**
     * 安装APK文件。
     */
    public static Intent buildApkInstallIntent(String filePath) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT < 24)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(new File(filePath));
        } else {
            uri = FileProvider.getUriForFile(Utils.getApp(), "com.calrevia.orangecds.fileprovider", new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 给目标应用一个临时授权
        }
        // The package-archive MIME type routes this intent to the system package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * 播放视频文件
     */
    public static Intent buildVideoIntent(String filePath) {
        // The video and audio builders add FLAG_ACTIVITY_CLEAR_TOP and two int extras set to 0,
        // while the document builders add CATEGORY_DEFAULT instead.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        Uri uri = null;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(new File(filePath));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Context context = Utils.getApp();
            uri = FileProvider.getUriForFile(context, "com.calrevia.orangecds.fileprovider", new File(filePath));
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(uri, "video/*");
        return intent;
    }

    /**
     * 播放音频文件
     */
    public static Intent buildAudioIntent(String filePath) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        Uri uri = null;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(new File(filePath));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Context context = Utils.getApp();
            uri = FileProvider.getUriForFile(context, "com.calrevia.orangecds.fileprovider", new File(filePath));
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(uri, "audio/*");
        return intent;
    }

    /**
     * HTML
     */
    public static Intent buildHtmlIntent(String filePath) {
        Uri uri = Uri.parse(filePath).buildUpon().encodedAuthority("com.android.htmlfileprovider")
                        .scheme("content").encodedPath(filePath).build();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "text/html");
        return intent;
    }

    // Android获取一个用于打开图片文件的intent
    public static Intent buildImageIntent(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(new File(filePath));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Context context = Utils.getApp();
            uri = FileProvider.getUriForFile(context, "com.calrevia.orangecds.fileprovider", new File(filePath));
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        return intent;
    }

    // Android获取一个用于打开PPT文件的intent
    public static Intent buildPptIntent(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(new File(filePath));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Context context = Utils.getApp();
            uri = FileProvider.getUriForFile(context, "com.calrevia.orangecds.fileprovider", new File(filePath));
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // openFile sends both .ppt and .pptx paths here, so both get this same PowerPoint type.
        // The Excel and Word builders likewise use one type for .xls/.xlsx and .doc/.docx.
        intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        return intent;
    }

    // Android获取一个用于打开Excel文件的intent
    public static Intent buildExcelIntent(String filePath) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(new File(filePath));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Context context = Utils.getApp();
            uri = FileProvider.getUriForFile(context, "com.calrevia.orangecds.fileprovider", new File(filePath));
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.ms-excel");
        return intent;
    }

    // Android获取一个用于打开Word文件的intent
    public static Intent buildWordIntent(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(new File(filePath));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Context context = Utils.getApp();
            uri = FileProvider.getUriForFile(context, "com.calrevia.orangecds.fileprovider", new File(filePath));
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/msword");
        return intent;
    }

    // Android获取一个用于打开CHM文件的intent
    public static Intent buildChmIntent(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(new File(filePath));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Context context = Utils.getApp();
            uri = FileProvider.getUriForFile(context, "com.calrevia.orangecds.fileprovider", new File(filePath));
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // If no installed app declares this MIME type, startActivity throws
        // ActivityNotFoundException. This holds for every intent built here.
        intent.setDataAndType(uri, "application/x-chm");
        return intent;
    }

    // Android获取一个用于打开文本文件的intent
    public static Intent buildTextIntent(String filePath, boolean isUriString) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        if (Build.VERSION.SDK_INT < 24) {
            // isUriString only matters below API 24, where true parses filePath as a ready URI
            // string. From API 24, filePath is always wrapped in a File for FileProvider, so it
            // must be a plain path there.
            if (isUriString) {
                uri = Uri.parse(filePath);
            } else {
                uri = Uri.fromFile(new File(filePath));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Context context = Utils.getApp();
            uri = FileProvider.getUriForFile(context, "com.calrevia.orangecds.fileprovider", new File(filePath));
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "text/plain");
        return intent;
    }

    // Android获取一个用于打开PDF文件的intent
    public static Intent buildPdfIntent(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(new File(filePath));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Context context = Utils.getApp();
            uri = FileProvider.getUriForFile(context, "com.calrevia.orangecds.fileprovider", new File(filePath));
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/pdf");
        return intent;
    }

    // 打开链接的intent
    public static Intent buildViewIntent(String url) {
        // The url is parsed as-is with no scheme check, and no flags or category are added, unlike
        // the file builders.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        return intent;
    }

    /**
     * 截断文件名。
     *
     * @param fileDir  文件存放目录。
     * @param fileName 文件名。
     * @return 截断后的新文件名。
     */
    public static String truncateFileName(String fileDir, String fileName) {
        // Only names longer than 50 characters are changed. Names that StringUtils reports empty,
        // and names of 50 characters or fewer, come back unchanged and nothing is deleted.
        if (!StringUtils.isEmpty(fileName) && fileName.length() > 50) { // 文件名超过长度
            int index = fileName.lastIndexOf(".");
            String suffix = "";
            // The extension is kept only when its dot is past the first character and the
            // extension is at most 50 characters long. A name like ".hidden…" is therefore cut as
            // plain text.
            if (index > 0 && fileName.length() - index <= 50)
                suffix = fileName.substring(index); // 后缀名

            // For a 60-character name ending ".pdf", index is 56 and suffix is ".pdf", so the
            // result is the first 46 characters plus ".pdf": exactly 50 characters.
            fileName = fileName.substring(0, 50 - suffix.length()) + suffix;

            // 判断是否存在该文件
            if (!StringUtils.isEmpty(fileDir) && FileUtils.isFileExists(fileDir + fileName))
                FileUtils.delete(fileDir + fileName);
        }
        // Before this return, any existing file at fileDir plus the truncated name is deleted.
        // fileDir is joined with no separator, so it must end with one for that check to reach the
        // intended file.
        return fileName;
    }
}
