/*
 * Lets the user search a bank list passed in by the caller and returns the chosen entry as an
 * activity result. start() packs the list and a start type into the intent, initView reads them
 * back, and initData sets the title, the text listener and an adapter over a separate filtered
 * list. Each edit of the search box runs afterTextChanged, which rebuilds the filtered list from
 * the full list by matching the trimmed keyword against each name or its pinyin. A row tap returns
 * the tapped bank with RESULT_OK, the back button returns RESULT_CANCELED, and tapping the no-data
 * area returns RESULT_CANCELED with a BusinessLicense flag.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.model.DicBean;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.SearchBankAdapter;
import com.calrevia.orangecds.view.widget.wavesidebar.Trans2PinYinUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行搜索页面
 */

public class SearchBankActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.ll_notdata)
    LinearLayoutCompat mLlNotData;
    @BindView(R.id.rv_phones)
    RecyclerView mRvPhones;
    /**
     * banks is the full list from the intent and is only read while searching; filteredBanks is
     * the list the adapter shows, so it is cleared and refilled in place, never replaced, and the
     * adapter keeps its reference.
     */
    private List<DicBean> banks, filteredBanks;
    private SearchBankAdapter adapter;
    private String keyword = "";

    /**
     * Read from the StartType extra; besides the title, only type 0 switches to the no-data view
     * when a search finds nothing.
     */
    private int startType = 0;//0 为展示型， 1，为搜索型
    /**
     * The list goes in as a Serializable extra under Banks; the caller gets the answer in
     * onActivityResult with request code 10086 and, on a pick, the bank under SelectItem.
     */
    public static void start(BaseActivity activity, ArrayList<DicBean> phones, int startTpe) {
        Intent intent = new Intent(activity, SearchBankActivity.class);
        intent.putExtra("Banks", phones);
        intent.putExtra("StartType",startTpe);
        activity.startActivityForResult(intent, 10086);
    }

    @Override
    protected void initView() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("Banks")) {
                // Unchecked cast: whatever Serializable sits under Banks is taken as the list of
                // DicBean that start() puts there.
                banks = (List<DicBean>) getIntent().getSerializableExtra("Banks");
            }
        }
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("StartType")) {
                 startType = (int) getIntent().getExtras().getInt("StartType");
            }
        }
    }

    @Override
    protected void initData() {

        if (startType == 0){
            //展示支持的银行列表
            mTvTitle.setText("支持银行清单");
        }else {
            mTvTitle.setText("选择银行");
        }

        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);

        mEtSearch.addTextChangedListener(this);

        // Created before the adapter so that the adapter and afterTextChanged share this one list
        // instance.
        filteredBanks = new ArrayList<>();

        mRvPhones.setLayoutManager(new LinearLayoutManager(this));
        // Row clicks are routed to returnSelectedBank, which returns the tapped bank to the caller.
        adapter = new SearchBankAdapter(filteredBanks, v -> returnSelectedBank(v));
        mRvPhones.setAdapter(adapter);
    }

    /**
     * Rows must carry their DicBean as the view tag; a view without one is ignored and the screen
     * stays open.
     */
    private void returnSelectedBank(View v) {
        if (v.getTag() == null) {
            return;
        }
        DicBean item = (DicBean) v.getTag();
        if (item == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        Intent data = new Intent();
        data.putExtra("SelectItem", item);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a start without the Banks extra, where initView never assigned the
        // list.
        if (banks != null) {
            banks.clear();
        }
        banks = null;
        super.onDestroy();
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.ib_left, R.id.ll_notdata})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_CANCELED);
                finish();
                break;
            // Tapping the empty-state area cancels but still returns data, so the caller can tell
            // it from a plain back press by reading BusinessLicense as true.
            case R.id.ll_notdata:
                KeyboardUtils.hideSoftInput(this);
                Intent data = new Intent();
                data.putExtra("BusinessLicense", true);
                setResult(RESULT_CANCELED, data);
                finish();
                break;
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        // No presenter: the screen works only on the list it was given.
        return new Presenter[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_phonebook;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so a keyword of only spaces counts as empty and hides the list.
        keyword = s.toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            // Empty keyword clears the results and hides the list; the no-data view keeps whatever
            // visibility it had.
            filteredBanks.clear();
            adapter.notifyDataSetChanged();
            mRvPhones.setVisibility(View.GONE);
        } else {
            filteredBanks.clear();
            adapter.notifyDataSetChanged();

            /** return the visibility value of this view and it can take value of VISIBLE,
             INVISIBLE,or GONE. */
            if (mRvPhones.getVisibility() == View.GONE||mRvPhones.getVisibility() == View.INVISIBLE){
                mRvPhones.setVisibility(View.VISIBLE);
            }


            // Scans every bank on each edit in the caller's order, so results keep that order;
            // e.g. the keyword 建设 matches 中国建设银行 through the name test.
            for (DicBean bean : banks) {
                // 拼音或名称包含关键字即匹配
                if (Trans2PinYinUtil.toPinYin(bean.getName()).contains(keyword) || bean.getName().contains(keyword)) {
                    filteredBanks.add(bean);
                }
            }
            adapter.notifyDataSetChanged();
            // Only the display type swaps between list and no-data view; for the select type the
            // list stays visible even with zero matches.
            if (startType == 0){
                if (filteredBanks.size() > 0){
                    mRvPhones.setVisibility(View.VISIBLE);
                    mLlNotData.setVisibility(View.GONE);
                }else {
                    mRvPhones.setVisibility(View.GONE);
                    mLlNotData.setVisibility(View.VISIBLE);
                }

            }
        }
    }
}
