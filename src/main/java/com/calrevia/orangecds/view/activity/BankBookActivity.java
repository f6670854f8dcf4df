/*
 * Shows a list of banks passed in through the intent, sorted by an index with pinned headers. With
 * start type 0 it is a plain reference list; with any other start type it is a picker that returns
 * the chosen bank to its caller. start packs the list and the type into extras, and initView reads
 * them back before initData uses them to set the title, assign each bank's index, sort the list
 * and hand it to BanksAdapter. Item taps, the back button and the search box all go through
 * onWidgetClick, and onActivityResult handles results coming back with request code 10086.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.view.adapter.BanksAdapter;
import com.calrevia.orangecds.view.adapter.PinnedHeaderDecoration;
import com.calrevia.orangecds.view.widget.wavesidebar.FirstLetterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 支持银行
 */
public class BankBookActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_phones)
    RecyclerView mRvPhones;

    private List<DicBean> banks;

    private BanksAdapter banksAdapter;
    /**
     * Read back in initView; any value other than 0 is treated as selection mode throughout this
     * class.
     */
    private int startType = 0;//启动类型 0，正常进入；1，选择银行卡

    /**
     * The list must be a serializable ArrayList to travel as an extra. In mode 0 the screen is
     * started plainly; otherwise it is started with request code 10068, so the caller can receive
     * the selected bank in its own onActivityResult.
     */
    public static void start(BaseActivity context, ArrayList<DicBean> banks, int startType) {
        Intent starter = new Intent(context, BankBookActivity.class);
        starter.putExtra("Banks",banks);
        starter.putExtra("StartType",startType);
        if (startType == 0) {
            context.startActivity(starter);
        } else {
            context.startActivityForResult(starter, 10068);
        }
    }

    @Override
    protected void initView() {
        // Both extras are optional. Without Banks the list stays null and the adapter gets null;
        // without StartType the mode stays 0.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Banks")) {
            banks = (List<DicBean>) getIntent().getSerializableExtra("Banks");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("StartType")) {
            startType = getIntent().getExtras().getInt("StartType");
        }
    }

    @Override
    protected void initData() {
        if (startType == 0) {
            mTvTitle.setText("支持银行清单");
        } else {
            mTvTitle.setText("选择银行");
        }
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);

        LogUtils.e("ShowModes = " + banks);

        if (banks != null) {
            for (int i = 0; i < banks.size(); i++) {
                // Banks whose isAdvance is 0 get their index from FirstLetterUtil applied to the
                // name, with "0" as the second argument; every other bank gets the index "0".
                if (banks.get(i).getIsAdvance() == 0) {
                    banks.get(i).setIndex(FirstLetterUtil.getFirstLetter(banks.get(i).getName(), "0"));
                } else {
                    banks.get(i).setIndex("0");
                }
            }
            LogUtils.e("ShowModes = " + banks);
            // The sort ignores case, and the character '0' orders before letters, so banks indexed
            // "0" come first. For example, indexes "b", "0", "A" end up in the order "0", "A",
            // "b".
            Collections.sort(banks, (inventory1, inventory2) -> inventory1.getIndex().compareToIgnoreCase(inventory2.getIndex()));
        }
        PinnedHeaderDecoration pinnedHeaderDecoration = new PinnedHeaderDecoration();
        // The header creator is registered for type 1, and its matches returns true for every item
        // position, so no position-based filtering is applied for that type.
        pinnedHeaderDecoration.registerCreator(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean matches(RecyclerView parent, int itemPosition) {
                return true;
            }
        });
        // The adapter's click callback is onWidgetClick itself, so adapter clicks arrive there.
        // Its rl_click_tag case expects the bank to be stored as the view's tag.
        banksAdapter = new BanksAdapter(banks, this::onWidgetClick);
        mRvPhones.setLayoutManager(new LinearLayoutManager(this));
        mRvPhones.addItemDecoration(pinnedHeaderDecoration);
        mRvPhones.setAdapter(banksAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 10086 is handled; every other result just passes to super.
        switch (requestCode) {
            case 10086:
                // On success in mode 0, the chosen bank is forwarded to
                // EnterpriseVerifiedInputActivity and this screen closes. In selection mode, the
                // incoming intent is passed straight back to the caller, but only when it carries
                // a SelectItem.
                if (resultCode == RESULT_OK) {
                    DicBean dicBean = (DicBean) data.getSerializableExtra("SelectItem");
                    if (startType == 0) {
                        EnterpriseVerifiedInputActivity.launchWithItem(BankBookActivity.this, startType, dicBean);
                        finish();
                    } else {
                        if (dicBean != null){
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    LogUtils.e("触发回调！" + data);
                    boolean businessLicense = false;
                    if (data != null && data.getExtras() != null && data.getExtras().containsKey("BusinessLicense")) {
                        businessLicense = data.getExtras().getBoolean("BusinessLicense", false);
                    }
                    LogUtils.e("触发回调！222" + businessLicense);
                    if (businessLicense) {
                        EnterpriseVerifiedInputActivity.launch(this, 1);
                        finish();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (banks != null) {
            banks.clear();
        }
        banks = null;
        super.onDestroy();
    }

    @OnClick({R.id.et_search, R.id.ib_left})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                // In mode 0, back simply closes the screen. In selection mode, the keyboard is
                // hidden first and RESULT_CANCELED is returned with no data, so the caller
                // receives no SelectItem.
                if (startType == 0) {
                    finish();
                } else {
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(this);
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
            case R.id.et_search:
                // Passes the already indexed and sorted list, cast back to the ArrayList that
                // start requires, together with the current mode.
                SearchBankActivity.start(BankBookActivity.this, (ArrayList<DicBean>) banks,startType);
                break;
            case R.id.rl_click_tag:
                // The bank is read from the tapped view's tag. A view without a tag does nothing.
                DicBean dicBean = (DicBean) view.getTag();
                if (dicBean != null) {
                    // In mode 0, a tapped bank opens EnterpriseVerifiedInputActivity while this
                    // screen stays open. In selection mode, the bank is returned as SelectItem
                    // with RESULT_OK and the screen closes.
                    if (startType == 0) {
                        EnterpriseVerifiedInputActivity.launchWithItem(BankBookActivity.this, startType, dicBean);
                    } else {
                        Intent intent1 = new Intent();
                        intent1.putExtra("SelectItem", dicBean);
                        setResult(RESULT_OK, intent1);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankbook;
    }

    @Override
    protected void initImmersionBar() {
        // Pads the toolbar below the status bar, paints the status bar white and lets the layout
        // adjust when the soft keyboard shows.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }
}
