/*
 * Shows a centered dialog with the progress of a new-user reward task. newInstance stores the
 * task, and initData either dismisses at once (no task, or status "DISABLED") or places up to
 * seven list entries, by position, onto seven text views. For each entry, bindTaskStatus picks an
 * icon, a label and a color from its status. The close button and any registered dismiss listener
 * both go through dismissal, and the listener runs before the base class's onDismiss.
 */
package com.calrevia.orangecds.view.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseDialogFragment;
import com.calrevia.orangecds.model.MyIntegralModel;
import com.calrevia.orangecds.utils.StringUtils;

/**
 * Description 新人任务Dialog
 */

public class NewcomerPackDialogFragment extends BaseDialogFragment {

    /**
     * Optional callback forwarded from onDismiss; while it is null, no one outside the dialog is
     * notified.
     */
    private DialogInterface.OnDismissListener dismissListener;


    /**
     * Text views for list entries 0 to 6, in that order; the matching _ViewBinding class fills
     * them from the layout ids.
     */
    @BindView(R.id.tv_zero)
    TextView mTvZero;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.tv_four)
    TextView mTvFour;
    @BindView(R.id.tv_five)
    TextView mTvFive;
    @BindView(R.id.tv_six)
    TextView mTvSix;
    @BindView(R.id.btn_dismiss)
    Button mBtnDismiss;

    /**
     * The task is stored in a field, not in the fragment arguments. A fragment that the system
     * rebuilds through the no-argument constructor therefore starts with a null task, and initData
     * then dismisses it.
     */
    public static NewcomerPackDialogFragment newInstance(MyIntegralModel.NewUserTask task) {
        NewcomerPackDialogFragment fragment = new NewcomerPackDialogFragment();
        fragment.setTask(task);
        return fragment;
    }

    private MyIntegralModel.NewUserTask task;

    public void setTask(MyIntegralModel.NewUserTask task) {
        this.task = task;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Gravity is set in the constructor so the base class has it before the dialog is shown.
     */
    public NewcomerPackDialogFragment() {
        setGravity(Gravity.CENTER);
    }

    /**
     * The listener is called before super.onDismiss, so it runs ahead of the base class's own
     * dismissal handling.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    @Override
    protected void initData() {
        super.initData();
        // Returning here keeps the code below from reading a null task or wiring the button.
        if (task == null) {
            dismissAllowingStateLoss();
            return;
        }
        // The status comparison ignores case, so "disabled" closes the dialog as well.
        if (StringUtils.equalsIgnoreCase("DISABLED", task.getStatus())) {
            dismissAllowingStateLoss();
            return;
        }
        mBtnDismiss.setOnClickListener(this::onDismissClick);
        if (this.task.getList() != null) {
            // The index alone picks the view: entry 0 goes to mTvZero and entry 6 to mTvSix.
            // Entries past index 6 fall to default and are ignored, and a null entry leaves its
            // view as the layout drew it. For example, a three-entry list fills only mTvZero,
            // mTvOne and mTvTwo.
            for (int i = 0; i < this.task.getList().size(); i++) {
                if (this.task.getList().get(i) != null) {
                    switch (i) {
                        case 0:
                            // The reward points come from the task, not the entry, so every
                            // received or available slot shows the same number.
                            bindTaskStatus(this.task.getList().get(i).getStatus(), this.task.getRewardPoints(), mTvZero);
                            break;
                        case 1:
                            bindTaskStatus(this.task.getList().get(i).getStatus(), this.task.getRewardPoints(), mTvOne);
                            break;
                        case 2:
                            bindTaskStatus(this.task.getList().get(i).getStatus(), this.task.getRewardPoints(), mTvTwo);
                            break;
                        case 3:
                            bindTaskStatus(this.task.getList().get(i).getStatus(), this.task.getRewardPoints(), mTvThree);
                            break;
                        case 4:
                            bindTaskStatus(this.task.getList().get(i).getStatus(), this.task.getRewardPoints(), mTvFour);
                            break;
                        case 5:
                            bindTaskStatus(this.task.getList().get(i).getStatus(), this.task.getRewardPoints(), mTvFive);
                            break;
                        case 6:
                            bindTaskStatus(this.task.getList().get(i).getStatus(), this.task.getRewardPoints(), mTvSix);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }


    private void onDismissClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newcomerpackdialog_fragment;
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    /**
     * Loads all three icons on each call. NOT_RECEIVED and UNCLAIMED show a grey text label with
     * the fail or wait icon. RECEIVED and AVAILABLE look the same: the success icon with the
     * points in orange. Any other status leaves the view unchanged.
     */
    private void bindTaskStatus(String status, long mRewardPoints, TextView textView) {
        Drawable discussableLower = androidx.core.content.ContextCompat.getDrawable(getContext(), R.mipmap.status_signin_fail);
        Drawable discussable = androidx.core.content.ContextCompat.getDrawable(getContext(), R.mipmap.status_signin_success);
        Drawable unDiscussable = androidx.core.content.ContextCompat.getDrawable(getContext(), R.mipmap.status_signin_wait);
        /** 未领 */
        if (StringUtils.equalsIgnoreCase("NOT_RECEIVED", status)) {
            // setCompoundDrawables draws nothing unless bounds are set. All three branches take
            // their bounds from the success icon, so every icon is drawn at its size; if that icon
            // is 48x48, the fail icon is scaled to 48x48 too.
            discussableLower.setBounds(0, 0, discussable.getIntrinsicWidth(), discussable.getIntrinsicHeight());
            textView.setCompoundDrawables(null, discussableLower, null, null);
            textView.setText("未领");
            textView.setTextColor(Color.parseColor("#FF646566"));
            /** 已领 */
        } else if (StringUtils.equalsIgnoreCase("RECEIVED", status)) {
            discussable.setBounds(0, 0, discussable.getIntrinsicWidth(), discussable.getIntrinsicHeight());
            textView.setCompoundDrawables(null, discussable, null, null);
            // With 20 reward points, the slot reads "20".
            textView.setText(String.valueOf(mRewardPoints));
            textView.setTextColor(Color.parseColor("#FFEA5504"));
            /** 可领 */
        } else if (StringUtils.equalsIgnoreCase("AVAILABLE", status)) {
            discussable.setBounds(0, 0, discussable.getIntrinsicWidth(), discussable.getIntrinsicHeight());
            textView.setCompoundDrawables(null, discussable, null, null);
            textView.setText(String.valueOf(mRewardPoints));
            textView.setTextColor(Color.parseColor("#FFEA5504"));
            /** 待领 */
        } else if (StringUtils.equalsIgnoreCase("UNCLAIMED", status)) {
            unDiscussable.setBounds(0, 0, discussable.getIntrinsicWidth(), discussable.getIntrinsicHeight());
            textView.setCompoundDrawables(null, unDiscussable, null, null);
            textView.setText("待领");
            textView.setTextColor(Color.parseColor("#FF646566"));
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(false)
                .fullScreen(false)
                .init();
    }
}
