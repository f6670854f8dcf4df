/*
 * Serializable holder for the filter bar's setup: two FilterLabelBean lists, for sort options and
 * for industries, and three visibility flags. Each flag starts true, so a part stays visible
 * unless it is switched off. Serialization only succeeds if the list elements can be serialized
 * too.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.model;

import com.calrevia.orangecds.model.FilterLabelBean;

import java.io.Serializable;
import java.util.List;

public class FilterData implements Serializable {
    // 智能排序类型
    private List<FilterLabelBean> proSort;
    //行业列表集合
    private List<FilterLabelBean> proIndustry;
    //是否显示智能排序
    private boolean proSortShow = true;
    //是否显示行业过滤
    private boolean proIndustryShow = true;
    //是否显示: 排序过滤栏
    private boolean proFilterShow = true;

    public List<FilterLabelBean> getProSort() {
        return proSort;
    }

    public void setProSort(List<FilterLabelBean> proSort) {
        this.proSort = proSort;
    }

    public List<FilterLabelBean> getProIndustry() {
        return proIndustry;
    }

    public void setProIndustry(List<FilterLabelBean> proIndustry) {
        this.proIndustry = proIndustry;
    }

    public boolean isProSortShow() {
        return proSortShow;
    }

    public void setProSortShow(boolean proSortShow) {
        this.proSortShow = proSortShow;
    }

    public boolean isProIndustryShow() {
        return proIndustryShow;
    }

    public void setProIndustryShow(boolean proIndustryShow) {
        this.proIndustryShow = proIndustryShow;
    }

    public boolean isProFilterShow() {
        return proFilterShow;
    }

    public void setProFilterShow(boolean proFilterShow) {
        this.proFilterShow = proFilterShow;
    }
}
