/*
 * Base screen that also filters out rapid clicks across every screen through one shared timestamp
 * and routes runtime permission requests. If all of a request's permissions are already held, they
 * are reported at once; otherwise the system dialog is shown and onRequestPermissionsResult passes
 * on only the granted ones. Each screen registers with EventBus in onCreate and unregisters in
 * onDestroy. Its presenters are detached and destroyed there before the views are unbound.
 */
package com.calrevia.orangecds.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calrevia.orangecds.presenter.BuriedPointPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.MvpView;
import com.r.mvp.cn.presenter.Presenter;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Screen base: lays out getLayoutId(), binds the views, attaches the presenters to this screen and
 * runs the hooks in the order initImmersionBar, initIntentData, initView, initData, initListener.
 * The screen is the LifecycleProvider that the biz calls end with, and its clicks go to onWidgetClick.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements View.OnClickListener {

    /**
     * Request codes are handed back to onPermissionsGranted so a subclass can tell which request
     * was answered.
     */
    private static final int REQUEST_SD_CARD = 100;
    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_READ_CONTACTS = 102;
    private static final int REQUEST_READ_PHONE_STATE = 103;

    /**
     * Clicks closer together than this count as one.
     */
    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * The timestamp is static, so the check spans screens: a click on a new screen within 500 ms
     * of a click on the previous one is still fast. Starting at -500 keeps the first click of the
     * process from counting as fast: now - (-500) is at least 500.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    protected BaseActivity activity;
    protected Context context;
    /**
     * Request tag of this screen.
     */
    protected String simpleName;
    /**
     * It is created before any hook runs, so every init hook can use it. It is not part of
     * getPresenters(), so onDestroy neither detaches nor destroys it.
     */
    protected BuriedPointPresenter buriedPointPresenter;

    private Presenter[] presenters;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        simpleName = getClass().getSimpleName();
        buriedPointPresenter = new BuriedPointPresenter(this);
        setContentView(getLayoutId());
        // Binding needs the content view set just above; the bound view fields are looked up in
        // that layout.
        unbinder = ButterKnife.bind(this);
        presenters = getPresenters();
        // Presenters attach only when this screen implements MvpView. onDestroy still detaches and
        // destroys them either way.
        if (presenters != null && this instanceof MvpView) {
            for (Presenter presenter : presenters) {
                presenter.attachView((MvpView) this);
            }
        }
        // Registration comes before the hooks, so an event posted while initData runs already
        // reaches this screen.
        EventBus.getDefault().register(this);
        initImmersionBar();
        initIntentData();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no event arrives while presenters and views are being torn
        // down.
        EventBus.getDefault().unregister(this);
        if (presenters != null) {
            for (Presenter presenter : presenters) {
                presenter.detachView();
                presenter.destroy();
            }
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected void initIntentData() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected abstract void onWidgetClick(View v);

    @Override
    public void onClick(View v) {
        onWidgetClick(v);
    }

    protected Presenter[] getPresenters() {
        // With the empty default nothing is attached, and the loops in onDestroy do nothing.
        return new Presenter[0];
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    /**
     * True for a click that follows the previous one too closely.
     */
    public boolean isFastClick() {
        // elapsedRealtime ignores wall-clock changes, so setting the clock cannot skew the check.
        // Every call records its time, even a rejected click. For example, taps at 1000, 1300 and
        // 1600 ms give not fast, fast, fast, so steady tapping stays blocked.
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public boolean hasSdCardPermission() {
        return granted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestSDCardTask() {
        // Read storage is requested along with write storage, but hasSdCardPermission checks only
        // write.
        request(REQUEST_SD_CARD, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean hasCameraPermission() {
        return granted(Manifest.permission.CAMERA);
    }

    public void requestCameraTask() {
        request(REQUEST_CAMERA, Manifest.permission.CAMERA);
    }

    public boolean hasContactsPermission() {
        return granted(Manifest.permission.READ_CONTACTS);
    }

    public void requestReadContactsTask() {
        request(REQUEST_READ_CONTACTS, Manifest.permission.READ_CONTACTS);
    }

    public boolean hasReadPhoneStatePermission() {
        return granted(Manifest.permission.READ_PHONE_STATE);
    }

    public void requestReadPhoneStatusTask() {
        request(REQUEST_READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Called with the permissions the user granted for requestCode.
     */
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> perms = new ArrayList<>();
        // Both arrays are walked only as far as the shorter one. If nothing was granted (the
        // request was cancelled or everything was denied), no callback runs, so a denial never
        // reaches subclasses.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                perms.add(permissions[i]);
            }
        }
        if (!perms.isEmpty()) {
            onPermissionsGranted(requestCode, perms);
        }
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * If every permission is already held, the callback runs right away with all of them.
     * Otherwise the whole set is requested again, held ones included, and the answer arrives in
     * onRequestPermissionsResult. Example: camera held and contacts not means both go to
     * requestPermissions.
     */
    private void request(int requestCode, String... permissions) {
        List<String> perms = new ArrayList<>();
        for (String permission : permissions) {
            if (granted(permission)) {
                perms.add(permission);
            }
        }
        if (perms.size() == permissions.length) {
            onPermissionsGranted(requestCode, perms);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }
}
