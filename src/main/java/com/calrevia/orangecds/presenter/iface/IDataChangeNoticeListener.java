package com.calrevia.orangecds.presenter.iface;

/**
 * 选中数据变化的通知接口
 */
public interface IDataChangeNoticeListener {

    /**
     * 选中事件通知
     * @param pickCount 选中集合总个数
     */
    void onDataChanged(int pickCount);
}
