/*
 * Butter Knife binding for MyAccountActivity: it finds the toolbar, back button, title and balance
 * text under a root view and stores them in the activity's fields. The back button and the balance
 * text each get a debounced click listener that calls onWidgetClick. unbind clears the fields and
 * listeners and can succeed only once.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class MyAccountActivity_ViewBinding implements Unbinder
{
	private MyAccountActivity target;

	/**
	 * Both clickable views are kept only so that unbind can detach their listeners.
	 */
	private View viewIbLeft;
	private View viewAccountMoney;

	@UiThread
	public MyAccountActivity_ViewBinding(MyAccountActivity target)
	{
		// With no root given, the window's decor view is searched for the ids.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source)
	{
		this.target = target;

		View view;
		target.mToolbar = Utils
				.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		view = Utils
				.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
		target.mIvLeftBack = Utils
				.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
		this.viewIbLeft = view;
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
		// The balance text is looked up as a required view and made clickable, so tapping it
		// reaches onWidgetClick.
		view = Utils
				.findRequiredView(source, R.id.tv_account_money, "field 'mTvAccountMoney' and method 'onWidgetClick'");
		target.mTvAccountMoney = Utils
				.castView(view, R.id.tv_account_money, "field 'mTvAccountMoney'", TextView.class);
		this.viewAccountMoney = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onWidgetClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		MyAccountActivity target = this.target;
		// A second unbind call throws, because the first call sets target to null.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mToolbar = null;
		target.mIvLeftBack = null;
		target.mTvTitle = null;
		target.mTvAccountMoney = null;

		// Removing the listeners stops the views from calling into the activity after unbinding.
		this.viewIbLeft.setOnClickListener(null);
		this.viewIbLeft = null;
		this.viewAccountMoney.setOnClickListener(null);
		this.viewAccountMoney = null;
	}
}
