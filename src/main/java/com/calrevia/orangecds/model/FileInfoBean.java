/*
 * A file row that works as a server file record (id, safeId, url, fileNumber), as a local upload
 * candidate (oldFile and the original, thumbnail, old and new paths) and, through Download, as a
 * download task. The int constructor builds a placeholder row, type 1 being the add button, with
 * every file field left empty. name and url have getters only, while fileName and the local fields
 * have setters, so upload code fills in the bean step by step.
 */
package com.calrevia.orangecds.model;

import com.r.http.cn.model.Download;

import java.io.File;
import java.io.Serializable;

/**
 * 文件/附件：服务器返回的文件信息，或本地待上传的文件（origin 2 为云盘文件）
 * Extends Download so that a file row can be downloaded directly.
 */
public class FileInfoBean extends Download implements Serializable {
    private int id;
    private String name;
    /**
     * fileName is settable and separate from name; the class never sets name itself.
     */
    private String fileName;
    private String safeId;//文件存储ID
    private String url;
    private String fileNumber;
    /**
     * Size and duration are longs whose unit is not stated here. Both stay 0 until set.
     */
    private long fileSize;
    private long duration;
    private String no;
    private String objectType;
    private String originalFilePath;
    private String thumbnailFilePath;
    private int type;//1 为添加按钮
    private int origin;
    /**
     * 0, the default, is never a valid Android resource id, so it means no icon was set.
     */
    private int drawable;//图标资源
    /**
     * Selection state for choosing rows; it starts false.
     */
    private boolean check;
    /**
     * oldFile and oldFilePath are independent fields; setting one does not update the other.
     */
    private File oldFile;
    private String oldFilePath;
    private String newFilePath;

    /**
     * type stays 0 here, so the bean is an ordinary file row rather than the add button.
     */
    public FileInfoBean() {
    }

    public FileInfoBean(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSafeId() {
        return safeId;
    }

    public void setSafeId(String safeId) {
        this.safeId = safeId;
    }

    public String getUrl() {
        return url;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getOriginalFilePath() {
        return originalFilePath;
    }

    public void setOriginalFilePath(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    public String getThumbnailFilePath() {
        return thumbnailFilePath;
    }

    public void setThumbnailFilePath(String thumbnailFilePath) {
        this.thumbnailFilePath = thumbnailFilePath;
    }

    public int getType() {
        return type;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public File getOldFile() {
        return oldFile;
    }

    public void setOldFile(File oldFile) {
        this.oldFile = oldFile;
    }

    public String getOldFilePath() {
        return oldFilePath;
    }

    public void setOldFilePath(String oldFilePath) {
        this.oldFilePath = oldFilePath;
    }

    public String getNewFilePath() {
        return newFilePath;
    }

    public void setNewFilePath(String newFilePath) {
        this.newFilePath = newFilePath;
    }
}
