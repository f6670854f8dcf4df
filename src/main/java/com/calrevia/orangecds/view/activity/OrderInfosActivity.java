/*
 * Shows the details of one order passed in the launching intent, then asks the presenter to reload
 * that order and redraws the screen when it arrives. start() puts the order into the intent,
 * initView reads it back, and initData either renders it through fillOrderViews or closes the
 * screen when it is absent. The order field is shared by every handler: the presenter's
 * showOrderInfo replaces it and renders again, and onWidgetClick reads it for copy, dial and
 * navigation. For paid orders of category 3001, attachment ids are split from a comma list and
 * each is looked up through the presenter by its index. The answers are merged into the list rows
 * by showOrderFileInfo, and the download button text acts as the state that decides whether
 * DownloadManager opens, pauses or starts a file.
 */
package com.calrevia.orangecds.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OneShotPreDrawListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.http.cn.DownloadManager;
import com.r.http.cn.callback.download.DownloadCallback;
import com.r.http.cn.model.Download;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.model.MyOrderBean;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.presenter.OrderInfosPresenter;
import com.calrevia.orangecds.presenter.iface.IOrderInfosView;
import com.calrevia.orangecds.utils.DateUtils;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.FileUtil;
import com.calrevia.orangecds.utils.PhoneUtils;
import com.calrevia.orangecds.utils.ResourcesUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.ProjectInfoFileAdapter;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderInfosActivity extends BaseActivity implements IOrderInfosView {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_order_status)
    ImageView mIvOrderStatus;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;//订单状态

    @BindView(R.id.iv_default_img)
    ImageView mIvDefaultImg;
    @BindView(R.id.tv_order_name)
    TextView mTvOrderName;//订单商品名称
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;//订单价格
    /**
     * The row's enabled and clickable state is set by fillOrderViews on each render; clicks on it
     * go to the ll_open_byorder case of onWidgetClick.
     */
    @BindView(R.id.ll_open_byorder)
    LinearLayoutCompat mLlOpenByOrder;//订单商品布局

    @BindView(R.id.ll_order_pay_time)
    LinearLayoutCompat mLlOrderPayTime;//订单支付的时间布局
    @BindView(R.id.tv_order_pay_time)
    TextView mTvOrderPayTime;//订单支付的时间

    @BindView(R.id.ll_goods_name)
    LinearLayoutCompat mllGoodsName;//商品的联系人布局
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;//商品的联系人

    @BindView(R.id.ll_goods_phone)
    LinearLayoutCompat mLLGoodsPhone;//商品的联系方式布局
    @BindView(R.id.tv_goods_phone)
    TextView mTvGoodsPhone;//商品的联系方式

    @BindView(R.id.ll_goods_proprogram)
    LinearLayoutCompat mLlGoodsProPrigram;//商品的服务布局
    @BindView(R.id.tv_proprogram_details)
    TextView mTvProProgramDetails;//商品的服务内容
    /**
     * Given a layout manager and an adapter only in the paid category 3001 branch of
     * fillOrderViews; for other orders it stays empty inside a hidden section.
     */
    @BindView(R.id.rv_files)
    RecyclerView mRvFiles;//商品的服务附件

    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;//订单号
    /**
     * Clicking this copies the current order's orderNo to the system clipboard in onWidgetClick.
     */
    @BindView(R.id.tv_order_copy)
    TextView mTvOrderCopy;//订单号复制

    @BindView(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime;//订单创建时间
    /**
     * Dials order.getContactsInfo() when it is non-empty; otherwise a toast is shown instead.
     */
    @BindView(R.id.tv_call_phone)
    TextView mTvCallPhone;//商品的联系方式拨打电话

    //商品附件适配器
    private ProjectInfoFileAdapter adapter;
    //商品附件列表
    private List<FileInfoBean> fileInfos = new ArrayList<>();

    //下载
    private DownloadManager downloader = null;
    //订单信息
    private MyOrderBean order = null;

    /**
     * Built with this activity as its view; getPresenters hands this one instance to the base
     * class, and its results return through the IOrderInfosView callbacks below.
     */
    private OrderInfosPresenter presenter = new OrderInfosPresenter(this);
    /**
     * Starts true and is cleared after the first failed attachment lookup. If several indexes
     * fail, only one toast appears for the lifetime of the activity.
     */
    private boolean fileErrorShown = true;
    /**
     * Null whenever no progress dialog is showing; showLoading keeps at most one dialog alive at a
     * time.
     */
    private LoginProgressDialog progressDialog = null;

    /**
     * The order travels under the key "MyOrderBean" and initView reads it back with
     * getSerializable under the same key, so both places must change together.
     */
    public static void start(Context context, MyOrderBean order) {
        Intent starter = new Intent(context, OrderInfosActivity.class);
        starter.putExtra("MyOrderBean", order);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderinfos;
    }

    @Override
    protected void initView() {
        // Both the extras bundle and the key must be present; otherwise order stays null and
        // initData closes the activity.
        if (null != getIntent().getExtras() && getIntent().getExtras().containsKey("MyOrderBean")) {
            order = (MyOrderBean) getIntent().getExtras().getSerializable("MyOrderBean");
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        // The title and back button are set before the null check, so they are configured even
        // when the screen is about to close.
        mTvTitle.setText("订单详情");

        // Every branch of fillOrderViews dereferences order, so a missing extra ends the screen
        // before rendering.
        if (order == null) {
            //参数错误，直接返回
            finish();
            return;
        }

        fillOrderViews();
    }

    @Override
    protected void initListener() {
        // Requests a fresh copy of the order by its payOrderId; the reply comes back through
        // showOrderInfo, which renders again only on success.
        presenter.loadMyOrder(order.getPayOrderId());
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    @Override
    protected void initImmersionBar() {
        // titleBar(mToolbar) lets ImmersionBar offset the toolbar under the status bar.
        // autoDarkModeEnable picks dark status bar icons to suit the white status bar color.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }

    /**
     * Renders in four stages: clickability from goodsStatus, the status label from payStatus,
     * header fields by category code, then the paid-only section. Later stages can override
     * earlier ones. For example, categories 3001, 5001001, 5001002 and the fallback branch always
     * disable the order row, even when goodsStatus is 1.
     */
    private void fillOrderViews() {
        LogUtils.e("订单的状态 商品状态 = " + order.getGoodsStatus());
        // Only goodsStatus 1 makes the row clickable. For example, goodsStatus 0 disables it no
        // matter what category follows.
        if (order.getGoodsStatus() != 1) {
            mLlOpenByOrder.setEnabled(false);
            mLlOpenByOrder.setClickable(false);
        } else {
            mLlOpenByOrder.setEnabled(true);
            mLlOpenByOrder.setClickable(true);
        }

        //订单信息
        boolean bMayPayed = false;
        // Only four payStatus strings are recognised. For one not listed, such as "1003", the
        // label and icon keep whatever they showed before and bMayPayed stays false, so no paid
        // section is shown.
        if (StringUtils.equalsContent("0000", order.getPayStatus())) {
            mTvOrderStatus.setText("待支付");
            mIvOrderStatus.setImageResource(R.mipmap.order_notpay);
            bMayPayed = false;
        } else if (StringUtils.equalsContent("1002", order.getPayStatus())) {
            mTvOrderStatus.setText("已完成");
            mIvOrderStatus.setImageResource(R.mipmap.order_paysuccess);
            bMayPayed = true;
        } else if (StringUtils.equalsContent("1004", order.getPayStatus())) {
            mTvOrderStatus.setText("已取消");
            mIvOrderStatus.setImageResource(R.mipmap.order_cancel);
            bMayPayed = false;
        } else if (StringUtils.equalsContent("1005", order.getPayStatus())) {
            mTvOrderStatus.setText("已失效");
            mIvOrderStatus.setImageResource(R.mipmap.order_cancel);
            bMayPayed = false;
        }

        // fillOrderViews runs twice, once from the intent's order and again when showOrderInfo
        // brings the loaded order. Every optional row is hidden first, so a refresh cannot leave
        // rows from the earlier state; the paid section below shows only what applies.
        mLlOrderPayTime.setVisibility(View.GONE);
        mllGoodsName.setVisibility(View.GONE);
        mLLGoodsPhone.setVisibility(View.GONE);
        mLlGoodsProPrigram.setVisibility(View.GONE);
        //1001001L,1001002L,1001003L
        if (1001L == order.getCategoryCode() ||
                1001001L == order.getCategoryCode() ||
                1001002L == order.getCategoryCode() ||
                1001003L == order.getCategoryCode()) {
            //订单图
            if (!StringUtils.isEmpty(order.getOrderImg())) {
                // The image URL is the file-storage download prefix followed by orderImg;
                // project_default is shown while it loads and when orderImg is empty.
                ImageLoaderUtils.loadWithPlaceholder(this, "https://files.example/filestorage/download-s/" + order.getOrderImg(), mIvDefaultImg, R.mipmap.project_default);
            } else {
                mIvDefaultImg.setImageResource(R.mipmap.project_default);
            }
            //商品名称
            mTvOrderName.setText("【" + StringUtils.nullToEmpty(order.getOrderBrief()) + "】" + InfoConst.getProductTypeText(order.getCategoryCode() + ""));
            //这里要判断并限定名称的行数和省略号
            OneShotPreDrawListener.add(mTvOrderName, () -> ellipsizeOrderNameBasic());
            //订单总额
            mTvOrderPrice.setText("¥" + InfoConst.formatMoney(order.getAmountPaid(), true));
            //订单编号
            mTvOrderNumber.setText(StringUtils.nullToEmpty(order.getOrderNo()));
            //创建时间
            mTvOrderCreateTime.setText(DateUtils.formatDate(order.getCreateTime()));
        } else if (2001L == order.getCategoryCode()) {//项目
            //订单图
            if (!StringUtils.isEmpty(order.getOrderImg())) {
                ImageLoaderUtils.loadWithPlaceholder(this, "https://files.example/filestorage/download-s/" + order.getOrderImg(), mIvDefaultImg, R.mipmap.project_default);
            } else {
                mIvDefaultImg.setImageResource(R.mipmap.project_default);
            }
            //商品名称
            mTvOrderName.setText("【" + StringUtils.nullToEmpty(order.getOrderBrief()) + "】" + InfoConst.getProductTypeText(order.getCategoryCode() + ""));
            //这里要判断并限定名称的行数和省略号
            OneShotPreDrawListener.add(mTvOrderName, () -> ellipsizeOrderNameProject());
            //订单总额
            mTvOrderPrice.setText("¥" + InfoConst.formatMoney(order.getAmountPaid(), true));
            //订单编号
            mTvOrderNumber.setText(StringUtils.nullToEmpty(order.getOrderNo()));
            //创建时间
            mTvOrderCreateTime.setText(DateUtils.formatDate(order.getCreateTime()));
        } else if (3001L == order.getCategoryCode()) {//方案
            //订单图
            if (!StringUtils.isEmpty(order.getTechnicalPicture())) {
                // Category 3001 takes its picture from technicalPicture rather than orderImg, but
                // still falls back to project_default.
                ImageLoaderUtils.loadWithPlaceholder(this, "https://files.example/filestorage/download-s/" + order.getTechnicalPicture(), mIvDefaultImg, R.mipmap.project_default);
            } else {
                mIvDefaultImg.setImageResource(R.mipmap.project_default);
            }
            //商品名称
            mTvOrderName.setText("【" + StringUtils.nullToEmpty(order.getOrderBrief()) + "】" + InfoConst.getProductTypeText(order.getCategoryCode() + ""));
            //这里要判断并限定名称的行数和省略号
            OneShotPreDrawListener.add(mTvOrderName, () -> ellipsizeOrderNameProgram());
            //订单总额
            mTvOrderPrice.setText("¥" + InfoConst.formatMoney(order.getAmountPaid(), true));
            //订单编号
            mTvOrderNumber.setText(StringUtils.nullToEmpty(order.getOrderNo()));
            //创建时间
            mTvOrderCreateTime.setText(DateUtils.formatDate(order.getCreateTime()));
            //方案类型的不能使用此处点击功能，直接禁用
            mLlOpenByOrder.setEnabled(false);
            // Overrides the goodsStatus-based enabling from the top of the method, so this row
            // never opens anything for category 3001.
            mLlOpenByOrder.setClickable(false);
        } else if (4001L == order.getCategoryCode()) {
            //订单图
            if (!StringUtils.isEmpty(order.getTechnicalPicture())) {
                // Category 4001 uses technicalPicture with program_default and builds its name
                // from technicalName. It registers no pre-draw listener, so only the delayed wrap
                // below shortens its name.
                ImageLoaderUtils.loadWithPlaceholder(this, "https://files.example/filestorage/download-s/" + order.getTechnicalPicture(), mIvDefaultImg, R.mipmap.program_default);
            } else {
                mIvDefaultImg.setImageResource(R.mipmap.program_default);
            }
            //商品名称
            mTvOrderName.setText("【" + StringUtils.nullToEmpty(order.getTechnicalName()) + "】" + InfoConst.getProductTypeText(order.getCategoryCode() + ""));
            //订单总额
            mTvOrderPrice.setText("¥" + InfoConst.formatMoney(order.getAmountPaid(), true));
            //订单编号
            mTvOrderNumber.setText(StringUtils.nullToEmpty(order.getOrderNo()));
            //创建时间
            mTvOrderCreateTime.setText(DateUtils.formatDate(order.getCreateTime()));
        } else if (5001001L == order.getCategoryCode()) {//开通金牌会员
            //订单图
            mIvDefaultImg.setImageResource(R.mipmap.goldmembership);
            //商品名称
            mTvOrderName.setText("【开通金牌会员】" + InfoConst.getProductTypeText(order.getCategoryCode() + ""));
            //订单总额
            mTvOrderPrice.setText("¥" + InfoConst.formatMoney(order.getAmountPaid(), true));
            //订单编号
            mTvOrderNumber.setText(StringUtils.nullToEmpty(order.getOrderNo()));
            //创建时间
            mTvOrderCreateTime.setText(DateUtils.formatDate(order.getCreateTime()));
            //此类型不能使用此处点击功能，直接禁用
            mLlOpenByOrder.setEnabled(false);
            // As in the other disabling branches, this replaces the state chosen from goodsStatus;
            // the click handler's toast for this code is unreachable while the row stays disabled.
            mLlOpenByOrder.setClickable(false);
        } else if (5001002L == order.getCategoryCode()) {//续费金牌会员
            //订单图
            mIvDefaultImg.setImageResource(R.mipmap.goldmembership);
            //商品名称
            mTvOrderName.setText("【续费金牌会员】" + InfoConst.getProductTypeText(order.getCategoryCode() + ""));
            //订单总额
            mTvOrderPrice.setText("¥" + InfoConst.formatMoney(order.getAmountPaid(), true));
            //订单编号
            mTvOrderNumber.setText(StringUtils.nullToEmpty(order.getOrderNo()));
            //创建时间
            mTvOrderCreateTime.setText(DateUtils.formatDate(order.getCreateTime()));
            //此类型不能使用此处点击功能，直接禁用
            mLlOpenByOrder.setEnabled(false);
            mLlOpenByOrder.setClickable(false);
        } else {//其他类型商品
            //订单图
            if (!StringUtils.isEmpty(order.getOrderImg())) {
                // Unknown categories build their name from goodsName, whereas categories 1001,
                // 2001 and 3001 use orderBrief.
                ImageLoaderUtils.loadWithPlaceholder(this, "https://files.example/filestorage/download-s/" + order.getOrderImg(), mIvDefaultImg, R.mipmap.project_default);
            } else {
                mIvDefaultImg.setImageResource(R.mipmap.project_default);
            }
            //商品名称
            mTvOrderName.setText("【" + StringUtils.nullToEmpty(order.getGoodsName()) + "】" + InfoConst.getProductTypeText(order.getCategoryCode() + ""));
            //这里要判断并限定名称的行数和省略号
            OneShotPreDrawListener.add(mTvOrderName, () -> ellipsizeOrderNameOther());
            //订单总额
            mTvOrderPrice.setText("¥" + InfoConst.formatMoney(order.getAmountPaid(), true));
            //订单编号
            mTvOrderNumber.setText(StringUtils.nullToEmpty(order.getOrderNo()));
            //创建时间
            mTvOrderCreateTime.setText(DateUtils.formatDate(order.getCreateTime()));
            //此类型不能使用此处点击功能，直接禁用
            mLlOpenByOrder.setEnabled(false);
            mLlOpenByOrder.setClickable(false);
        }
        // Runs for every category about 15 ms after rendering and reapplies StringUtils.wrapText
        // to whatever text the name view holds at that moment.
        mTvOrderName.postDelayed(() -> ellipsizeOrderNameDelayed(), 15);

        //只有支付成功的订单才显示支付时间等信息
        if (bMayPayed) {
            //根据类型显示联系人，联系电话
            if (1001L == order.getCategoryCode() ||
                    1001001L == order.getCategoryCode() ||
                    1001002L == order.getCategoryCode() ||
                    1001003L == order.getCategoryCode()) {
                mLlOrderPayTime.setVisibility(View.VISIBLE);
                // A null payTime clears the field instead of passing null to DateUtils.formatDate;
                // the row is still shown.
                if (order.getPayTime() == null) {
                    mTvOrderPayTime.setText("");
                } else {
                    mTvOrderPayTime.setText(DateUtils.formatDate(order.getPayTime()));
                }
            } else if (2001L == order.getCategoryCode()) {//项目
                mLlOrderPayTime.setVisibility(View.VISIBLE);
                if (order.getPayTime() == null) {
                    mTvOrderPayTime.setText("");
                } else {
                    mTvOrderPayTime.setText(DateUtils.formatDate(order.getPayTime()));
                }

                //显示联系人、联系方式
                mllGoodsName.setVisibility(View.VISIBLE);
                // Contact name and phone are shown only for paid category 2001 orders. Null values
                // become empty strings, and the dial button then reports an invalid contact.
                mTvGoodsName.setText(StringUtils.nullToEmpty(order.getContacts()));

                mLLGoodsPhone.setVisibility(View.VISIBLE);
                mTvGoodsPhone.setText(StringUtils.nullToEmpty(order.getContactsInfo()));
            } else if (3001L == order.getCategoryCode()) {//方案
                //只有在支付成功的条件下才显示支付时间
                mLlOrderPayTime.setVisibility(View.VISIBLE);
                if (order.getPayTime() == null) {
                    mTvOrderPayTime.setText("");
                } else {
                    mTvOrderPayTime.setText(DateUtils.formatDate(order.getPayTime()));
                }

                // The scheme description row is shown only for paid category 3001 orders.
                mLlGoodsProPrigram.setVisibility(View.VISIBLE);
                mTvProProgramDetails.setText(StringUtils.nullToEmpty(order.getSchemeDescription()));

                // Cleared for the same reason: a second fillOrderViews run would otherwise append
                // the attachments a second time.
                fileInfos.clear();
                if (!StringUtils.isEmpty(order.getSchemeAttachment())) {
                    // Each comma-separated piece becomes one attachment. For example, "a,b" yields
                    // two beans holding safeIds "a" and "b" at indexes 0 and 1.
                    String[] strArray = order.getSchemeAttachment().split(",");
                    if (null != strArray) {
                        //只初始化一次
                        if (fileInfos.size() == 0) {
                            // Each new bean carries only its safeId until showOrderFileInfo fills
                            // in the name, size and icon for the same index.
                            for (String str : strArray) {
                                FileInfoBean infoBean = new FileInfoBean();
                                infoBean.setSafeId(str);
                                fileInfos.add(infoBean);
                            }
                            if (fileInfos != null && fileInfos.size() > 0) {
                                for (int i = 0; i < fileInfos.size(); i++) {
                                    // The list index is sent with the request so the answer can be
                                    // written back into the same slot; the order of fileInfos
                                    // therefore has to stay unchanged while lookups are pending.
                                    presenter.uploadFile(fileInfos.get(i).getSafeId(), i);
                                }
                            }
                        }
                    }
                }

                // The DownloadManager instance is fetched only on this path, so downloader stays
                // null for every other order; onDestroy checks for that.
                downloader = DownloadManager.getInstance();
                mRvFiles.setLayoutManager(new LinearLayoutManager(this));
                if (adapter == null) {
                    // The adapter is created once and keeps a reference to fileInfos, which is
                    // cleared and refilled in place on later renders. Its click callback routes
                    // download buttons into onWidgetClick.
                    adapter = new ProjectInfoFileAdapter(fileInfos, v -> onWidgetClick(v));
                }
                mRvFiles.setAdapter(adapter);
            } else if (4001L == order.getCategoryCode()) {
                //只有在支付成功的条件下才显示支付时间
                mLlOrderPayTime.setVisibility(View.VISIBLE);
                if (order.getPayTime() == null) {
                    mTvOrderPayTime.setText("");
                } else {
                    mTvOrderPayTime.setText(DateUtils.formatDate(order.getPayTime()));
                }
            } else if (5001001L == order.getCategoryCode() || 5001002L == order.getCategoryCode()) {//金牌会员
                mLlOrderPayTime.setVisibility(View.VISIBLE);
                if (order.getPayTime() == null) {
                    mTvOrderPayTime.setText("");
                } else {
                    mTvOrderPayTime.setText(DateUtils.formatDate(order.getPayTime()));
                }
            } else {
                mLlOrderPayTime.setVisibility(View.VISIBLE);
                if (order.getPayTime() == null) {
                    mTvOrderPayTime.setText("");
                } else {
                    mTvOrderPayTime.setText(DateUtils.formatDate(order.getPayTime()));
                }
            }
        }
    }

    private void ellipsizeOrderNameBasic() {
        // Replaces the name with StringUtils.wrapText of the view as it stands. The pre-draw
        // timing lets the measurement use the laid-out width, and all five ellipsize helpers do
        // the same thing.
        mTvOrderName.setText(StringUtils.wrapText(mTvOrderName));
    }

    private void ellipsizeOrderNameProject() {
        mTvOrderName.setText(StringUtils.wrapText(mTvOrderName));
    }

    private void ellipsizeOrderNameProgram() {
        mTvOrderName.setText(StringUtils.wrapText(mTvOrderName));
    }

    private void ellipsizeOrderNameOther() {
        mTvOrderName.setText(StringUtils.wrapText(mTvOrderName));
    }

    private void ellipsizeOrderNameDelayed() {
        // Called from the 15 ms postDelayed in fillOrderViews. This covers categories with no
        // pre-draw listener and text set after the first draw.
        mTvOrderName.setText(StringUtils.wrapText(mTvOrderName));
    }

    /**
     * ButterKnife routes the four ids listed here; tv_filedownload clicks arrive only through the
     * adapter callback created in fillOrderViews.
     */
    @OnClick({R.id.ib_left, R.id.ll_open_byorder, R.id.tv_order_copy, R.id.tv_call_phone})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.tv_order_copy:
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies orderNo from the order currently held, so after a successful reload the
                // number from the refreshed order is copied.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", order.getOrderNo()));
                ToastUtils.showShort("已复制到剪贴板");
                break;
            case R.id.tv_call_phone:
                // Dials only when contactsInfo is non-empty; otherwise only a toast is shown.
                if (StringUtils.isEmpty(order.getContactsInfo())) {
                    ToastUtils.showShort("无效的联系方式！");
                } else {
                    PhoneUtils.dial(this, order.getContactsInfo());
                }
                break;
            case R.id.ll_open_byorder:
                LogUtils.e("Click Noti = " + order.getCategoryCode() + "  " + order.getJudgmentStatus() + " ");
                // For categories 1001, 1001001–1001003 and 2001, judgmentStatus "0" and "1" only
                // show a toast. Any other value opens project details built from the whole order.
                if (1001L == order.getCategoryCode() ||
                        2001L == order.getCategoryCode() ||//项目
                        1001001L == order.getCategoryCode() ||
                        1001002L == order.getCategoryCode() ||
                        1001003L == order.getCategoryCode()) {
                    if (StringUtils.equalsContent("0", order.getJudgmentStatus())) {
                        ToastUtils.showShort("项目正在受理中，请稍后再试!");
                    } else if (StringUtils.equalsContent("1", order.getJudgmentStatus())) {
                        ToastUtils.showShort("项目已失效，详情请咨询客服!");
                    } else {
                        //跳转到项目详情
                        ProjectBean projectBean = new ProjectBean(order);
                        NewProjectDetailsActivity.start(this, projectBean);
                    }
                } else if (3001L == order.getCategoryCode()) {//方案（附件下载）
                    // Do Nothing
                } else if (4001L == order.getCategoryCode()) {
                    // Category 4001 opens ProgramInfosActivity with a ProgramBean carrying only
                    // baseId, libraryId and technicalName from the order.
                    ProgramBean programBean = new ProgramBean(false);
                    programBean.setBaseId(order.getBaseId());
                    programBean.setLibraryId(order.getLibraryId());
                    programBean.setName(order.getTechnicalName());
                    ProgramInfosActivity.launch(this, programBean, 1);
                } else if (5001001L == order.getCategoryCode()) {//开通金牌会员
                    ToastUtils.showShort("手机端暂不支持！");
                } else if (5001002L == order.getCategoryCode()) {//续费金牌会员
                    ToastUtils.showShort("手机端暂不支持！");
                }
                break;
            // Acts as a small state machine keyed on the button text. 查看 opens the downloaded
            // file, 下载中 pauses it, and 暂停, 下载 or 下载出错 start or restart the download; any other
            // text does nothing.
            case R.id.tv_filedownload:
                final TextView btnDownload = (TextView) view;
                // The clicked view's tag must hold the FileInfoBean for that row; a view without
                // one is ignored.
                final FileInfoBean value = (FileInfoBean) view.getTag();
                if (value == null) {
                    return;
                }
                // An attachment without a safeId cannot form a server URL, so the download is
                // refused with a toast.
                if (StringUtils.isEmpty(value.getSafeId())) {
                    ToastUtils.showShort("文件信息还未缓冲，请检查网络设置！");
                    return;
                }
                //判断当前是否需要查看功能
                if (TextUtils.equals("查看", btnDownload.getText())) {
                    // No activity is started when FileUtil.openFile returns no intent for the file.
                    Intent intentForFile = FileUtil.openFile(getLocalFilePath(value.getFileName()));
                    // The file is opened from the same path getLocalFilePath gives for downloads,
                    // so the two must build identical paths from the file name.
                    if (null != intentForFile) {
                        startActivity(intentForFile);
                    }
                    return;
                }
                if (TextUtils.equals("下载中", btnDownload.getText())) {
                    ToastUtils.showShort("文件下载中。。。");
                    // Pausing relabels the button 暂停, and the next click goes back through the
                    // start branch below.
                    downloader.pause(value);
                    btnDownload.setText("暂停");
                    return;
                }

                if (TextUtils.equals("暂停", btnDownload.getText()) || TextUtils.equals("下载", btnDownload.getText()) || TextUtils.equals("下载出错", btnDownload.getText())) {
                    // Refuses to start another download while DownloadManager reports at least
                    // InfoConst.retryLimit active ones.
                    if (downloader.getDownloadingCount() >= InfoConst.retryLimit) {
                        ToastUtils.showShort("文件最多同时下载3个！");
                        return;
                    }
                    btnDownload.setText("下载中");
                    // Local and server paths are set again on every start, so a retry after pause
                    // or error uses the file name and safeId as they are now.
                    value.setLocalUrl(getLocalFilePath(value.getFileName()));
                    value.setServerUrl("https://files.example/filestorage/download-s/" + value.getSafeId());
                    // The callback holds the clicked TextView and rewrites its label as the
                    // download progresses; the label is the only record of each file's download
                    // state on this screen.
                    value.setCallback(new DownloadCallback<Download>() {
                        @Override
                        public void onProgress(Download.State state, long currentSize, long totalSize, float progress) {
                            btnDownload.setText("下载中");
                        }

                        @Override
                        public void onSuccess(Download downloadInfo) {
                            ToastUtils.showShort("文件下载完成！");
                            if (null != downloader) {
                                // Both the success and error callbacks call onTaskEnd before
                                // relabelling, so each finished or failed task is reported back to
                                // the manager.
                                downloader.onTaskEnd();
                            }
                            btnDownload.setText("查看");
                        }

                        @Override
                        public void onError(Throwable cause) {
                            cause.printStackTrace();
                            if (null != downloader) {
                                downloader.onTaskEnd();
                            }
                            ToastUtils.showShort("文件下载出错！");
                            // Setting 下载出错 lets the next click retry through the start branch.
                            btnDownload.setText("下载出错");
                        }
                    });
                    downloader.start(value);
                    return;
                }
                break;
        }
    }

    private String getLocalFilePath(String fileName) {
        // Keeps only the last path segment of fileName, so a name containing directories still
        // lands in the same local folder.
        String name = fileName == null ? null : new File(fileName).getName();
        // Joins getOtherDir(), the name without its extension, the login id, a dot and the
        // original extension. Files are therefore kept per login id, and a null name is passed on
        // as null.
        return ResourcesUtils.getOtherDir() + ResourcesUtils.removeFileExtension(name) + InfoConst.getLoginId() + "." + ResourcesUtils.getFileExtension(name);
    }

    @Override
    public void showError(String tag, int status, String errorInfo) {

    }

    @Override
    public void showOrderFileInfo(int index, FileInfoBean value, boolean bResult) {
        // A success for an index that is no longer in the list is dropped without a toast.
        if (bResult) {
            if (fileInfos.size() > index) {
                FileInfoBean fileInfoBean = fileInfos.get(index);
                // Copies the looked-up details into the existing bean rather than replacing it, so
                // its safeId and any download fields set earlier are kept.
                fileInfoBean.setDrawable(InfoConst.applyFileIcon(value).getDrawable());
                fileInfoBean.setDuration(value.getDuration());
                fileInfoBean.setFileName(value.getFileName());
                fileInfoBean.setFileSize(value.getFileSize());
                fileInfoBean.setId(value.getId());
                fileInfoBean.setNo(value.getNo());
                fileInfoBean.setObjectType(value.getObjectType());
                fileInfoBean.setOriginalFilePath(value.getOriginalFilePath());
                fileInfoBean.setThumbnailFilePath(value.getThumbnailFilePath());
                // Only the changed row is redrawn; this relies on adapter having been created in
                // fillOrderViews before any lookup returns.
                adapter.notifyItemChanged(index);
            }
        } else {
            if (fileErrorShown) {
                ToastUtils.showShort("项目附件资料获取失败，无法下载文件！");
                // Cleared after the first toast, so later failures stay silent.
                fileErrorShown = false;
            }
        }
    }

    @Override
    public <M> void onDataUpdated(String tag, M mo) {
    }

    @Override
    public void showOrderInfo(boolean bSucc, MyOrderBean value) {
        //仅当获取成功时才刷新界面
        if (bSucc) {
            // A failed reload leaves the order from the intent on screen; a successful one
            // replaces it and renders again, which also restarts the attachment lookups.
            order = value;
            fillOrderViews();
        }
    }

    @Override
    public void showLoading(String title, boolean visible) {
        // Showing first closes any dialog already open through the hide branch, so two dialogs
        // never stack.
        if (visible) {
            //先关闭已有的进度框
            showLoading("", false);

            progressDialog = new LoginProgressDialog(this, title);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Reset even when no dialog existed, keeping the null-means-hidden rule.
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // downloader is set only by the paid category 3001 render path, so for other orders there
        // is nothing to release.
        if (downloader != null) {
            downloader.release();
        }
        // Dismisses any open progress dialog before super.onDestroy, while the activity window
        // still exists.
        showLoading("", false);
        super.onDestroy();
    }
}
