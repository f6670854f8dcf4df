/*
 * Lets the user request an invoice for a paid order, re-issue one, or exchange one, choosing
 * between an enterprise title (type 1) and a personal title (type 2). initView reads the launch
 * extras into mode, orderNo and amount. initData then shows a loading dialog, asks
 * MyInvoiceTitlePresenter for either the default title or the earlier invoice's detail, and
 * requests the saved title list. The presenter answers through the IMyInvoiceTitleView callbacks,
 * which fill the form fields and the popup list of saved titles. Submitting validates the fields
 * by title type and hands them to the presenter; the success callback broadcasts a refresh event
 * and closes the screen.
 */
package com.calrevia.orangecds.view.activity.mine.invoice;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.EventBusBean;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.MyInvoiceHistoryBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.presenter.MyInvoiceTitlePresenter;
import com.calrevia.orangecds.presenter.iface.IMyInvoiceTitleView;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.LogUtil;
import com.calrevia.orangecds.utils.PopupWindowUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.view.adapter.MyInvoicePopTitleAdapter;
import com.calrevia.orangecds.view.widget.dialog.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Keeps its form state in titleType, mode, orderNo and amount. Every path that changes titleType
 * calls updateTitleType, which wipes the name and number fields (and, for enterprise, the bank,
 * address and phone fields), so any prefill must run after it.
 */
public class MyInvoiceAddOrderActivity extends BaseActivity implements IMyInvoiceTitleView {

