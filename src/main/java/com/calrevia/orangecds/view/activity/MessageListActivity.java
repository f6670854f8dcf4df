/*
 * Shows a paged list of messages of one of two kinds, chosen by the "PageType" extra that start
 * puts in the intent and initView reads. initData sets the title, builds the adapter and the
 * RecyclerHelper that owns the list's loading, empty, retry and load-more states, and then calls
 * refresh. refresh and load-more calls go through loadFirstPage or loadNextPage to the presenter,
 * which answers through showPage, showEmpty, showLoading and showError. mMessages, mPageNum and
 * mTotalPages are shared by these steps and decide when more pages are fetched.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerHelper;
import com.jeanboy.recyclerviewhelper.listener.LoadMoreListener;
import com.jeanboy.recyclerviewhelper.listener.RetryListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.MessageBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.presenter.MessageListPresenter;
import com.calrevia.orangecds.presenter.iface.IMessageListView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.view.adapter.MessageAdapter;
import com.calrevia.orangecds.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表页面
 */
public class MessageListActivity extends BaseActivity implements IMessageListView
{
	/**
	 * These view fields are filled by MessageListActivity_ViewBinding from the layout ids and set
	 * back to null by its unbind.
	 */
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.ib_left)
	ImageButton mIbLeftBack;

	@BindView(R.id.ib_right)
	ImageButton mIbRightSearch;

	@BindView(R.id.tv_title)
	TextView mTvTitle;

	@BindView(R.id.rv_message_list)
	RecyclerView mRvMessageList;
	private RecyclerHelper mRecyclerHelper;
	private MessageAdapter mAdapter;
	/**
	 * Handed to MessageAdapter at construction; loadFirstPage and showEmpty clear it, showPage
	 * appends each page and the click handler replaces an item in place.
	 */
	private List<MessageBean> mMessages = new ArrayList<>();

	/**
	 * 0 selects the notice title, the ordered request and the notice toast; 1 selects the to-do
	 * title; any other value leaves the title unset and uses the plain request. It stays 0 when
	 * the extra is missing.
	 */
	private int mPageType = 0;

	/**
	 * Page counter starting at 1. loadFirstPage resets it to 1 and loadNextPage raises it before
	 * each request.
	 */
	private int mPageNum = 1;
	/**
	 * Sent with every request and compared with each returned page: a page shorter than 20 rows
	 * turns load-more off.
	 */
	private int mPageSize = 20;
	/**
	 * Holds 10 until showPage receives a non-null page; loadMore stops requesting once mPageNum
	 * reaches it.
	 */
	private int mTotalPages = 10;
	/**
	 * Never reassigned in this class, so every request sends an empty keyword.
	 */
	private String mKeyword = "";
	/**
	 * Holds at most one dialog, because showLoading dismisses the current one before creating
	 * another.
	 */
	private LoginProgressDialog mProgressDialog = null;

	private MessageListPresenter mPresenter = new MessageListPresenter(this);

	/**
	 * The extra key here must match the one initView looks up.
	 */
	public static void start(Context cx, int pageType)
	{
		Intent intent = new Intent(cx, MessageListActivity.class);
		intent.putExtra("PageType", pageType);
		cx.startActivity(intent);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_notice_list;
	}

	@Override
	protected void initView()
	{
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("PageType"))
		{
			this.mPageType = getIntent().getExtras().getInt("PageType");
		}
	}

	@Override
	protected void initImmersionBar()
	{
		ImmersionBar.with(this)
				.keyboardEnable(true)
				.titleBar(mToolbar)  //解决状态栏和布局重叠问题
				.navigationBarColor(R.color.color_navigation_bar_bg)
				.statusBarColor(R.color.white)
				.fullScreen(false)//有导航栏的情况下,activity全屏显示，也就是activity最底部被导航栏遮住的情况
				.autoDarkModeEnable(true)
				.init();
	}


	/**
	 * Reads mPageType, so it depends on initView having run first.
	 */
	@Override
	protected void initData()
	{
		mIbLeftBack.setVisibility(View.VISIBLE);
		mIbLeftBack.setImageResource(R.mipmap.ic_back);
		if (mPageType == 0)
		{
			mTvTitle.setText(getString(R.string.message_fragment_msg_notice));
		}
		else if (mPageType == 1)
		{
			mTvTitle.setText(this.getString(R.string.message_fragment_todo_notice));
		}

		mAdapter = new MessageAdapter(this.mMessages, this, mPageType);
		mAdapter.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(View itemView, BaseViewHolder viewHolder, final int position)
			{
				// isFastClick drops rapid repeated taps; the item's tag is expected to hold its
				// MessageBean.
				if (!MessageListActivity.this.isFastClick() && (itemView.getTag() != null))
				{
					MessageBean messageBean = (MessageBean) itemView.getTag();
					if (messageBean != null)
					{
						// When handleMessageClick returns false, a toast whose wording depends on
						// the page type explains that nothing more can be done.
						boolean clickResult = InfoConst.handleMessageClick(MessageListActivity.this, messageBean);
						if (!clickResult)
						{
							if (mPageType == 0)
							{
								ToastUtils.showShort("此消息仅为通知，无相关业务详情。");
							}
							else
							{
								ToastUtils.showShort("移动端暂不支持此待办处理，请在PC端处理。");
							}
						}

						// 未读消息点击后标记为已读
						if (StringUtils.equalsContent("0", messageBean.getStatus()))
						{
							// Runs whether or not the click was handled; writing the bean back at
							// position and notifying only that row redraws it as read without a
							// reload.
							messageBean.setStatus("1");
							MessageListActivity.this.mMessages.set(position, messageBean);
							mRecyclerHelper.notifyItemChanged(position);
						}
					}
				}
			}
		});

		// The helper must be built after the adapter and before refresh(), because loadFirstPage
		// calls into it.
		this.mRecyclerHelper = new RecyclerHelper(this.mRvMessageList, this.mAdapter);
		this.mRecyclerHelper.setEmptyLayout(R.layout.simple_rv_notdata);
		this.mRecyclerHelper
				.setRetryLayout(R.layout.simple_rv_retry);
		this.mRecyclerHelper
				.setErrorLayout(R.layout.simple_rv_error);
		this.mRecyclerHelper.setup();
		// Retry starts again from page 1, dropping any rows already shown.
		this.mRecyclerHelper.setRetryListener(() -> MessageListActivity.this.refresh());
		this.mRecyclerHelper.setLoadMoreListener(() -> MessageListActivity.this.loadMore());

		this.mRecyclerHelper.setOnViewBindListener((viewHolder, position) -> MessageListActivity.onViewBind(viewHolder, position));

		this.mRecyclerHelper.setFooterChangeListener((vHolder, newFooterType) -> MessageListActivity.onFooterChange(vHolder, newFooterType));
		// Issues the first request; it needs mRecyclerHelper, which is why the helper is built
		// above.
		this.refresh();


	}

	private static void onViewBind(RecyclerView.ViewHolder viewHolder, int position)
	{


	}

	private static void onFooterChange(RecyclerView.ViewHolder vHolder, int newFooterType)
	{


	}

	/**
	 * Reloads from page 1 through loadFirstPage and discards the messages already loaded.
	 */
	private void refresh()
	{
		this.loadFirstPage();
	}

	private void loadMore()
	{
		// Example: with mTotalPages 3, a load-more at page 2 requests page 3, and the next one, at
		// 3 >= 3, only disables load-more.
		if (this.mPageNum >= this.mTotalPages)
		{
			this.mRecyclerHelper.setLoadMoreEnabled(false);

		}
		else
		{
			this.loadNextPage();
		}
	}

	@Override
	protected void initListener()
	{


	}

	@Override
	@OnClick({R.id.ib_left, R.id.ib_right})
	protected void onWidgetClick(View view)
	{
		// Only the back button acts here; the keyboard is hidden before the activity finishes.
		if (view.getId() == R.id.ib_left)
		{
			KeyboardUtils.hideSoftInput(this);
			finish();
		}

	}


	private void loadFirstPage()
	{
		// The page number is reset and the list cleared before the request, so the response fills
		// an empty list starting at page 1.
		this.mPageNum = 1;
		this.mMessages.clear();
		this.mRecyclerHelper.showLoading();
		if (this.mPageType == 0)
		{
			// The class's simple name is passed to the presenter with each request; type 0 uses
			// the ordered request.
			mPresenter.loadMessagesOrdered(mPageNum, mPageSize, mKeyword, MessageListActivity.class.getSimpleName());
		}
		else
		{
			mPresenter.loadMessages(mPageNum, mPageSize, mKeyword, MessageListActivity.class.getSimpleName());
		}

	}

	private void loadNextPage()
	{
		// Raised before the request so the presenter is asked for the next page; showPage appends
		// that page's rows after the ones already loaded.
		this.mPageNum += 1;
		if (this.mPageType == 0)
		{
			mPresenter.loadMessagesOrdered(mPageNum, mPageSize, mKeyword, MessageListActivity.class.getSimpleName());
		}
		else
		{
			mPresenter.loadMessages(mPageNum, mPageSize, mKeyword, MessageListActivity.class.getSimpleName());
		}


	}

	@Override
	public <M> void onDataUpdated(String key, M value)
	{

	}

	@Override
	protected com.r.mvp.cn.presenter.Presenter[] getPresenters()
	{
		return new com.r.mvp.cn.presenter.Presenter[]{this.mPresenter};
	}

	@Override
	public void showPage(List data, PageableBean page)
	{
		// Null data counts as 0 rows, which turns load-more off below.
		int newAdded = data == null ? 0 : data.size();
		if (data != null)
		{
			this.mMessages.addAll(data);
		}
		// A null page keeps the previous total.
		this.mTotalPages = page == null ? this.mTotalPages : page.getTotalPages();
		// Example: 20 rows keeps load-more on; 7 rows means the last page was reached and turns it
		// off.
		if (newAdded < this.mPageSize)
		{
			// 如果拉取到的页面数量不够20条，设置为不显示loadmore
			this.mRecyclerHelper.setLoadMoreEnabled(false);
		}
		else
		{
			// 显示正常的footer,即【加载更多】
			this.mRecyclerHelper.setLoadMoreEnabled(true);
		}

	}

	@Override
	public void showEmpty()
	{
		this.mMessages.clear();
		// Empties the list and shows the helper's error layout.
		this.mRecyclerHelper.showError();

	}

	@Override
	public void showLoading(String id, boolean active)
	{
		if (active)
		{
			// Calling itself with false first dismisses any dialog still open, so an earlier one
			// is not left showing.
			this.showLoading("", false);
			this.mProgressDialog = new LoginProgressDialog(this, id);
			// The new dialog cannot be cancelled by the user; only a later inactive call dismisses
			// it.
			this.mProgressDialog.disableCancel();
			this.mProgressDialog.show();
		}
		else
		{
			// A repeated inactive call is harmless because the field is cleared after the first
			// dismissal.
			if (this.mProgressDialog != null)
			{
				this.mProgressDialog.dismiss();

			}
			this.mProgressDialog = null;

		}


	}

	@Override
	public void showError(String id, int ec, String ei)
	{
		// The toast text is built from the error code and error info by InfoConst.
		ToastUtils.showShort(InfoConst.getErrorMessage(ec, ei));

	}
}
