/*
 * Binds file attachments to rows with a type icon, a file name and one action button whose label
 * depends on mode. Modes 0 and 2 label the button for viewing or downloading depending on whether
 * a local copy exists, and mode 1 labels it for deletion. The click listener and the bean are put
 * on the button on every bind, so one listener serves all rows and reads the file from the view's
 * tag. Any other mode binds nothing beyond that listener and tag.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.utils.ResourcesUtils;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.List;

public class ProjectInfoFileAdapter extends CommonAdapter<FileInfoBean>{

    /**
     * Shared by every row's action button; it can tell rows apart only by the bean stored in the
     * button's tag.
     */
    private View.OnClickListener clickListener;

    /**
     * Chooses the binding branch in convert; the two-argument constructor leaves it at 0.
     */
    private int mode = 0;

    public ProjectInfoFileAdapter(@Nullable List<FileInfoBean> list, View.OnClickListener clickListener) {
        super(list, R.layout.simple_rv_proinfo_file_item);
        this.clickListener = clickListener;
    }

    public ProjectInfoFileAdapter(@Nullable List<FileInfoBean> list, View.OnClickListener clickListener, int mode) {
        super(list, R.layout.simple_rv_proinfo_file_item);
        this.clickListener = clickListener;
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder holder, FileInfoBean data, int position) {

        ImageView iv = holder.getView(R.id.iv_filetype);
        TextView fileName = holder.getView(R.id.tv_fileName);
        TextView downLoad = holder.getView(R.id.tv_filedownload);

        downLoad.setOnClickListener(clickListener);
        downLoad.setTag(data);

        // Each branch sets the icon, name and button label itself, since the same row view is
        // reused across items.
        if (mode == 0) {
            // In mode 0, an id of 0 clears the icon, the name and the button label.
            if (data.getId() != 0){
                // applyFileIcon returns a bean whose drawable is a resource id; a value of 0 or
                // less leaves the icon view as it was.
                FileInfoBean infoBean = InfoConst.applyFileIcon(data);
                if (infoBean.getDrawable() > 0) iv.setImageResource(infoBean.getDrawable());
                if ( mode == 0){
                    // The local file name is the base name, then the login id, then the dot and
                    // extension, so "plan.pdf" with login id 7 becomes "plan7.pdf"; a file found
                    // under that name gets the view label, otherwise the download label.
                    String path = ResourcesUtils.removeFileExtension(infoBean.getFileName())+InfoConst.getLoginId()+"."+ResourcesUtils.getFileExtension(infoBean.getFileName());
                    boolean file_exists = ResourcesUtils.isFileExists(ResourcesUtils.ResourcesFileType.ONTHER, path);
                    if (file_exists){
                        downLoad.setText("查看");
                    } else {
                        downLoad.setText("下载");
                    }
                }
                fileName.setText(""+infoBean.getFileName());
            } else {
                iv.setImageDrawable(null);
                fileName.setText("");
                downLoad.setText("");
            }

        } else if(mode == 1){

            // Mode 1 does no local-file check and always labels the button for deletion.
            FileInfoBean infoBean = InfoConst.applyFileIcon(data);
            if (infoBean.getDrawable() > 0) iv.setImageResource(infoBean.getDrawable());
            fileName.setText(StringUtils.nullToEmpty(infoBean.getFileName()));
            downLoad.setText("删除");

        } else if(mode == 2){
            /**
             * 项目文件下载
             */

            String fileExtension = ResourcesUtils.getFileExtension(data.getFileName());
            // The base name is cut to its first 50 characters before the login id and file number
            // are appended, so "spec.docx" with login id 7 and file number 12 becomes
            // "spec712.docx".
            String fileName1 = ResourcesUtils.removeFileExtension(data.getFileName());
            String substring = fileName1;
            if (fileName1.length() > 50){
                substring = fileName1.substring(0, 50);
            }
            String path = substring+ InfoConst.getLoginId()+data.getFileNumber()+"."+fileExtension;
            boolean file_exists = ResourcesUtils.isFileExists(ResourcesUtils.ResourcesFileType.ONTHER, path);
            if (file_exists){
                // A local copy counts as complete only if its length equals the recorded file
                // size; otherwise it is deleted here, during binding, and the download label is
                // shown.
                if (data.getFileSize() == ResourcesUtils.getFileLength(ResourcesUtils.ResourcesFileType.ONTHER,path)){
                    downLoad.setText("查看");
                }else {
                    ResourcesUtils.deleteFile(ResourcesUtils.ResourcesFileType.ONTHER,path);
                    downLoad.setText("下载");
                }

            } else {
                downLoad.setText("下载");
            }
            FileInfoBean infoBean = InfoConst.applyFileIcon(data);
            if (infoBean.getDrawable() > 0) iv.setImageResource(infoBean.getDrawable());
            fileName.setText(""+infoBean.getFileName());
        }
    }
}
