/*
 * Butter Knife binding for MessageListActivity: it finds the toolbar, both image buttons, the
 * title and the recycler view under a root view and stores them in the activity's fields. Both
 * buttons get debounced click listeners that call onWidgetClick. unbind clears the fields and
 * detaches the listeners, and can succeed only once per binding.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class MessageListActivity_ViewBinding implements Unbinder
{
	private MessageListActivity target;

	/**
	 * Kept only so that unbind can detach the click listeners.
	 */
	private View viewIbLeft;
	private View viewIbRight;

	@UiThread
	public MessageListActivity_ViewBinding(MessageListActivity target)
	{
		// With no root given, the window's decor view is searched for the ids.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MessageListActivity_ViewBinding(final MessageListActivity target, View source)
	{
		this.target = target;

		View view;
		target.mToolbar = Utils
				.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		// A required lookup fails with the given description when the id is absent from the
		// layout.
		view = Utils
				.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
		target.mIbLeftBack = Utils
				.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
		this.viewIbLeft = view;
		// DebouncingOnClickListener suppresses rapid repeat clicks before passing the view to
		// onWidgetClick.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onWidgetClick(v);
			}
		});
		view = Utils
				.findRequiredView(source, R.id.ib_right, "field 'mIbRightSearch' and method 'onWidgetClick'");
		target.mIbRightSearch = Utils
				.castView(view, R.id.ib_right, "field 'mIbRightSearch'", ImageButton.class);
		this.viewIbRight = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onWidgetClick(v);
			}
		});
		target.mTvTitle = Utils
				.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mRvMessageList = Utils
				.findRequiredViewAsType(source, R.id.rv_message_list, "field 'mRvMessageList'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		MessageListActivity target = this.target;
		// A second unbind call throws, because the first call sets target to null.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mToolbar = null;
		target.mIbLeftBack = null;
		target.mIbRightSearch = null;
		target.mTvTitle = null;
		target.mRvMessageList = null;

		// Removing the listeners stops the views from calling into the activity after unbinding.
		this.viewIbLeft.setOnClickListener(null);
		this.viewIbLeft = null;
		this.viewIbRight.setOnClickListener(null);
		this.viewIbRight = null;
	}
}
