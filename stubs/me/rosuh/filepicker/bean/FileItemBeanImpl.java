/*
 * Stand-in written for this project for the unserved library rosuh AndroidFilePicker (me.rosuh.filepicker).
 */
package me.rosuh.filepicker.bean;

/** One entry (file or folder) of the folder the picker shows. */
public class FileItemBeanImpl {

    private final String fileName;
    private final String filePath;
    private final boolean dir;

    public FileItemBeanImpl(String fileName, String filePath, boolean dir) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.dir = dir;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isDir() {
        return dir;
    }
}
