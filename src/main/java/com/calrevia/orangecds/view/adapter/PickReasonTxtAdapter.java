/*
 * Shows a list of reason options, each a CheckedTextView with the model's key as text and its
 * check flag as the checked state. The list is passed in at construction, and convert delegates to
 * bindReason.
 */
package com.calrevia.orangecds.view.adapter;

import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.im.KeyValueModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PickReasonTxtAdapter extends BaseQuickAdapter<KeyValueModel, BaseViewHolder> {
    public PickReasonTxtAdapter(@Nullable List<KeyValueModel> data) {
        super(R.layout.rv_feedback_reason_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, KeyValueModel item) {
        bindReason(helper, item);
    }

    /**
     * 绑定选择理由文字
     */
    protected void bindReason(@NonNull BaseViewHolder helper, KeyValueModel item) {
        CheckedTextView ctvReason = helper.getView(R.id.ctv_reason);
        // The CheckedTextView is made disabled, unclickable and unfocusable so it takes no touches
        // or focus away from the row itself. Its check mark changes only by rebinding with a
        // changed isCheck.
        ctvReason.setEnabled(false);
        ctvReason.setClickable(false);
        ctvReason.setFocusable(false);

        ctvReason.setText(item.getKey());
        ctvReason.setChecked(item.isCheck());
    }
}
