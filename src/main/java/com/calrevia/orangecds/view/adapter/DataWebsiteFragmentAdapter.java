/*
 * Pages one fragment per tab: the document list fragment for the tab named 精选文档 and the graphic
 * list fragment for every other name. setPrimaryItem records the visible fragment so callers can
 * reach it through getCurrentFragment. getItemPosition reports POSITION_NONE, which makes the
 * pager rebuild all pages whenever the data set changes.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calrevia.orangecds.model.TabBean;
import com.calrevia.orangecds.view.fragment.home.DataWebsiteDocumentListFragment;
import com.calrevia.orangecds.view.fragment.home.DataWebsiteGraphicListFragment;

import java.util.List;

public class DataWebsiteFragmentAdapter extends FragmentStatePagerAdapter {

    FragmentManager fragmentManager;

    /**
     * Held by reference; edit it and call notifyDataSetChanged to change the tabs.
     */
    List<TabBean> tabs;

    Fragment currentFragment;

    public DataWebsiteFragmentAdapter(FragmentManager fm,@NonNull List<TabBean> tabs) {
        super(fm);

        this.fragmentManager =fm;
        this.tabs=tabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Exact string match on the tab name; a null name throws here.
        if(tabs.get(position).getName().equals("精选文档")){

            return DataWebsiteDocumentListFragment.newInstance(tabs.get(position).getName());
        }else {

            return DataWebsiteGraphicListFragment.newInstance(tabs.get(position).getName());
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    /**
     * 获取标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }

    /**
     * 获取当前显示的Fragment
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }


    public Fragment getCurrentFragment(){
        // Null until the pager first sets a primary item.
        return currentFragment;
    }
    /**
     * 当前的 position 数据发生改变时，会调用这个方法，并传入的对象
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
