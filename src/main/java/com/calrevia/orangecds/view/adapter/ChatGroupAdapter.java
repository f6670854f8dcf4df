/*
 * Binds ChatGroupBean rows and decides for each row whether the current user may see the group's
 * real details. A group whose getVisible() is "1" is open to everyone. Otherwise the user sees it
 * only as the project's pmid, as a member in memberList, or as the creator; any other user sees a
 * masked row with a private icon and fixed text. The decision is written back to the item through
 * setClick so that click handling can read it. A projectInfo set with setProjectInfo applies to
 * the next bind.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ChatGroupBean;
import com.calrevia.orangecds.model.ChatGroupMemberBean;
import com.calrevia.orangecds.model.ProjectInfosBean;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatGroupAdapter extends CommonAdapter<ChatGroupBean> {

    /**
     * May be null, in which case the pmid check never matches.
     */
    private ProjectInfosBean projectInfo;

    private Context context;


    public ChatGroupAdapter(@Nullable List<ChatGroupBean> data, ProjectInfosBean projectInfosBean, Context context) {
        super(data, R.layout.simple_rv_charsgroup_item);
        this.context = context;
        this.projectInfo = projectInfosBean;
    }


    public void setProjectInfo(ProjectInfosBean projectInfo) {
        this.projectInfo = projectInfo;
    }


    @Override
    public void convert(BaseViewHolder viewHolder, ChatGroupBean item, int position) {
        LinearLayoutCompat contentLayout = viewHolder.getView(R.id.ll_chatgroup_vis);
        LinearLayoutCompat hideLayout = viewHolder.getView(R.id.ll_chatgroup_gone);

        boolean isFullOpen = false;
        // Only the exact string "1" counts as open; null or any other value takes the restricted
        // path.
        if ("1".equals(item.getVisible())) {
            isFullOpen = true;
        }
        boolean isMePMid = false;
        boolean isMemberIn = false;

        CircleImageView iconView = viewHolder.getView(R.id.civ_chatgroup_icon);
        String authorPic = item.getCreatorPic();

        TextView nameView = viewHolder.getView(R.id.tv_chatgroup_name);
        nameView.setTag(item);
        nameView.setText(StringUtils.nullToEmpty(item.getZoneName()));

        TextView infoView = viewHolder.getView(R.id.tv_chatgroup_info);
        infoView.setText(StringUtils.nullToEmpty(item.getDescription()));

        // An open group skips all user checks and counts as visible.
        if (isFullOpen) {
            item.setClick(true);
            contentLayout.setVisibility(View.VISIBLE);
            hideLayout.setVisibility(View.GONE);

        } else {
            // With no logged-in user, every restricted group is masked.
            if (InfoConst.getCurrentUser() == null) {
                item.setClick(false);
                contentLayout.setVisibility(View.VISIBLE);
                hideLayout.setVisibility(View.GONE);
                iconView.setImageResource(R.mipmap.hide_chatgroup_icon);
                nameView.setText("私密项目组");
                infoView.setText("只对本组成员开放");
            } else {
                // The pmid is compared with getId(), while the member and creator checks use
                // getUserId().
                if (projectInfo != null && projectInfo.getPmid() == InfoConst.getCurrentUser().getId()) {
                    isMePMid = true;
                }
                long userId = InfoConst.getCurrentUser().getUserId();
                // 项目负责人、组成员或创建者均可查看
                isMemberIn = isMePMid;

                if (!isMemberIn) {
                    // The loop scans the whole list, and any matching member sets the flag. Null
                    // entries are skipped, and a null list skips the loop.
                    for (int i = 0; item.getMemberList() != null && i < item.getMemberList().size(); i++) {
                        if (item.getMemberList().get(i) != null) {
                            if (((ChatGroupMemberBean) item.getMemberList().get(i)).getMemberId() == userId) {
                                isMemberIn = true;
                            }
                        }
                    }
                }

                if (!isMemberIn) {
                    // The creator check runs only if neither the pmid check nor the member check
                    // matched.
                    if (userId == item.getCreatorId()) {
                        isMemberIn = true;
                    }
                }

                LogUtils.e("ChatGroupAdapter = ", " PMid = " + (projectInfo == null ? " NULL" : projectInfo.getPmid()) + "User De Id = " + InfoConst.getCurrentUser().getId() + " isExist = " + isMemberIn);

                if (isMemberIn) {
                    item.setClick(true);
                    contentLayout.setVisibility(View.VISIBLE);
                    hideLayout.setVisibility(View.GONE);
                } else {
                    // The real name and description set above are overwritten, so a masked row
                    // shows only the fixed private text.
                    nameView.setText("私密项目组");
                    infoView.setText("只对本组成员开放");
                    item.setClick(false);
                    contentLayout.setVisibility(View.VISIBLE);
                    hideLayout.setVisibility(View.GONE);
                    iconView.setImageResource(R.mipmap.hide_chatgroup_icon);
                }
            }
        }

        // In every branch above, contentLayout is shown and hideLayout is hidden, so rows differ
        // only in their text, icon and click flag. This step picks the final icon, and only
        // visible rows load the creator picture.
        if (isFullOpen || isMemberIn) {
            // A null or empty creator picture falls back to the default group icon.
            if (!TextUtils.isEmpty(authorPic) && !TextUtils.equals("", authorPic)) {
                ImageLoaderUtils.loadWithPlaceholder(context, "https://files.example/filestorage/download-s/" + authorPic, iconView, R.mipmap.mychatgroup_icon);
            } else {
                iconView.setImageResource(R.mipmap.mychatgroup_icon);
            }

        } else {
            iconView.setImageResource(R.mipmap.hide_chatgroup_icon);
        }
    }


}
