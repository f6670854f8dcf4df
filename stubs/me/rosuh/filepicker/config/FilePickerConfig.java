/*
 * Stand-in written for this project for the unserved library rosuh AndroidFilePicker (me.rosuh.filepicker).
 */
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.Intent;

import me.rosuh.filepicker.FilePickerActivity;

/** Settings of one pick, made by FilePickerManager.from(Activity). */
public class FilePickerConfig {

    private final Activity activity;
    int themeId;
    AbstractFileFilter filter;
    int maxSelectable = Integer.MAX_VALUE;

    FilePickerConfig(Activity activity) {
        this.activity = activity;
    }

    public FilePickerConfig setTheme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public FilePickerConfig filter(AbstractFileFilter filter) {
        this.filter = filter;
        return this;
    }

    public FilePickerConfig maxSelectable(int max) {
        this.maxSelectable = Math.max(1, max);
        return this;
    }

    /** Opens the picker; the activity gets onActivityResult(requestCode, RESULT_OK) and reads FilePickerManager.obtainData(). */
    public void forResult(int requestCode) {
        FilePickerManager.begin(this);
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), requestCode);
    }

    public int getThemeId() {
        return themeId;
    }

    public AbstractFileFilter getFilter() {
        return filter;
    }

    public int getMaxSelectable() {
        return maxSelectable;
    }
}
