package com.calrevia.orangecds.utils;

import java.io.File;

/**
 * 应用文件目录与文件名处理
 */
public class ResourcesUtils {

    /** 文件存放类别：ONTHER 下载的附件等，IMAGE 拍照图片 */
    public enum ResourcesFileType {
        ONTHER("other"),
        IMAGE("image");

        private final String dirName;

        ResourcesFileType(String dirName) {
            this.dirName = dirName;
        }
    }

    /**
     * The directory of a type under the app's external files dir (internal files dir when there
     * is no external storage), ending with a separator.
     */
    private static String getDir(ResourcesFileType type) {
        File root = Utils.getApp().getExternalFilesDir(null);
        if (root == null) {
            root = Utils.getApp().getFilesDir();
        }
        File dir = new File(root, type.dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getOtherDir() {
        return getDir(ResourcesFileType.ONTHER);
    }

    public static void createAppDirs() {
        for (ResourcesFileType type : ResourcesFileType.values()) {
            getDir(type);
        }
    }

    /** The path of a new jpg named name in the image dir. */
    public static String getImagePath(String name) {
        return getDir(ResourcesFileType.IMAGE) + name + ".jpg";
    }

    /** "a.b.pdf" gives "pdf"; a name without a dot gives "". */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /** "a.b.pdf" gives "a.b"; a name without a dot is returned whole. */
    public static String removeFileExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    public static boolean isFileExists(ResourcesFileType type, String name) {
        return new File(getDir(type) + name).isFile();
    }

    /** 0 when the file does not exist. */
    public static long getFileLength(ResourcesFileType type, String name) {
        return new File(getDir(type) + name).length();
    }

    public static boolean deleteFile(ResourcesFileType type, String name) {
        File file = new File(getDir(type) + name);
        return !file.exists() || file.delete();
    }
}
