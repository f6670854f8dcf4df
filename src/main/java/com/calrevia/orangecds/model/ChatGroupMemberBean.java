/*
 * One cell of a group member grid in which itemType picks the cell layout. Member cells carry
 * data, while add and remove buttons are built with the int constructor and leave every member
 * field empty or zero.
 */
package com.calrevia.orangecds.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 群成员；itemType 0 成员，1 添加按钮，2 删除按钮
 */
public class ChatGroupMemberBean implements MultiItemEntity, Serializable {
    private long id;
    private long memberId;
    private String accid;
    private String memberName;
    private String headPic;
    private int itemType;
    /**
     * check is the only field that can change after construction; it marks members in a selection.
     */
    private boolean check;

    /**
     * itemType stays 0 here, so a bean built this way counts as a member cell.
     */
    public ChatGroupMemberBean() {
    }

    public ChatGroupMemberBean(int itemType) {
        this.itemType = itemType;
    }

    public long getId() {
        return id;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getAccid() {
        return accid;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
