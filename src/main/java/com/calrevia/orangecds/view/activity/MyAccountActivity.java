/*
 * Shows the user's account balance. initData sets up the back button and the title, and
 * initListener asks the presenter for the account. The presenter reports back through
 * showAccountBalance, which displays the formatted amount, and through showError, which shows a
 * toast. Tapping the balance text requests the account again.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.presenter.MyAccountPresenter;
import com.calrevia.orangecds.presenter.iface.IMyAccountView;

public class MyAccountActivity extends BaseActivity implements IMyAccountView
{

	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.ib_left)
	ImageButton mIvLeftBack;

	@BindView(R.id.tv_title)
	TextView mTvTitle;

	@BindView(R.id.tv_account_money)
	TextView mTvAccountMoney;

	/**
	 * Built with this activity as its view and returned from getPresenters.
	 */
	MyAccountPresenter mPresenter = new MyAccountPresenter(this);

	@Override
	protected com.r.mvp.cn.presenter.Presenter[] getPresenters()
	{
		return new com.r.mvp.cn.presenter.Presenter[]{this.mPresenter};
	}

	/**
	 * Launches the screen with no extras.
	 */
	public static void start(@NonNull Context cx)
	{
		Intent intent = new Intent(cx, MyAccountActivity.class);
		cx.startActivity(intent);
	}

	@Override
	protected void initView()
	{

	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_myaccount;
	}

	@Override
	public void showError(String id, int ec, String ei)
	{

		// The toast text is built from the error code and error info by InfoConst.
		ToastUtils.showShort(InfoConst.getErrorMessage(ec, ei));

	}

	@Override
	protected void initData()
	{
		this.mIvLeftBack.setImageResource(R.mipmap.ic_back);
		this.mIvLeftBack.setVisibility(View.VISIBLE);
		mTvTitle.setText("我的账户");
	}

	@Override
	protected void initListener()
	{
		// The balance is requested once here, when listeners are set up, rather than in initData.
		mPresenter.loadAccount();

	}

	@OnClick({R.id.ib_left, R.id.tv_account_money})
	@Override
	protected void onWidgetClick(View view)
	{
		// The back button finishes the screen; tapping the balance text reloads it.
		switch (view.getId())
		{
			case R.id.ib_left:
				this.finish();
				break;
			case R.id.tv_account_money:
				mPresenter.loadAccount();
				break;
		}
	}

	@Override
	public <M> void onDataUpdated(String key, M value)
	{

	}

	@Override
	protected void initImmersionBar()
	{
		ImmersionBar.with(this)
				.keyboardEnable(true)
				.titleBar(mToolbar)  //解决状态栏和布局重叠问题
				.navigationBarColor(R.color.color_navigation_bar_bg)
				.statusBarColor(R.color.white)
				.autoDarkModeEnable(true)
				.fullScreen(false)//有导航栏的情况下,activity全屏显示，也就是activity最底部被导航栏遮住的情况
				.init();
	}


	@Override
	public void showLoading(String id, boolean isShow)
	{


	}

	@Override
	public void setMyAccountLoading(boolean isLoading)
	{

	}

	@Override
	public void showAccountBalance(boolean success, long bl)
	{
		// A failed or negative result leaves the current text unchanged; for example, success with
		// bl 0 shows a formatted zero, while bl -1 shows nothing new.
		if (success && bl >= 0)
		{
			this.mTvAccountMoney.setText(InfoConst.formatMoney(bl, true));
		}

	}
}
