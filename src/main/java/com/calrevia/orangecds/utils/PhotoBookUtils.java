/*
 * Returns the file paths of up to 20 of the device's most recently added images, newest first, by
 * querying the external images table of MediaStore through the application's content resolver. On
 * any failure it logs the exception and returns whatever paths were read so far, which may be an
 * empty list.
 */
package com.calrevia.orangecds.utils;

import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近的照片
 */
public class PhotoBookUtils {

    public static List<String> getRecentPhotoPaths() {
        List<String> photoPaths = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only the DATA column is read below; sorting by DATE_ADDED descending puts the newest
            // images first, so the first rows are the most recent.
            cursor = Utils.getApp().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.DATA
                    },
                    null,
                    null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            int count = 0;
            // The loop ends when the cursor is null, there are no more rows, or 20 paths have been
            // collected, so fewer than 20 images simply give a shorter list.
            while (cursor != null && cursor.moveToNext() && count < 20) { // 限制为最近的20张
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String path = cursor.getString(columnIndex);
                photoPaths.add(path);
                count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return photoPaths;
    }
}
