package com.calrevia.orangecds.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.my.SettingRecommendBean;
import com.calrevia.orangecds.presenter.RecommendSettingPresenter;
import com.calrevia.orangecds.utils.LogUtil;
import com.calrevia.orangecds.view.activity.mine.settings.RecommendSettingActivity;
import com.calrevia.orangecds.view.widget.switchbutton.SwitchButton;

/**
 * Binds recommendation setting items, each a name, description and switch, for
 * RecommendSettingActivity. The constructor registers the row button for the library's child click
 * events. Binding sets the switch without animation and hides the button while the setting is off.
 * Turning a switch on asks the presenter to update the setting when logged in, or tells the
 * activity otherwise. The item's type string picks which divider line shows.
 */
public class SettingRecommendAdapter extends BaseQuickAdapter {
    private final RecommendSettingActivity activity;
    private final RecommendSettingPresenter presenter;

    public SettingRecommendAdapter(RecommendSettingActivity activity, RecommendSettingPresenter presenter) {
        super(R.layout.item_recommend_setting);
        this.activity = activity;
        this.presenter = presenter;
        // Taps on this view reach whatever child click listener the activity sets on the adapter,
        // not a listener set here.
        addChildClickViewIds(R.id.view_button);
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, Object item) {
        bindSetting(holder, (SettingRecommendBean) item);
    }

    protected void bindSetting(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, SettingRecommendBean bean) {
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_desc, bean.getDesc());
        SwitchButton switchButton = holder.getView(R.id.sb_setting);
        // 不播放动画
        switchButton.setEnableEffect(false);
        switchButton.setChecked(bean.isOpen());
        // Animation is turned back on after the silent bind, so later user toggles animate.
        switchButton.setEnableEffect(true);
        // The button is gone while the setting is off and shown while it is on.
        holder.setGone(R.id.view_button, !bean.isOpen());
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                LogUtil.error("-------onCheckedChanged: " + isChecked);
                // Only a switch turned on is handled; turning one off does nothing here.
                if (isChecked) {
                    if (InfoConst.isLoggedIn()) {
                        // The value sent comes from the bean's state at bind time. For example, a
                        // bean bound as off sends 1 when switched on.
                        presenter.updateRecommendStatus(bean.getTypeEnum(), bean.isOpen() ? 0 : 1);
                    } else {
                        activity.setRecommendOpen(true);
                    }
                }
            }
        });
        View vBoldLine = holder.getView(R.id.view_bold_line);
        View vThinLine = holder.getView(R.id.view_thin_line);
        // The type must be non-null, since a switch on a null String throws. "ALL" gets the bold
        // line only, "DATA" gets no line, and every other type gets the thin line.
        switch (bean.getTypeEnum()) {
            case "ALL":
                vBoldLine.setVisibility(View.VISIBLE);
                vThinLine.setVisibility(View.GONE);
                break;
            case "DATA":
                vBoldLine.setVisibility(View.GONE);
                vThinLine.setVisibility(View.GONE);
                break;
            default:
                vBoldLine.setVisibility(View.GONE);
                vThinLine.setVisibility(View.VISIBLE);
                break;
        }
    }
}
