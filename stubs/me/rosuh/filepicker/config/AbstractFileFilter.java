/*
 * Stand-in written for this project for the unserved library rosuh AndroidFilePicker (me.rosuh.filepicker).
 */
package me.rosuh.filepicker.config;

import me.rosuh.filepicker.bean.FileItemBeanImpl;

import java.util.ArrayList;

/** Given the entries of the folder being shown (never null), returns the ones to list. */
public abstract class AbstractFileFilter {

    public abstract ArrayList<FileItemBeanImpl> doFilter(ArrayList<FileItemBeanImpl> listData);
}
