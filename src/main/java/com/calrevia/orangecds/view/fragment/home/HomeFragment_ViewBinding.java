/*
 * Connects HomeFragment to its inflated layout. The constructor looks up nine views by id and
 * stores them in the fragment's fields. It then attaches a debouncing click listener to thirteen
 * views, and each one forwards the clicked View to the fragment's onWidgetClick. The clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * Construct the binding on the UI thread once the layout exists, and call unbind only once,
 * because a second call throws IllegalStateException.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrevia.orangecds.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind detects that the
   * bindings were already released.
   */
  private HomeFragment target;

  /**
   * Each view* field holds one clickable view so unbind can remove its listener. Of these, only
   * the floating button is also handed to the fragment as a field.
   */
  private View viewFloatingButton;

  private View viewSearch;

  private View viewMessage;

  private View viewProject;

  private View viewDataWebsite;

  private View viewTechnicalProject;

  private View viewNews;

  private View viewQuestion;

  private View viewProjectEnter;

  private View viewBusinessEnter;

  private View viewProjectMore;

  private View viewDataWebsiteMore;

  private View viewTechnicalProjectMore;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent from source or the view has another type. A layout change that drops or retypes one
    // of these ids therefore fails here, at bind time.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRefreshLayoutHorizontal = Utils.findRequiredViewAsType(source, R.id.refresh_layout_horizontal, "field 'mRefreshLayoutHorizontal'", SmartRefreshHorizontal.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    target.rvDataWebsite = Utils.findRequiredViewAsType(source, R.id.rv_data_website, "field 'rvDataWebsite'", RecyclerView.class);
    target.rvTechnicalProject = Utils.findRequiredViewAsType(source, R.id.rv_technical_project, "field 'rvTechnicalProject'", RecyclerView.class);
    // ivUnreadRed is bound as a plain View, so the layout may use any view type for it.
    target.ivUnreadRed = Utils.findRequiredView(source, R.id.iv_unread_red, "field 'ivUnreadRed'");
    // The floating button is both a field and a click target. It is looked up once as a View, kept
    // for unbind, and then cast to ImageView for the fragment.
    viewFloatingButton = Utils.findRequiredView(source, R.id.iv_floating_button, "field 'ivFloatingButton' and method 'onWidgetClick'");
    target.ivFloatingButton = Utils.castView(viewFloatingButton, R.id.iv_floating_button, "field 'ivFloatingButton'", ImageView.class);
    // DebouncingOnClickListener drops clicks on any debounced view until a runnable posted to the
    // main thread re-enables them, so a rapid double tap reaches onWidgetClick once.
    viewFloatingButton.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // Every remaining click target passes the clicked View to the same onWidgetClick. The fragment
    // can tell them apart only through that View, for example by its id.
    viewSearch = Utils.findRequiredView(source, R.id.tv_search, "method 'onWidgetClick'");
    viewSearch.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    viewMessage = Utils.findRequiredView(source, R.id.rl_message, "method 'onWidgetClick'");
    viewMessage.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    viewProject = Utils.findRequiredView(source, R.id.tv_project, "method 'onWidgetClick'");
    viewProject.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    viewDataWebsite = Utils.findRequiredView(source, R.id.tv_data_website, "method 'onWidgetClick'");
    viewDataWebsite.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    viewTechnicalProject = Utils.findRequiredView(source, R.id.tv_technical_project, "method 'onWidgetClick'");
    viewTechnicalProject.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    viewNews = Utils.findRequiredView(source, R.id.tv_news, "method 'onWidgetClick'");
    viewNews.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    viewQuestion = Utils.findRequiredView(source, R.id.tv_question, "method 'onWidgetClick'");
    viewQuestion.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    viewProjectEnter = Utils.findRequiredView(source, R.id.iv_project_enter, "method 'onWidgetClick'");
    viewProjectEnter.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    viewBusinessEnter = Utils.findRequiredView(source, R.id.iv_business_enter, "method 'onWidgetClick'");
    viewBusinessEnter.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    viewProjectMore = Utils.findRequiredView(source, R.id.tv_project_more, "method 'onWidgetClick'");
    viewProjectMore.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    viewDataWebsiteMore = Utils.findRequiredView(source, R.id.tv_data_website_more, "method 'onWidgetClick'");
    viewDataWebsiteMore.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    viewTechnicalProjectMore = Utils.findRequiredView(source, R.id.tv_technical_project_more, "method 'onWidgetClick'");
    viewTechnicalProjectMore.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  /**
   * Releases the fragment's view references and the listeners that capture target, so the views no
   * longer keep the fragment reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Makes unbind single-use: the second call finds target already null and fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means that a failure partway through still makes a later
    // call report that the bindings were cleared.
    this.target = null;

    target.llTop = null;
    target.mRefreshLayout = null;
    target.mRefreshLayoutHorizontal = null;
    target.mBanner = null;
    target.rvProject = null;
    target.rvDataWebsite = null;
    target.rvTechnicalProject = null;
    target.ivUnreadRed = null;
    target.ivFloatingButton = null;

    // Removing the listener matters because each anonymous listener holds target. Nulling the
    // field alone would leave that link in the view.
    viewFloatingButton.setOnClickListener(null);
    viewFloatingButton = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewProject.setOnClickListener(null);
    viewProject = null;
    viewDataWebsite.setOnClickListener(null);
    viewDataWebsite = null;
    viewTechnicalProject.setOnClickListener(null);
    viewTechnicalProject = null;
    viewNews.setOnClickListener(null);
    viewNews = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewProjectEnter.setOnClickListener(null);
    viewProjectEnter = null;
    viewBusinessEnter.setOnClickListener(null);
    viewBusinessEnter = null;
    viewProjectMore.setOnClickListener(null);
    viewProjectMore = null;
    viewDataWebsiteMore.setOnClickListener(null);
    viewDataWebsiteMore = null;
    viewTechnicalProjectMore.setOnClickListener(null);
    viewTechnicalProjectMore = null;
  }
}
