/*
 * Turns a tap on the pick-photo or take-photo view into the matching TakePhoto call, using
 * compression, crop and pick options taken from the helper's fields. onSourceClick creates a
 * target file named from a timestamp and applies the compression and general options to the
 * TakePhoto instance. It then branches on the view id and these settings. Only compressEnabled,
 * cropEnabled and selectLimit can be changed from outside, and the other settings keep their
 * initial values.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.net.Uri;
import android.view.View;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.utils.ResourcesUtils;
import com.calrevia.orangecds.view.widget.takephoto.app.TakePhoto;
import com.calrevia.orangecds.view.widget.takephoto.compress.CompressConfig;
import com.calrevia.orangecds.view.widget.takephoto.model.CropOptions;
import com.calrevia.orangecds.view.widget.takephoto.model.LubanOptions;
import com.calrevia.orangecds.view.widget.takephoto.model.TakePhotoOptions;

import java.io.File;

public class TakePhotoHelper {

    private boolean cropEnabled = true;
    private boolean cropFaceDetect = false;
    private boolean useAspectRatio = true;
    /**
     * Crop dimensions. While useAspectRatio is true they are used as an aspect ratio of 800:800,
     * which is 1:1, not as output pixels.
     */
    private int cropWidth = 800;
    private int cropHeight = 800;

    private boolean useLuban = true;
    private boolean compressEnabled = true;
    private boolean showProgress = false;
    /**
     * 1024 * 1024 = 1048576, passed as the maximum size to either compression mode.
     */
    private int compressMaxSize = 1024 * 1024;
    private int compressWidth = 800;
    private int compressHeight = 800;


    private boolean correctOrientation = false;
    private int selectLimit = 1;
    private boolean singlePick = true;
    private boolean withOwnGallery = false;
    private boolean reserveRaw = true;


    public void setCompressEnabled(boolean compressEnabled) {
        this.compressEnabled = compressEnabled;
    }

    /**
     * A limit above 1 switches the pick path to multi-select, and a limit of 1 or less keeps a
     * single pick.
     */
    public void setCropAndLimit(boolean cropEnabled, int selectLimit) {
        this.cropEnabled = cropEnabled;
        this.selectLimit = selectLimit;
    }

    public void onSourceClick(View v, TakePhoto takePhoto) {
        ResourcesUtils.createAppDirs();
        // Named from the current time in milliseconds so each call gets a new path. The parent
        // directory is created if it is missing.
        File file = new File(ResourcesUtils.getImagePath("" + System.currentTimeMillis()));
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // This URI is the output target for capture and for the pick calls that crop. The pick
        // calls without crop do not use it.
        Uri imageUri = Uri.fromFile(file);
        // Compression and options are set on the TakePhoto instance before any pick or capture
        // starts.
        applyCompress(takePhoto);
        applyOptions(takePhoto);
        switch (v.getId()) {
            case R.id.tv_pickphoto:
                // Example: with selectLimit 3 and crop on, this calls onPickMultipleWithCrop(3,
                // ...) and returns. With selectLimit 1 it falls through to the document or gallery
                // pick.
                if (selectLimit > 1) {
                    if (cropEnabled) {
                        takePhoto.onPickMultipleWithCrop(selectLimit, buildCropOptions());
                    } else {
                        takePhoto.onPickMultiple(selectLimit);
                    }
                    return;
                } else {
                    // When singlePick is false, the pick goes to the document picker instead of
                    // the gallery.
                    if (!singlePick) {
                        if (cropEnabled) {
                            takePhoto.onPickFromDocumentsWithCrop(imageUri, buildCropOptions());
                        } else {
                            takePhoto.onPickFromDocuments();
                        }
                        return;
                    }
                }
                if (cropEnabled) {
                    //使用裁剪
                    takePhoto.onPickFromGalleryWithCrop(imageUri, buildCropOptions());
                } else {
                    takePhoto.onPickFromGallery();
                }
                break;
            case R.id.tv_takephoto:
                if (cropEnabled) {
                    takePhoto.onPickFromCaptureWithCrop(imageUri, buildCropOptions());
                } else {
                    takePhoto.onPickFromCapture(imageUri);
                }
                break;
            default:
                // Any other view id only creates the directory and applies the settings.
                break;
        }
    }


    /**
     * Builds new options on each call. Flags left false keep the builder's defaults.
     */
    private void applyOptions(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        if (correctOrientation) {
            builder.setCorrectImage(true);
        }
        if (withOwnGallery) {
            builder.setWithOwnGallery(true);
        }
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * With compression off, a null config is passed. Otherwise the plain config limits only the
     * longer side: width 800 and height 800 give a maximum of 800 pixels. The Luban config takes
     * width, height and size separately. Both keep the raw file when reserveRaw is true.
     */
    private void applyCompress(TakePhoto takePhoto) {
        if (!compressEnabled) {
            takePhoto.onEnableCompress(null, false);
        } else {
            int maxSize = compressMaxSize;
            int width = compressWidth;
            int height = compressHeight;
            boolean showProgressBar = showProgress;
            boolean enableRawFile = reserveRaw;
            CompressConfig config;
            if (!useLuban) {
                config = new CompressConfig.Builder()
                        .setMaxSize(maxSize)
                        .setMaxPixel(width > height ? width : height)
                        .enableReserveRaw(enableRawFile)
                        .create();
            } else {
                config = CompressConfig.ofLuban(new LubanOptions.Builder()
                        .setMaxHeight(height)
                        .setMaxWidth(width)
                        .setMaxSize(maxSize)
                        .create()
                );
                config.enableReserveRaw(enableRawFile);
            }
            takePhoto.onEnableCompress(config, showProgressBar);
        }
    }

    /**
     * Sets either the output size or the aspect ratio, never both, depending on useAspectRatio.
     * withOwnCrop comes from cropFaceDetect.
     */
    private CropOptions buildCropOptions() {
        int height = cropHeight;
        int width = cropWidth;
        boolean withOwnCrop = cropFaceDetect;
        CropOptions.Builder builder = new CropOptions.Builder();

        if (!useAspectRatio) {
            builder.setOutputX(width).setOutputY(height);
        } else {
            builder.setAspectX(width).setAspectY(height);
        }
        builder.setWithOwnCrop(withOwnCrop);
        return builder.create();
    }


}
