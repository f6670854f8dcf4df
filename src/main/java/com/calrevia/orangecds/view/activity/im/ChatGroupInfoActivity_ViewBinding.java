/*
 * Binds the toolbar, member list, text views, switch and row layouts of ChatGroupInfoActivity.
 * Clicks on seven views go to a single onWidgetClick, which has to tell them apart by view id. The
 * constructor fills the activity's fields in lookup order. If a required id is missing or has the
 * wrong type, it throws and names the field. Each clickable view is kept in its own field so that
 * unbind can remove its listener after it nulls the activity's fields.
 */
package com.calrevia.orangecds.view.activity.im;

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
  /**
   * Cleared in unbind; the null check there turns a second unbind into an IllegalStateException.
   */
  private ChatGroupInfoActivity target;

  /**
   * These fields hold the views that have listeners. This includes the description row, for which
   * the activity has no field of its own.
   */
  private View viewTvRight;

  private View viewIbLeft;

  private View viewLlClickOpenPro;

  private View viewLlOperation;

  private View viewLlDevelopmentMode;

  private View viewLlEngineerType;

  private View viewLlEditChatGroupPublic;

  @UiThread
  public ChatGroupInfoActivity_ViewBinding(ChatGroupInfoActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupInfoActivity_ViewBinding(final ChatGroupInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Views that are both a field and a click target use findRequiredView followed by castView.
    // This way the same view object gets both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onWidgetClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the main
    // thread, so a double tap reaches onWidgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // Views bound with findRequiredViewAsType only get a field and no listener; the switch below,
    // for example, gets no click routing here.
    target.mRvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'mRvMembers'", RecyclerView.class);
    target.mTvChatGroupName = Utils.findRequiredViewAsType(source, R.id.tv_chatgroup_name, "field 'mTvChatGroupName'", TextView.class);
    target.mTvChatGroupCreateName = Utils.findRequiredViewAsType(source, R.id.tv_chatgroup_create_name, "field 'mTvChatGroupCreateName'", TextView.class);
    target.mTvChatGroupCreatePost = Utils.findRequiredViewAsType(source, R.id.tv_chatgroup_create_post, "field 'mTvChatGroupCreatePost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_click_open_pro, "field 'mLlClickOpenPro' and method 'onWidgetClick'");
    target.mLlClickOpenPro = Utils.castView(view, R.id.ll_click_open_pro, "field 'mLlClickOpenPro'", LinearLayoutCompat.class);
    viewLlClickOpenPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'mTvProName'", TextView.class);
    target.mLlIsHide = Utils.findRequiredViewAsType(source, R.id.ll_isHide, "field 'mLlIsHide'", LinearLayoutCompat.class);
    // The cast throws if the layout declares this id with a class other than SwitchButton.
    target.mSbIsPublic = Utils.findRequiredViewAsType(source, R.id.sb_ispublic, "field 'mSbIsPublic'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_operation, "field 'mLlOperation' and method 'onWidgetClick'");
    target.mLlOperation = Utils.castView(view, R.id.ll_operation, "field 'mLlOperation'", LinearLayoutCompat.class);
    viewLlOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'mTvOperation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_development_mode, "field 'llDevelopmentMode' and method 'onWidgetClick'");
    target.llDevelopmentMode = Utils.castView(view, R.id.ll_development_mode, "field 'llDevelopmentMode'", LinearLayoutCompat.class);
    viewLlDevelopmentMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.tvDevelopmentMode = Utils.findRequiredViewAsType(source, R.id.tv_development_mode, "field 'tvDevelopmentMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_engineer_type, "field 'llEngineerType' and method 'onWidgetClick'");
    target.llEngineerType = Utils.castView(view, R.id.ll_engineer_type, "field 'llEngineerType'", LinearLayoutCompat.class);
    viewLlEngineerType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.tvEngineerType = Utils.findRequiredViewAsType(source, R.id.tv_engineer_type, "field 'tvEngineerType'", TextView.class);
    // This row is looked up only to attach the listener. No activity field receives it, so the
    // activity sees it only as the view passed to onWidgetClick.
    view = Utils.findRequiredView(source, R.id.ll_edit_chatgroup_public, "method 'onWidgetClick'");
    viewLlEditChatGroupPublic = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity holds no bound views, and any later use of these fields finds
    // null.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.tvRight = null;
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

    // Each listener captures target, so clearing them removes the views' last reference to the
    // activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewLlClickOpenPro.setOnClickListener(null);
    viewLlClickOpenPro = null;
    viewLlOperation.setOnClickListener(null);
    viewLlOperation = null;
    viewLlDevelopmentMode.setOnClickListener(null);
    viewLlDevelopmentMode = null;
    viewLlEngineerType.setOnClickListener(null);
    viewLlEngineerType = null;
    viewLlEditChatGroupPublic.setOnClickListener(null);
    viewLlEditChatGroupPublic = null;
  }
}
