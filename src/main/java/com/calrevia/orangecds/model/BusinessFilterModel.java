/*
 * Holds two lists of DicBean, fieldList and provinceList, used for order filtering. The
 * constructor and setters keep the caller's list references rather than copies, and both lists
 * stay null after the no-argument constructor.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;
import java.util.List;

/**
 * 承单筛选
 */

public class BusinessFilterModel implements Serializable {
    private static final long serialVersionUID = -7713506243460733877L;
    private List<DicBean> fieldList;
    private List<DicBean> provinceList;

    public BusinessFilterModel() {
    }

    public BusinessFilterModel(List<DicBean> fieldList, List<DicBean> provinceList) {
        this.fieldList = fieldList;
        this.provinceList = provinceList;
    }

    public List<DicBean> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<DicBean> fieldList) {
        this.fieldList = fieldList;
    }

    public List<DicBean> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<DicBean> provinceList) {
        this.provinceList = provinceList;
    }
}
