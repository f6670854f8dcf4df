/*
 * Shows a complaint form for a target passed in the "Model" extra: a single-choice list of four
 * fixed reasons, a remarks box with a live character counter, and a submit button. initIntentData
 * closes the screen when no target id is given. initView builds the reasons list, which the
 * adapter and both click handlers share, so the same KeyValueModel objects hold the check state
 * that submit later reads. Submit requires a chosen reason and non-blank remarks, then shows a
 * success toast after a short delay and closes the screen.
 */
package com.calrevia.orangecds.view.activity.im;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.model.im.KeyValueModel;
import com.calrevia.orangecds.view.adapter.PickReasonTxtAdapter;
import com.calrevia.orangecds.view.widget.dialog.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class ComplaintActivity extends BaseActivity {
    @BindView(R.id.ib_left)
    ImageButton mIbLeft;
    @BindView(R.id.rv_pickreason)
    RecyclerView mRvPickReason;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.tv_remarks_length)
    TextView mTvRemarksLength;
    @BindView(R.id.rv_uploadfiles)
    RecyclerView mRvUploadFiles;
    /**
     * Adapter over reasons; both hold the same list, so flipping a model's check flag and
     * notifying its position is enough to redraw that row.
     */
    PickReasonTxtAdapter reasonAdapter;
    List<KeyValueModel> reasons;
    LoadingProgressDialog loadingDialog;
    private String startType;
    private String targetId;
    /**
     * Key of the chosen reason; reset to empty on each submit and refilled from the first checked
     * item.
     */
    private String selectedReason = "";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initIntentData() {
        // 获取启动类型
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("StartType")) {
            startType = getIntent().getExtras().getString("StartType");
        }
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("Model")) {
            targetId = getIntent().getExtras().getString("Model");
        }

        // A missing "Model" extra leaves targetId null, which counts as empty here and closes the
        // screen.
        if (StringUtils.isEmpty((CharSequence) targetId)) {

            finish();
        }
    }

    @Override
    protected void initView() {
        mTvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_black_text));
        mTvTitle.setText("投诉");
        mIbLeft.setVisibility(View.VISIBLE);
        mIbLeft.setImageResource(R.mipmap.ic_back);
        // The four reasons start unchecked; this order is both the order shown in the list and the
        // order submit scans.
        reasons = new ArrayList<>();
        KeyValueModel k1 = new KeyValueModel("违法、诈骗", false);
        KeyValueModel k2 = new KeyValueModel("内容不适造成骚扰", false);
        KeyValueModel k3 = new KeyValueModel("恶意操作行为", false);
        KeyValueModel k4 = new KeyValueModel("其他", false);
        reasons.add(k1);
        reasons.add(k2);
        reasons.add(k3);
        reasons.add(k4);
        reasonAdapter = new PickReasonTxtAdapter(reasons);
        reasonAdapter.setOnItemClickListener((adapter, view, position) -> onReasonItemClick(adapter, view,
                position));
        mRvPickReason.setLayoutManager(new LinearLayoutManager(this));
        mRvPickReason.setAdapter(reasonAdapter);
        // The counter shows the raw character count over 200; typing "hello" gives "5/200", and
        // clearing the box gives "0/200".
        mEtRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = s.toString();
                if (StringUtils.isEmpty((CharSequence) value)) {
                    mTvRemarksLength.setText("0/200");
                } else {
                    mTvRemarksLength.setText(value.length() + "/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Gives the last character of each section title its own color; each title must hold at
        // least one character.
        highlightLastChar((TextView) findViewById(R.id.tv_title1));
        highlightLastChar((TextView) findViewById(R.id.tv_title2));
        highlightLastChar((TextView) findViewById(R.id.tv_title3));
    }

    // 单选：选中一项时取消其它已选项
    private void onReasonItemClick(BaseQuickAdapter adapter, View view, int position) {
        KeyValueModel m = reasons.get(position);
        // Other items are cleared only when the tapped one is off. Tapping an already-checked item
        // skips the loop, and the toggle below turns it off, leaving nothing selected. Example:
        // item 0 checked, tap 2, then item 0 is cleared and item 2 checked; tap 2 again and none
        // is checked.
        if (!m.isCheck()) {
            for (int i = 0; i < reasons.size(); i++) {
                if (reasons.get(i).isCheck()) {
                    reasons.get(i).setCheck(false);
                    reasonAdapter.notifyItemChanged(i);
                }
            }
        }
        m.setCheck(!m.isCheck());
        reasonAdapter.notifyItemChanged(position);

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.ib_left, R.id.tv_right, R.id.btn_enter})
    @SuppressLint("WrongConstant")
    protected void onWidgetClick(View v) {
        // The keyboard is hidden before any button is handled.
        KeyboardUtils.hideSoftInput(this);
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.tv_right:

                break;
            case R.id.btn_enter:
                selectedReason = "";
                // At most one item is ever checked, so the first checked item found is the
                // selection.
                for (int i = 0; i < reasons.size(); i++) {
                    if (reasons.get(i).isCheck()) {
                        selectedReason = reasons.get(i).getKey();
                        break;
                    }
                }
                if (StringUtils.isEmpty((CharSequence) selectedReason)) {
                    ToastUtils.showShort("请选择原因");
                    return;
                }
                // Remarks are trimmed first, so text made only of spaces is rejected.
                if (StringUtils.isEmpty((CharSequence) mEtRemarks.getText().toString().trim())) {
                    ToastUtils.showShort("请描述问题");
                    return;
                }
                // Handler() binds to the calling thread's looper, here the main thread, so the
                // toast and finish run on the UI thread about 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "投诉成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, 500);
                break;
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        // No presenters are attached to this screen.
        return new Presenter[0];
    }

    @Override
    public void initImmersionBar() {
        // Sets the navigation bar color, a white status bar with dark icons and automatic dark
        // mode, and pads the toolbar below the status bar.
        ImmersionBar.with(this).navigationBarColor(R.color.color_navigation_bar_bg).autoDarkModeEnable(true).titleBar
                (mToolbar).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    public void highlightLastChar(TextView textView) {
        //获取TextView中的文字
        String text = textView.getText().toString();
        // The first span runs from index 0 up to, but not including, the last character, and the
        // second covers only the last character. For "Reason*" (length 7) that gives [0,6) and
        // [6,7). Empty text would give an end of -1, so callers must pass non-empty text.
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#FF323233")); // 字体颜色深灰色
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.parseColor("#FFEA5504")); // 最后一个字体颜色橙色
        spannableString.setSpan(blueSpan, 0, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置前面字体颜色为深灰色
        spannableString.setSpan(redSpan2, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置最后一个字体颜色为橙色
        textView.setText(spannableString);
    }


}
