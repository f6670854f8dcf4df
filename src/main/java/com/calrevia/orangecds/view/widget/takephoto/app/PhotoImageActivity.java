package com.calrevia.orangecds.view.widget.takephoto.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrevia.orangecds.utils.ImageLoaderUtils;

import java.io.File;

/**
 * Full-screen preview of one image, from a web address or a local file. A tap closes it.
 */
public class PhotoImageActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PhotoImageActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting from a non-Activity context needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, File file) {
        // A null file passes a null address, so the activity closes as soon as it opens.
        start(context, file == null ? null : file.getPath());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        if (url.startsWith("http://") || url.startsWith("https://")) {
            ImageLoaderUtils.loadPlain(this, url, imageView);
        } else {
            ImageLoaderUtils.loadFile(this, new File(url), imageView);
        }
    }
}
