/*
 * Connects the pick-file menu's four entries (cloud, photo, take and local) to the fragment's
 * fields and routes a click on any of them to its onClick. The constructor finds each required
 * view by id, casts it to TextView and also keeps it here. That lets unbind clear the fragment's
 * fields and detach all four listeners. Calling unbind a second time throws.
 */
package com.calrevia.orangecds.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class BottomPickFileDialogFragment_ViewBinding implements Unbinder {
  private BottomPickFileDialogFragment target;

  /**
   * Keeps the tv_cloud_file view so unbind can remove its listener.
   */
  private View view2131297715;

  /**
   * Keeps the tv_photo_file view so unbind can remove its listener.
   */
  private View view2131297929;

  /**
   * Keeps the tv_take_file view so unbind can remove its listener.
   */
  private View view2131298034;

  /**
   * Keeps the tv_local_file view so unbind can remove its listener.
   */
  private View view2131297860;

  @UiThread
  public BottomPickFileDialogFragment_ViewBinding(final BottomPickFileDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cloud_file, "field 'mTvCloudFile' and method 'onClick'");
    target.mTvCloudFile = Utils.castView(view, R.id.tv_cloud_file, "field 'mTvCloudFile'", TextView.class);
    view2131297715 = view;
    // Taps pass through DebouncingOnClickListener first, and onClick then applies its own
    // ClickUtils fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_file, "field 'mTvPhotoFile' and method 'onClick'");
    target.mTvPhotoFile = Utils.castView(view, R.id.tv_photo_file, "field 'mTvPhotoFile'", TextView.class);
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_file, "field 'mTvTakeFile' and method 'onClick'");
    target.mTvTakeFile = Utils.castView(view, R.id.tv_take_file, "field 'mTvTakeFile'", TextView.class);
    view2131298034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_local_file, "field 'mTvLocalFile' and method 'onClick'");
    target.mTvLocalFile = Utils.castView(view, R.id.tv_local_file, "field 'mTvLocalFile'", TextView.class);
    view2131297860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomPickFileDialogFragment target = this.target;
    // A repeated call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCloudFile = null;
    target.mTvPhotoFile = null;
    target.mTvTakeFile = null;
    target.mTvLocalFile = null;

    view2131297715.setOnClickListener(null);
    view2131297715 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131298034.setOnClickListener(null);
    view2131298034 = null;
    view2131297860.setOnClickListener(null);
    view2131297860 = null;
  }
}
