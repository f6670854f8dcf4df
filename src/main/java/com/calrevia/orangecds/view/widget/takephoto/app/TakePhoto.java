package com.calrevia.orangecds.view.widget.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calrevia.orangecds.view.widget.takephoto.compress.CompressConfig;
import com.calrevia.orangecds.view.widget.takephoto.model.CropOptions;
import com.calrevia.orangecds.view.widget.takephoto.model.TResult;
import com.calrevia.orangecds.view.widget.takephoto.model.TakePhotoOptions;

/**
 * Picks images from the gallery, the documents picker or the camera. The host forwards its
 * onCreate, onSaveInstanceState and onActivityResult, and gets the images through
 * TakeResultListener. The WithCrop variants write the cropped image to outPutUri.
 */
public interface TakePhoto {

    void onPickMultiple(int limit);

    void onPickMultipleWithCrop(int limit, CropOptions options);

    void onPickFromDocuments();

    void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromGallery();

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromCapture(Uri outPutUri);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /**
     * A null config turns compression off. showCompressDialog is accepted but no dialog is shown.
     */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void onTakeSuccess(TResult result);

        void onTakeFail(TResult result, String msg);

        void onTakeCancel();
    }
}
