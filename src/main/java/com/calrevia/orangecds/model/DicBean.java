/*
 * Represents one dictionary entry as a name and code pair. It can also carry a nested child list,
 * a selection flag and some extra counters. It implements IPickerViewData, so the picker widget
 * shows its name, and toString also returns that name. Equality and hashing use only name and
 * code, so a copy with a different selection state still matches in lists and sets.
 */
package com.calrevia.orangecds.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 字典数据bean
 */

public class DicBean implements IPickerViewData, Serializable {

    private String name;
    private String code;

    //以下字段,用于记录相关类的字段
    private int leftSumCount;
    private String index;
    private List<DicBean> childList;
    /**
     * Mutable selection state. It is deliberately left out of equality, so toggling it does not
     * change how the entry matches in a collection.
     */
    private boolean isCheck = false;

    /**
     * The picker shows the name field. A null name passes straight through to the widget.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    //设置是那个 高级认证
    private int isAdvance;
    public int getIsAdvance() {
        return isAdvance;
    }

    public void setIsAdvance(int isAdvance) {
        this.isAdvance = isAdvance;
    }

    public DicBean() {
    }

    public DicBean(String name) {
        this.name = name;
    }

    public DicBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public DicBean(String name, String code, List<DicBean> childList, boolean isCheck, int leftSumCount, String index, int isAdvance) {
        this.name = name;
        this.code = code;
        this.childList = childList;
        this.isCheck = isCheck;
        this.leftSumCount = leftSumCount;
        this.index = index;
        this.isAdvance = isAdvance;
    }

    public DicBean(String name, String code, boolean isCheck) {
        this.name = name;
        this.code = code;
        this.isCheck = isCheck;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DicBean> getChildList() {
        return childList;
    }

    public void setChildList(List<DicBean> childList) {
        this.childList = childList;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getLeftSumCount() {
        return leftSumCount;
    }

    public void setLeftSumCount(int leftSumCount) {
        this.leftSumCount = leftSumCount;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Returns the name unchanged, so it may return null when no name was set.
        return name;
    }

    /**
     * Equal only when both name and code match by String.equals, or are both null. Selection state, index,
     * childList, leftSumCount and isAdvance are ignored. Arguments that are not a DicBean fall
     * back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DicBean) {
            DicBean dicBean = (DicBean) obj;
            boolean equalsName = dicBean.name == null ? this.name == null : dicBean.name.equals(this.name);
            boolean equalsCode = dicBean.code == null ? this.code == null : dicBean.code.equals(this.code);
            return equalsName && equalsCode;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with null counting as 0, so equal entries always
        // hash the same. For example, name "a" with a null code gives 31 * 97 + 0 = 3007.
        return 31 * (name == null ? 0 : name.hashCode()) + (code == null ? 0 : code.hashCode());
    }
}
