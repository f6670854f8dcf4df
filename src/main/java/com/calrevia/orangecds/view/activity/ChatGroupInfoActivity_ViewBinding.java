/*
 * Binds the chat group info screen's toolbar, member list, name and creator labels, project,
 * operation, development mode and engineer type rows, and public switch into ChatGroupInfoActivity
 * fields. Clicks on six views go to the activity's onWidgetClick. Each lookup in the constructor
 * throws when the id is missing or the view has the wrong type. unbind may run only once; it
 * clears every field on the activity and removes the six click listeners through the private view
 * fields kept here.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.switchbutton.SwitchButton;

public class ChatGroupInfoActivity_ViewBinding implements Unbinder {
  private ChatGroupInfoActivity target;

  /**
   * Each of these private view fields mirrors a clickable view so its listener can be removed in
   * unbind after the target reference is gone.
   */
  private View ibLeftView;

  private View llClickOpenProView;

  private View llOperationView;

  private View llDevelopmentModeView;

  private View llEngineerTypeView;

  private View llEditChatgroupPublicView;

  @UiThread
  public ChatGroupInfoActivity_ViewBinding(ChatGroupInfoActivity target) {
    // All ids are looked up across the whole window hierarchy from the decor view, and any missing
    // one throws at construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupInfoActivity_ViewBinding(final ChatGroupInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a fast double tap calls onWidgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mRvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'mRvMembers'", RecyclerView.class);
    target.mTvChatGroupName = Utils.findRequiredViewAsType(source, R.id.tv_chatgroup_name, "field 'mTvChatGroupName'", TextView.class);
    target.mTvChatGroupCreateName = Utils.findRequiredViewAsType(source, R.id.tv_chatgroup_create_name, "field 'mTvChatGroupCreateName'", TextView.class);
    target.mTvChatGroupCreatePost = Utils.findRequiredViewAsType(source, R.id.tv_chatgroup_create_post, "field 'mTvChatGroupCreatePost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_click_open_pro, "field 'mLlClickOpenPro' and method 'onWidgetClick'");
    target.mLlClickOpenPro = Utils.castView(view, R.id.ll_click_open_pro, "field 'mLlClickOpenPro'", LinearLayoutCompat.class);
    llClickOpenProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'mTvProName'", TextView.class);
    // mLlIsHide and mSbIsPublic are bound without click listeners, so any reaction to them is left
    // to the activity.
    target.mLlIsHide = Utils.findRequiredViewAsType(source, R.id.ll_isHide, "field 'mLlIsHide'", LinearLayoutCompat.class);
    target.mSbIsPublic = Utils.findRequiredViewAsType(source, R.id.sb_ispublic, "field 'mSbIsPublic'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_operation, "field 'mLlOperation' and method 'onWidgetClick'");
    target.mLlOperation = Utils.castView(view, R.id.ll_operation, "field 'mLlOperation'", LinearLayoutCompat.class);
    llOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'mTvOperation'", TextView.class);
    // The fields from here on lack the m prefix, but they are bound and cleared the same way as
    // the others.
    view = Utils.findRequiredView(source, R.id.ll_development_mode, "field 'llDevelopmentMode' and method 'onWidgetClick'");
    target.llDevelopmentMode = Utils.castView(view, R.id.ll_development_mode, "field 'llDevelopmentMode'", LinearLayoutCompat.class);
    llDevelopmentModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.tvDevelopmentMode = Utils.findRequiredViewAsType(source, R.id.tv_development_mode, "field 'tvDevelopmentMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_engineer_type, "field 'llEngineerType' and method 'onWidgetClick'");
    target.llEngineerType = Utils.castView(view, R.id.ll_engineer_type, "field 'llEngineerType'", LinearLayoutCompat.class);
    llEngineerTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.tvEngineerType = Utils.findRequiredViewAsType(source, R.id.tv_engineer_type, "field 'tvEngineerType'", TextView.class);
    // This row has no matching activity field, only a click route. llEditChatgroupPublicView is
    // therefore the only reference to it, and the description names the method alone.
    view = Utils.findRequiredView(source, R.id.ll_edit_chatgroup_public, "method 'onWidgetClick'");
    llEditChatgroupPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGroupInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIbLeftBack = null;
    target.mRvMembers = null;
    target.mTvChatGroupName = null;
    target.mTvChatGroupCreateName = null;
    target.mTvChatGroupCreatePost = null;
    target.mLlClickOpenPro = null;
    target.mTvProName = null;
    target.mLlIsHide = null;
    target.mSbIsPublic = null;
    target.mLlOperation = null;
    target.mTvOperation = null;
    target.llDevelopmentMode = null;
    target.tvDevelopmentMode = null;
    target.llEngineerType = null;
    target.tvEngineerType = null;

    // Listeners are detached after the fields are nulled because these views stay reachable
    // through the private fields. Dropping the anonymous listeners also releases their captured
    // reference to the activity.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    llClickOpenProView.setOnClickListener(null);
    llClickOpenProView = null;
    llOperationView.setOnClickListener(null);
    llOperationView = null;
    llDevelopmentModeView.setOnClickListener(null);
    llDevelopmentModeView = null;
    llEngineerTypeView.setOnClickListener(null);
    llEngineerTypeView = null;
    // The edit-public row is detached here as well, even though the activity never held a field
    // for it.
    llEditChatgroupPublicView.setOnClickListener(null);
    llEditChatgroupPublicView = null;
  }
}
