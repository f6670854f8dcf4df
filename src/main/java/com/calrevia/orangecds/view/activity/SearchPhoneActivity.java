package com.calrevia.orangecds.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.model.PhoneDto;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.SearchContactsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录搜索页面
 */
public class SearchPhoneActivity extends BaseActivity implements TextWatcher {

    private ImageButton mIbLeftBack;
    private TextView mTvTitle;
    private EditText mEtSearch;
    private LinearLayoutCompat mLlNotData;
    private RecyclerView mRvPhones;

    private List<PhoneDto> phones;
    private List<PhoneDto> filteredPhones = new ArrayList<>();
    private SearchContactsAdapter adapter;

    /**
     * Opens the search over the given contacts under request code 10086. A tapped row returns
     * RESULT_OK with the PhoneDto under "SelectItem"; back returns RESULT_CANCELED.
     */
    public static void start(BaseActivity activity, ArrayList<PhoneDto> phones) {
        Intent intent = new Intent(activity, SearchPhoneActivity.class);
        intent.putExtra("Phones", phones);
        activity.startActivityForResult(intent, 10086);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_phonebook;
    }

    @Override
    protected void initIntentData() {
        phones = (List<PhoneDto>) getIntent().getSerializableExtra("Phones");
        if (phones == null) {
            phones = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        mIbLeftBack = findViewById(R.id.ib_left);
        mTvTitle = findViewById(R.id.tv_title);
        mEtSearch = findViewById(R.id.et_search);
        mLlNotData = findViewById(R.id.ll_notdata);
        mRvPhones = findViewById(R.id.rv_phones);
    }

    @Override
    protected void initData() {
        mTvTitle.setText("搜索联系人");
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mLlNotData.setVisibility(View.GONE);

        mRvPhones.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchContactsAdapter(filteredPhones, v -> onPhoneClick(v));
        mRvPhones.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mIbLeftBack.setOnClickListener(this);
        mEtSearch.addTextChangedListener(this);
    }

    @Override
    protected void onWidgetClick(View view) {
        if (view.getId() == R.id.ib_left) {
            KeyboardUtils.hideSoftInput(this);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    /**
     * Returns the tapped contact, carried in the row's tag, to the phone book.
     */
    private void onPhoneClick(View v) {
        if (!(v.getTag() instanceof PhoneDto)) {
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        Intent data = new Intent();
        data.putExtra("SelectItem", (PhoneDto) v.getTag());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A contact matches when the keyword is part of its name or its number; an empty keyword
        // lists nothing.
        String keyword = s.toString().trim();
        filteredPhones.clear();
        if (!StringUtils.isEmpty(keyword)) {
            for (PhoneDto phone : phones) {
                if ((phone.getName() != null && phone.getName().contains(keyword))
                        || (phone.getTelPhone() != null && phone.getTelPhone().contains(keyword))) {
                    filteredPhones.add(phone);
                }
            }
        }
        adapter.notifyDataSetChanged();
        boolean noMatch = !StringUtils.isEmpty(keyword) && filteredPhones.isEmpty();
        mLlNotData.setVisibility(noMatch ? View.VISIBLE : View.GONE);
        mRvPhones.setVisibility(noMatch ? View.GONE : View.VISIBLE);
    }
}