    @BindView(R.id.toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_invoice_price)
    TextView mTvInvoicePrice;
    @BindView(R.id.tv_select_enterprise)
    TextView mTvSelectEnterprise;
    @BindView(R.id.tv_select_person)
    TextView mTvSelectPerson;
    @BindView(R.id.tv_invoice_type)
    TextView mTvInvoiceType;
    @BindView(R.id.tv_invoice_title_no)
    TextView mTvTitleNum;
    @BindView(R.id.et_invoice_title_name)
    EditText mEtTitleName;
    @BindView(R.id.et_invoice_title_no)
    EditText mEtTitleNo;
    @BindView(R.id.ll_bank_name)
    LinearLayoutCompat mLlBankName;
    @BindView(R.id.et_invoice_title_bank_name)
    EditText mEtTitleBankName;
    @BindView(R.id.ll_bank_no)
    LinearLayoutCompat mLlBankNo;
    @BindView(R.id.et_invoice_title_bank_no)
    EditText mEtTitleBankNum;
    @BindView(R.id.ll_address)
    LinearLayoutCompat mLlAddress;
    @BindView(R.id.et_invoice_title_address)
    EditText mEtTitleAddress;
    @BindView(R.id.ll_tel)
    LinearLayoutCompat mLlPhone;
    @BindView(R.id.et_invoice_title_phone)
    EditText mEtTitlePhone;
    @BindView(R.id.et_invoice_email)
    EditText mEtInvoiceEmail;
    @BindView(R.id.tv_invoice_title_add)
    TextView mTvSaveTitle;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.ll_more)
    LinearLayoutCompat mLlMore;

    @BindView(R.id.ib_select_invoice)
    ImageButton mImageBtn;

    /**
     * Created at field initialisation with this activity as its view, and returned from
     * getPresenters so the base class can manage it.
     */
    private MyInvoiceTitlePresenter presenter = new MyInvoiceTitlePresenter(this);
    /**
     * Full list of saved titles from the last showInvoiceTitleList call; the popup shows at most
     * the first five of it.
     */
    private List<MyInvoiceHistoryBean> titleList = new ArrayList<>();
    private PopupWindowUtils popupWindow;
    private MyInvoicePopTitleAdapter titleAdapter;
    /**
     * 1 is enterprise and 2 is personal. With any other value, updateTitleType changes nothing and
     * submitInvoice skips every field check, leaving only the amount check.
     */
    private int titleType;
    private String orderNo;
    /**
     * Whether the extra enterprise section (mLlMore) is expanded; it is reset to collapsed each
     * time a title type is applied.
     */
    private boolean mIsOpen = false;
    /**
     * Amount sent on submit, which must be above zero. It comes from the amountPaid extra for a
     * new application, or from the loaded invoice in the detail callback with mode 1.
     */
    private long amount;
    private LoadingProgressDialog loadingDialog;

    // header info
    private MyInvoiceHistoryBean historyBean;
    /**
     * Invoice delivered by showInvoiceTitleDetail with mode 1; its id becomes oldInvoiceId when
     * mode is 2.
     */
    private MyInvoiceHistoryBean previousInvoice;
    /**
     * Title last chosen from the popup or delivered by showInvoiceTitleDetail with mode 2; used
     * only to prefill fields.
     */
    private MyInvoiceHistoryBean selectedTitle;
    private int mode = 0;

    // invoice mode
    // 0 => new application
    // 1 => re-issue
    // 2 => exchange

    public static void start(@NonNull Activity context) {
        // Starts for a result with request code 10000, unlike the other two starters; it passes no
        // extras, so initView leaves mode at 0.
        context.startActivityForResult(new Intent(context, MyInvoiceAddOrderActivity.class),10000);
    }

    /**
     * The bean's status decides, in initView, whether the screen opens as re-issue, exchange or
     * new application.
     */
    public static void startWithBean(@NonNull Activity context, MyInvoiceHistoryBean historyBean) {
        Intent intent = new Intent(context, MyInvoiceAddOrderActivity.class);
        intent.putExtra("data_bean", historyBean);
        context.startActivity(intent);
    }

    /**
     * amountPaid is boxed into a Long extra, which initView casts back when reading it.
     */
    public static void startWithOrder(@NonNull Activity context,
                                      String orderNumber, long amountPaid) {
        Intent intent = new Intent(context, MyInvoiceAddOrderActivity.class);
        intent.putExtra("orderNo", orderNumber);
        intent.putExtra("amountPaid", amountPaid);
        context.startActivity(intent);
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invoice_order_add;
    }

    @Override
    protected void initView() {
        // Statuses 2, 6 and 7 select exchange mode and status 3 selects re-issue. Any other status
        // keeps mode 0, while titleType and orderNo are still copied from the bean.
        if (!EmptyUtil.isEmpty(getIntent().getSerializableExtra("data_bean"))) {
            this.historyBean = (MyInvoiceHistoryBean) getIntent().getSerializableExtra("data_bean");
            titleType = historyBean.getSubjectType();
            orderNo = historyBean.getOrderNumber();
            if (historyBean.getStatus() == 2 || historyBean.getStatus() == 7 || historyBean.getStatus() == 6) {
                mode = 2;
            } else if (historyBean.getStatus() == 3) {
                mode = 1;
            }
        }
        // Checked after data_bean, so an orderNo extra overrides the order number taken from the
        // bean; amountPaid is read only in this branch.
        if (!EmptyUtil.isEmpty(getIntent().getSerializableExtra("orderNo"))) {
            orderNo =  (String)getIntent().getSerializableExtra("orderNo");
            amount = (Long)getIntent().getSerializableExtra("amountPaid");
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        registerKeyboardListener();

        showLoading("加载中,请稍等...", true);
        if (mode == 0) {
            // A new application always starts with the enterprise title, whatever initView set.
            titleType = 1;
            mTvInvoicePrice.setText("￥" + InfoConst.formatMoney(amount, true));
            mTvToolbarTitle.setText("申请开票");
            presenter.loadDefaultTitle();
        } else if (mode == 1 || mode == 2) {
            mTvToolbarTitle.setText(mode == 1 ? "重新开票" : "换开发票");
            // historyBean is set whenever mode is 1 or 2, because initView only assigns those
            // modes inside the data_bean branch.
            presenter.loadTitleDetail(historyBean.getId());
        }
        // Runs before addTextWatchers, so the clearing done here fires no watcher; the explicit
        // setEnabled two lines down sets the initial button state instead.
        updateTitleType();
        addTextWatchers();
        mTvSaveTitle.setEnabled(canSubmit());

        //请求发票抬头列表
        presenter.loadTitles("invoiceTitleList");
        // The adapter is built after the title request is sent; showInvoiceTitleList later pushes
        // data into it through refreshPopupList.
        initPopupAdapter();
    }

    private void registerKeyboardListener() {
        KeyboardUtils.registerSoftInputChangedListener(this.getWindow(),
                new KeyboardUtils.OnSoftInputChangedListener() {
                    @Override
                    public void onSoftInputChanged(int height) {
                        LogUtil.debug("------onSoftInputChanged(int height): " + height);
                        // The submit button is hidden while a positive keyboard height is
                        // reported, and is shown again when the height drops to zero.
                        if (height > 0) {
                            //键盘显示
                            mTvSaveTitle.setVisibility(View.GONE);
                        } else {
                            //键盘隐藏
                            mTvSaveTitle.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    /**
     * 校验输入并提交开票申请
     */
    private void submitInvoice() {
        String nameStr = mEtTitleName.getText().toString();
        String noStr = mEtTitleNo.getText().toString();
        String email = mEtInvoiceEmail.getText().toString();
        String addressStr = mEtTitleAddress.getText().toString();
        String phoneStr = mEtTitlePhone.getText().toString();
        String bankName = mEtTitleBankName.getText().toString();
        String bankNumber = mEtTitleBankNum.getText().toString();
        // Checks run in a fixed order and stop at the first failure with a single toast. For type
        // 1 the taxpayer number has no length rule here, only the 30-character input filter set by
        // updateTitleType.
        if (titleType == 1) {
            // 公司
            if (StringUtils.isEmpty((CharSequence) nameStr)) {
                ToastUtils.showShort("请输入公司名称或个人姓名");
                return;
            }
            if (StringUtils.isEmpty((CharSequence) noStr)) {
                ToastUtils.showShort("请输入纳税人识别号");
                return;
            }
            if (StringUtils.isEmpty((CharSequence) email)) {
                ToastUtils.showShort("请输入邮箱");
                return;
            }
            if (!RegexUtils.isEmail(email)) {
                ToastUtils.showShort("邮箱格式不正确，请重新输入");
                return;
            }
        } else if (titleType == 2) {
            if (StringUtils.isEmpty((CharSequence) nameStr)) {
                ToastUtils.showShort("请输入公司名称或个人姓名");
                return;
            }
            // The ID number must be exactly 15 or 18 characters: for example, 17 characters fails
            // and 18 passes. The input filter already caps typing at 18.
            if (StringUtils.isEmpty((CharSequence) noStr) ||
                    (noStr.length() != 15 && noStr.length() != 18)){
                ToastUtils.showShort("请输入15位或18位正确格式的身份证号");
                return;
            }
            if (StringUtils.isEmpty((CharSequence) email)) {
                ToastUtils.showShort("请输入邮箱");
                return;
            }
            if (!RegexUtils.isEmail(email)) {
                ToastUtils.showShort("邮箱格式不正确，请重新输入");
                return;
            }
        }
        // Checked for every title type, including values other than 1 or 2, which skip the field
        // checks above.
        if (amount <= 0) {
            ToastUtils.showShort("发票金额错误");
            return;
        }
        String oldInvoiceId = "";
        // In exchange mode the id of the invoice being replaced is sent, taken from
        // previousInvoice as set by the detail callback. Other modes send an empty string.
        if (mode == 2) {
            oldInvoiceId = this.previousInvoice.getId();
        }
        showLoading("提交中...", true);
        // Bank name, account, address and phone are read and sent for both title types, although
        // only the enterprise layout shows their rows.
        presenter.submitOrderInvoice(this.orderNo, amount, titleType, nameStr, noStr, bankName,
                bankNumber, addressStr, phoneStr, email, oldInvoiceId);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    @OnClick({R.id.ib_select_invoice,  R.id.tv_invoice_title_add, R.id.tv_select_enterprise,
            R.id.tv_select_person, R.id.tv_more})
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_select_invoice:
                showTitleSelectPopup();
                break;
            case R.id.tv_invoice_title_add:
                submitInvoice();
                break;
            case R.id.tv_more:
                // Toggles the optional enterprise section; mTvMore's selected state tracks whether
                // the section is open.
                mIsOpen = !mIsOpen;
                mTvMore.setSelected(mIsOpen);
                mLlMore.setVisibility(mIsOpen ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_select_enterprise:
                // Re-selecting the current type does nothing, so text already typed is not wiped
                // by updateTitleType.
                if (this.titleType != 1) {
                    this.titleType = 1;
                    updateTitleType();
                }
                break;
            case R.id.tv_select_person:
                if (this.titleType != 2) {
                    this.titleType = 2;
                    updateTitleType();
                }
                break;
        }
    }

    /**
     * Applies titleType to the form: label, hint, length filter and which rows are visible. Both
     * branches clear the name and number fields, and the enterprise branch also clears bank,
     * address and phone; the email field is never cleared. Once watchers are attached, each
     * setText here re-runs canSubmit.
     */
    private void updateTitleType() {
        if (this.titleType == 1) {
            mTvTitleNum.setText("纳税人识别号：");
            mEtTitleNo.setHint("请输入纳税人识别号");
            mLlBankName.setVisibility(View.VISIBLE);
            mLlBankNo.setVisibility(View.VISIBLE);
            mLlAddress.setVisibility(View.VISIBLE);
            mLlPhone.setVisibility(View.VISIBLE);

            mTvSelectEnterprise.setSelected(true);
            mTvSelectPerson.setSelected(false);

            mEtTitleName.setText("");
            mEtTitleNo.setText("");
            mEtTitleBankName.setText("");
            mEtTitleBankNum.setText("");
            mEtTitleAddress.setText("");
            mEtTitlePhone.setText("");
            // setFilters replaces the whole filter array, so switching type swaps the 30-character
            // cap for the 18-character one instead of stacking them.
            mEtTitleNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

            mIsOpen = false;
            mTvMore.setVisibility(View.VISIBLE);
            mLlMore.setVisibility(View.GONE);
            mTvMore.setSelected(mIsOpen);

        } else if (this.titleType == 2) {
            mTvTitleNum.setText("身份证号：");
            mEtTitleNo.setHint("请输入身份证号");
            // Only hides these rows. Their text is kept until the enterprise branch clears it.
            mLlBankName.setVisibility(View.GONE);
            mLlBankNo.setVisibility(View.GONE);
            mLlAddress.setVisibility(View.GONE);
            mLlPhone.setVisibility(View.GONE);

            mTvSelectEnterprise.setSelected(false);
            mTvSelectPerson.setSelected(true);

            mEtTitleName.setText("");
            mEtTitleNo.setText("");
            mEtTitleNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

            mIsOpen = false;
            // For personal titles the expand toggle is hidden and the section stays collapsed.
            mTvMore.setVisibility(View.GONE);
            mLlMore.setVisibility(View.GONE);
        }
    }

    @Override
    public <M> void onDataUpdated(String tag, M m) {
    }

    @Override
    public void setInvoiceTitleLoading(boolean isShow) {
        // true is treated as a successful submission: a toast, a refresh_invoice_list_tag event on
        // the default EventBus, then the screen closes. false does nothing.
        if (isShow) {
            ToastUtils.showShort("开票信息提交成功！");
            EventBus.getDefault().post(new EventBusBean(), "refresh_invoice_list_tag");
            finish();
        }
    }

    @Override
    public void showLoading(String msg, boolean isShow) {
        if(isShow){
            // Showing first calls this method with false to dismiss the current dialog, so only
            // one dialog is referenced at a time.
            showLoading("", false);
            loadingDialog = new LoadingProgressDialog(this, msg);
            loadingDialog.disableCancel();
            loadingDialog.show();
        }else {
            if(null != loadingDialog){
                loadingDialog.dismiss();
            }
            this.loadingDialog = null;
        }
    }

    @Override
    public void showError(String errorCode, int id, String msg) {
        // The toast text is resolved by InfoConst.getErrorMessage from id and msg.
        ToastUtils.showShort(InfoConst.getErrorMessage(id, msg));
    }

    @Override
    public void showInvoiceTitleDetail(MyInvoiceHistoryBean detail, int mode) {
        // The mode parameter belongs to the callback and hides the field of the same name. Mode 1
        // delivers the invoice being replaced: order number, amount and title type are taken from
        // it, then the form is reset and filled.
        if (mode == 1) {
            this.previousInvoice = detail;
            // load history invoice
            this.orderNo = detail.getOrderNumber();
            this.amount = detail.getAmount();
            // set default value
            titleType = detail.getSubjectType();
            updateTitleType();

            fillFromPrevious();
        } else if (mode == 2) {
            // Mode 2 delivers a title to prefill; when EmptyUtil reports the detail as empty, the
            // form is left unchanged.
            if (!EmptyUtil.isEmpty(detail)) {
                this.selectedTitle = detail;
                // set type
                titleType = detail.getSubjectType();
                updateTitleType();

                fillFromSelected();
            }
        }
    }

    /**
     * Fills the form from previousInvoice, including price and email. It must follow
     * updateTitleType, which would otherwise wipe the fields it sets.
     */
    private void fillFromPrevious() {
        if (!EmptyUtil.isEmpty(this.previousInvoice)) {
            // The displayed price uses the invoice's own amount, the same value
            // showInvoiceTitleDetail stored into amount.
            mTvInvoicePrice.setText("￥" + InfoConst.formatMoney(previousInvoice.getAmount(), true));
            if (titleType == 1) {
                mEtTitleName.setText(previousInvoice.getCorporateName());
                mEtTitleNo.setText(previousInvoice.getTaxpayerNumber());
                mEtTitleBankName.setText(previousInvoice.getOpeningBank());
                mEtTitleBankNum.setText(previousInvoice.getBankAccount());
                mEtTitleAddress.setText(previousInvoice.getEnterpriseRegistrationAddress());
                mEtTitlePhone.setText(previousInvoice.getEnterpriseTel());
                mEtInvoiceEmail.setText(previousInvoice.getReceivingEmail());
            } else {
                mEtTitleName.setText(previousInvoice.getCorporateName());
                mEtTitleNo.setText(previousInvoice.getTaxpayerNumber());
                mEtInvoiceEmail.setText(previousInvoice.getReceivingEmail());
            }
        }
    }

    /**
     * Works like fillFromPrevious but leaves price and email untouched, so an email typed earlier
     * stays in place when a saved title is picked.
     */
    private void fillFromSelected() {
        if (!EmptyUtil.isEmpty(this.selectedTitle)) {
            if (titleType == 1) {
                mEtTitleName.setText(selectedTitle.getCorporateName());
                mEtTitleNo.setText(selectedTitle.getTaxpayerNumber());
                mEtTitleBankName.setText(selectedTitle.getOpeningBank());
                mEtTitleBankNum.setText(selectedTitle.getBankAccount());
                mEtTitleAddress.setText(selectedTitle.getEnterpriseRegistrationAddress());
                mEtTitlePhone.setText(selectedTitle.getEnterpriseTel());
            } else {
                mEtTitleName.setText(selectedTitle.getCorporateName());
                mEtTitleNo.setText(selectedTitle.getTaxpayerNumber());
            }
        }
    }

    private void addTextWatchers() {
        // Only name, number and email are watched, matching the three fields canSubmit checks;
        // edits to bank, address or phone do not change the button state.
        mEtTitleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvSaveTitle.setEnabled(canSubmit());
            }
        });

        mEtTitleNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvSaveTitle.setEnabled(canSubmit());
            }
        });

        mEtInvoiceEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvSaveTitle.setEnabled(canSubmit());
            }
        });
    }

    /**
     * Only checks that the three watched fields are filled, whatever the title type. Format and
     * length checks happen at submit time in submitInvoice.
     */
    private boolean canSubmit() {
        String nameStr = mEtTitleName.getText().toString();
        String noStr = mEtTitleNo.getText().toString();
        String emailStr = mEtInvoiceEmail.getText().toString();
        if (StringUtils.isEmpty((CharSequence) nameStr)) {
            return false;
        }
        if (StringUtils.isEmpty((CharSequence) noStr)) {
            return false;
        }
        if (StringUtils.isEmpty((CharSequence) emailStr)) {
            return false;
        }
        return true;
    }

    private void showTitleSelectPopup() {
        // Closes any popup still showing before building a new one. A fresh popup is built on each
        // open, but titleAdapter is shared, so its list persists between opens.
        if (popupWindow != null && popupWindow.isShowing()) {
            //已经显示，优先消失
            popupWindow.dismiss();
        }
        View inflate = PopupWindowUtils.inflateView(activity, R.layout.dialog_invoice_select_layout);
        popupWindow = PopupWindowUtils.builder()
                .activity(activity)
                .contentView(inflate)
                .focusable(true)
                .outsideTouchable(true)
                .dimAmount(0.5f)
                .animationStyle(R.style.dialog_animation)
                .listener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void onContentReady(View contentView) {
                        TextView closeBtn = contentView.findViewById(R.id.tv_close);
                        closeBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            }
                        });
                        TextView addBtn = contentView.findViewById(R.id.tv_add_invoice_title);
                        addBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //新增发票抬头
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }

                                // Opens the title-adding screen once the popup has been closed.
                                MyInvoiceAddActivity.launch(activity);
                            }
                        });

                        RecyclerView popupRecyclerView = contentView.findViewById(R.id.rv_invoice_list);

                        // Reuses the adapter from initPopupAdapter, so the list shown is whatever
                        // refreshPopupList last set.
                        popupRecyclerView.setAdapter(titleAdapter);

                    }
                })
                .build();
        popupWindow.show();
    }

    private void refreshPopupList() {
        List<MyInvoiceHistoryBean> bannerList = new ArrayList<>();
        // Caps the popup at five titles: with 8 saved, items 0 to 4 are shown; with 3, all three
        // are shown.
        if (titleList.size() <= 5) {
            bannerList.addAll(titleList);
        } else {
            // subList is a view onto titleList; addAll copies its items into the separate
            // bannerList handed to the adapter.
            bannerList.addAll(titleList.subList(0, 5));
        }
        titleAdapter.setList(bannerList);
    }

    private void initPopupAdapter() {
        // Built once in initData; the empty view shows its message whenever the list has no items.
        titleAdapter = new MyInvoicePopTitleAdapter();
        View empty = getLayoutInflater().inflate(R.layout.simple_rv_empty_data_only_text, null);
        TextView messageTv = empty.findViewById(R.id.tv_message);
        messageTv.setText("您还没有添加发票抬头哦");
        titleAdapter.setEmptyView(empty);
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Picking an item applies its title type (which clears the form), fills the form
                // from it, then closes the popup.
                MyInvoiceHistoryBean selected = (MyInvoiceHistoryBean) adapter.getData().get(position);
                if (selected != null) {
                    selectedTitle = selected;

                    // set type
                    titleType = selected.getSubjectType();
                    updateTitleType();

                    fillFromSelected();

                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void showInvoiceTitleList(List bannerList, PageableBean pageable) {
        // Replaces the stored list instead of appending to it, then refreshes the popup's first
        // five entries.
        titleList.clear();
        titleList.addAll(bannerList);
        refreshPopupList();
    }
}
