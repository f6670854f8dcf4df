/*
 * Base for list header views: stores the Activity and its LayoutInflater, and bindData keeps the
 * data, then hands it to the subclass's onBind along with the list.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

public abstract class AbsHeaderView<T>
{

    protected Activity     activity;
    protected LayoutInflater inflater;
    protected T data;

    public AbsHeaderView(Activity activity)
    {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public boolean bindData(T data, ListView lvHead)
    {
        // Null data binds nothing, leaves the stored data as it was and returns false.
        if (data == null) return false;
        this.data = data;
        onBind(data, lvHead);
        return true;
    }

    protected abstract void onBind(T data, ListView lvHead);
}
