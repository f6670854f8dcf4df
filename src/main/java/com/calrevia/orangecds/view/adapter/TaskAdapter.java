/*
 * Binds points tasks to rows with a title, reward points and an action button. Share tasks also
 * show their progress count in the title. All buttons share the caller's click listener, with the
 * task as the button tag. A task whose status is FINISH gets a disabled done button. Other tasks
 * get an enabled button whose text getActionText picks from the task id.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.IntegralTask;
import com.calrevia.orangecds.model.MyIntegralModel;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.List;

/**
 * 任务列表的适配器
 */

public class TaskAdapter extends CommonAdapter<IntegralTask> {

    private View.OnClickListener clickListener;

    public TaskAdapter(@Nullable List<IntegralTask> datas, View.OnClickListener clickListener) {
        super(datas, R.layout.view_rv_task_item);
        this.clickListener = clickListener;
    }

    /**
     * 执行数据绑定
     */

    @Override
    public void convert(BaseViewHolder holder, IntegralTask data, int position) {
        TextView taskname = (TextView) holder.getView(R.id.tv_taskname);
        TextView taskmoney = (TextView) holder.getView(R.id.tv_taskmoney);
        Button taskbutton = (Button) holder.getView(R.id.btn_taskbutton);
        if (data instanceof MyIntegralModel.ShareTask) {
            MyIntegralModel.ShareTask shareTask = (MyIntegralModel.ShareTask) data;
            // Share tasks show progress after the title. For example, count 2 and rule count 5
            // give "title(2/5)".
            taskname.setText(data.getTitle() + "(" + shareTask.getCount() + "/" + shareTask.getRuleCount() + ")");
        } else {
            taskname.setText(data.getTitle());
        }

        taskmoney.setText(String.valueOf(data.getRewardPoints()));

        taskbutton.setOnClickListener(clickListener);
        // The shared listener reads this tag to know which task's button was pressed.
        taskbutton.setTag(data);

        // The status match ignores case. The else branch re-enables the button, so a row that
        // showed a finished task does not stay disabled.
        if (StringUtils.equalsIgnoreCase("FINISH", data.getStatus())) {
            taskbutton.setText("已完成");
            taskbutton.setEnabled(false);
        } else {
            taskbutton.setText(getActionText(data.getTaskInfoId()));
            taskbutton.setEnabled(true);
        }
    }

    /**
     * The id is upper-cased before matching, so ids match in any case. Ids grouped in one case
     * share a label, and an empty or unknown id gets the generic "go complete" text.
     */
    private String getActionText(String taskInfoId) {
        if (StringUtils.isEmpty(taskInfoId)) {
            return "去完成";
        }

        switch (taskInfoId.toUpperCase()) {
            case "PERFECT_INFO": // 完善资料
                return "去完善";
            case "REALNAME_AUTHENTICATION": // 实名认证
                return "去认证";
            case "INVITE_REGISTER": // 邀请注册
                return "去邀请";

            case "UPLOAD_DRAW": // 图纸上传
            case "UPLOAD_DOC": // 上传资料
                return "去上传";

            case "SIGN_UP_PROJECT": // 报名项目
                return "去报名";

            case "BROWSE_PROJECT": // 浏览项目
            case "BROWSE_DRAW":    //浏览图纸
            case "BROWSE_DOC": // 通用文档
            case "BROWSE_QA": // 问答
                return "去浏览";

            case "SHARE_PROJECT": // 分享项目
            case "SHARE_DRAW":    // 分享图纸
            case "SHARE_DOC":
            case "SHARE_QA":
                return "去分享";

            case "PUBLISH_QUESTION":
                return "去发布";

            default:
                return "去完成";
        }
    }
}
