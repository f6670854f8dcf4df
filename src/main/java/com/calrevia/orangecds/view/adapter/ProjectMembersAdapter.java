/*
 * Binds each project member to a row with avatar, name and an account-type badge. Members who
 * chose to stay hidden are hidden from viewers who are neither that member nor the project's
 * manager. Whether the viewer counts as manager comes from the project info set in the constructor
 * or by setProjectInfo, or, when that is null, from the member's own pmId. The current user is
 * read from InfoConst on every bind, so a change of user shows on rows bound afterwards.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ProjectInfosBean;
import com.calrevia.orangecds.model.ProjectMembersBean;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProjectMembersAdapter extends CommonAdapter<ProjectMembersBean> {
    private Context context;
    private View.OnClickListener clickListener;
    /**
     * May be null; convert then falls back to comparing the current user's id with each member's
     * pmId.
     */
    private ProjectInfosBean projectInfo;

    public ProjectMembersAdapter(ProjectInfosBean projectInfo, @Nullable List<ProjectMembersBean> list, Context context
            , View.OnClickListener clickListener) {
        super(list, R.layout.simple_rv_joint_item);
        this.context = context;
        this.clickListener = clickListener;
        this.projectInfo = projectInfo;
    }

    /**
     * Only replaces the reference; rows already on screen keep their state until they are bound
     * again.
     */
    public void setProjectInfo(ProjectInfosBean projectInfo) {
        this.projectInfo = projectInfo;
    }

    @Override
    public void convert(BaseViewHolder holder, ProjectMembersBean data, int position) {
        LinearLayoutCompat llRoot = holder.getView(R.id.ll_projectinfo_joint_show);
        llRoot.setTag(data);
        boolean isManger;
        // Without project info the viewer is manager only when the current user exists, has a
        // non-zero id and that id equals the member's pmId, so a zero id never matches.
        if (projectInfo == null) {
            isManger = InfoConst.getCurrentUser() != null && InfoConst.getCurrentUser().getId() != 0L
                    && InfoConst.getCurrentUser().getId() == data.getPmId();
        } else {
            // Because && binds tighter than ||, isManager() alone is enough; otherwise the current
            // user must exist and a non-zero pmid must equal that user's id.
            isManger = projectInfo.isManager()
                    || InfoConst.getCurrentUser() != null && projectInfo.getPmid() != 0L
                    && projectInfo.getPmid() == InfoConst.getCurrentUser().getId();
        }
        boolean isSelf = false;
        if (InfoConst.getCurrentUser() != null) {
            LogUtils.e("UserId = " + InfoConst.getCurrentUser().getUserId() + " MemberId = " + data.getUserId());
            // isSelf marks the viewer's own row, which is shown whatever its hide setting.
            if (InfoConst.getCurrentUser().getUserId() == data.getUserId()) {
                isSelf = true;
                LogUtils.e("User IsNoHide = " + data.getIsNoHide());
            }
        }

        ImageView ivType = holder.getView(R.id.iv_accounttype);
        if (StringUtils.equalsContent("3", data.getAccountType())) {
            ivType.setImageResource(R.mipmap.enterprise_type_not);
            ivType.setVisibility(View.VISIBLE);
        } else if (StringUtils.equalsContent("2", data.getAccountType())) {
            ivType.setImageResource(R.mipmap.enterprise_type);
            ivType.setVisibility(View.VISIBLE);
        } else if (StringUtils.equalsContent("4", data.getAccountType())) {
            ivType.setImageResource(R.mipmap.personal_type);
            ivType.setVisibility(View.GONE);
        } else {
            ivType.setVisibility(View.GONE);
        }

        // Only viewers who are neither self nor manager honor the hide flag: a value of 1 shows
        // the member, and any other value hides the row and sets the hint text.
        if (!isSelf && !isManger) {
            if (data.getIsNoHide() == 1) {
                // 展示
                llRoot.setVisibility(View.VISIBLE);
                CircleImageView imageView = holder.getView(R.id.civ_usericon);
                String participantPhoto = data.getParticipantPhoto();
                if (TextUtils.isEmpty(participantPhoto)
                        || TextUtils.equals("", participantPhoto)) {
                    imageView.setImageResource(R.mipmap.mychatgroup_icon);
                } else {
                    ImageLoaderUtils.loadWithPlaceholder(context, "https://files.example/filestorage/download-s/" + participantPhoto, imageView, R.mipmap.mychatgroup_icon);
                }
                TextView tvName = holder.getView(R.id.tv_projectinfo_joint_name);
                tvName.setText(StringUtils.nullToEmpty(data.getParticipantName()));
            } else {
                // 隐藏
                llRoot.setVisibility(View.GONE);
                TextView tvHide = holder.getView(R.id.tv_projectinfo_joint_hide);
                // The hint text is read through context, so this branch needs a non-null context
                // from the constructor.
                tvHide.setText(context.getString(R.string.projectinfo_joint_hide_hint));
            }
        } else {
            // Self and manager always see the full row; each branch sets llRoot visibility
            // explicitly because a recycled row may arrive hidden.
            llRoot.setVisibility(View.VISIBLE);
            CircleImageView imageView = holder.getView(R.id.civ_usericon);
            String participantPhoto = data.getParticipantPhoto();

            // Avatar handling matches the shown branch above: an empty photo uses the group icon,
            // otherwise the key is appended to the download base address with that icon as
            // placeholder.
            if (TextUtils.isEmpty(participantPhoto) || TextUtils.equals("", participantPhoto)) {
                imageView.setImageResource(R.mipmap.mychatgroup_icon);
            } else {
                ImageLoaderUtils.loadWithPlaceholder(context,
                        "https://files.example/filestorage/download-s/" + participantPhoto, imageView, R.mipmap.mychatgroup_icon);
            }
            TextView tvName = holder.getView(R.id.tv_projectinfo_joint_name);
            tvName.setText(StringUtils.nullToEmpty(data.getParticipantName()));

        }
    }

}
