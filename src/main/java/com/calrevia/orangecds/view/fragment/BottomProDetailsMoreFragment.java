/*
 * Shows one project's details in a bottom dialog. initData sets the title and, when a project was
 * given, populateViews fills each text field from it. Amounts under 10000 show fixed default
 * texts, and id lists become names joined by 、. Optional sections (labels, sample quantity,
 * background, acceptance criteria and exclusion scheme) are hidden when empty. The close button is
 * the only click handled, and no presenters are used.
 */
package com.calrevia.orangecds.view.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseDialogFragment;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ProjectInfosBean;
import com.calrevia.orangecds.utils.StringUtils;

import org.jetbrains.annotations.Nullable;

/**
 * Each *Mode layout wraps an optional section whose visibility populateViews toggles, while the
 * TextViews receive the values.
 */
public class BottomProDetailsMoreFragment extends BaseDialogFragment implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_right)
    ImageButton mIbRight;

    @BindView(R.id.ll_projectdetails_acceptancecriteria_mode)
    LinearLayoutCompat mLlProAcceptancecriteriaMode;
    @BindView(R.id.ll_projectdetails_productbackground_mode)
    LinearLayoutCompat mLlProBackgroundMode;
    @BindView(R.id.ll_projectdetails_exclusionscheme_mode)
    LinearLayoutCompat mLlProExclusionSchemeMode;
    @BindView(R.id.ll_projectdetails_labels_mode)
    LinearLayoutCompat mLlProLabelsMode;
    @BindView(R.id.ll_projectdetails_productionquantity_mode)
    LinearLayoutCompat mLlProProductionQuantityMode;

    @BindView(R.id.tv_projectdetails_biz)
    TextView mTvProBiz; //业务类型
    @BindView(R.id.tv_projectdetails_number)
    TextView mTvProNumber;  //项目订单编号
    @BindView(R.id.tv_projectdetails_money)
    TextView mTvProMoney;   //项目金额
    @BindView(R.id.tv_projectdetails_margin)
    TextView mTvProMargin;  //保证金
    @BindView(R.id.tv_projectdetails_address)
    TextView mTvProAddress; //项目地址
    @BindView(R.id.tv_projectdetails_labels)
    TextView mTvProLabels;  //项目标签
    @BindView(R.id.tv_projectdetails_cooperationmethod)
    TextView mTvProCooperationMethod;   //合作方式
    @BindView(R.id.tv_projectdetails_productionquantity)
    TextView mTvProProductionQuantity;  //打样数量
    @BindView(R.id.tv_projectdetails_productbackground)
    TextView mTvProBackground;  //产品背景
    @BindView(R.id.tv_projectdetails_acceptancecriteria)
    TextView mTvProAcceptancecriteria;  //验收标准
    @BindView(R.id.tv_projectdetails_exclusionscheme)
    TextView mTvProExclusionScheme; //除外方案

    private ProjectInfosBean projectInfo;   //项目信息对象

    /**
     * A fragment built this way has no project, so initData sets only the title and leaves every
     * other field as the layout defines it.
     */
    public BottomProDetailsMoreFragment() {
        this(null);
    }

    /**
     * Gravity is set here so the dialog sits at the bottom; a null project is allowed.
     */
    public BottomProDetailsMoreFragment(@Nullable ProjectInfosBean projectInfo) {
        setGravity(Gravity.BOTTOM);
        this.projectInfo = projectInfo;
    }
    @OnClick(R.id.ib_right)
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ib_right) {
            this.dismissDialog();
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        // Returns an empty array because this dialog loads nothing itself; all of its data comes
        // from the constructor.
        return new Presenter[0];
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .fullScreen(false)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true,0.2f)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        mTvTitle.setText(getString(R.string.projectdetails_alert_title));
        if(projectInfo != null) {
            populateViews();
        }
    }

    //数据显示
    private void populateViews() {
        // populateViews needs a non-null projectInfo, which initData checks first.
        mTvProNumber.setText(
                StringUtils.nullToEmpty(projectInfo.getOrderNumber()));   //项目订单编号
        long money = (projectInfo.getBudgetAmounts());
        // Values under 10000 show a fixed string instead of a formatted amount: 9999 shows the
        // default text, while 10000 goes to formatMoney.
        if(money < 10000) {
            mTvProMoney.setText(getString(R.string.projectdetails_default_zeromoney));  //项目金额
        } else {
            mTvProMoney.setText(InfoConst.formatMoney(projectInfo.getBudgetAmounts(), false));
        }
        // The margin uses the same 10000 cutoff with its own default string.
        long margin = projectInfo.getAmountTrusteeships();    //保证金金额
        if(margin < 10000) {
            mTvProMargin.setText(getString(R.string.projectdetails_detault_marginmoney));
        } else {
            mTvProMargin.setText(
                    InfoConst.formatMoney(projectInfo.getAmountTrusteeships(), false));
        }
        String city = "";
        // A non-empty city shows its name only when the list is loaded and otherwise stays empty.
        // An empty city shows 其他.
        if(!StringUtils.isEmpty(projectInfo.getCity())) {
            if(InfoConst.hasTechList()) {
                city = InfoConst.getTechName(projectInfo.getCity(), true);  //项目地址
            }
        } else {
            city = "其他";
        }
        // Set even when city is empty, which clears any text the layout had.
        mTvProAddress.setText(city);    //项目地址
        String[] industryIds = null;
        String field = projectInfo.getField();  //业务分类ID
        String industryNames = "";
        // Each id maps to a name plus 、, so "3,7" builds name3、name7、 before the trailing mark is
        // cut off. With no list loaded or no field, the text stays empty.
        if(InfoConst.hasIndustryList() && !StringUtils.isEmpty(field)) {
            industryIds = field.split(","); //业务分类IDs
            for(String id : industryIds) {
                industryNames += InfoConst.getIndustryName(id, true) + "、";    //业务分类名称
            }
        }
        if(industryNames.endsWith("、")) {
            industryNames = industryNames.substring(0, industryNames.length() - 1);
        }
        mTvProBiz.setText(industryNames);
        String[] labels = null;
        String labelString = projectInfo.getOrderLabel();   //项目标签
        if(!StringUtils.isEmpty(labelString)) {
            // Labels are shown as given, joined by 、: "a,b" becomes a、b. The whole row is hidden
            // when the string is empty.
            labels = labelString.split(",");
            String labelName = "";
            for(String label : labels) {
                labelName += label + "、";   //项目标签
            }
            if(labelName.endsWith("、")) {
                labelName = labelName.substring(0, labelName.length() - 1);
            }
            mTvProLabels.setText(labelName);
            mLlProLabelsMode.setVisibility(View.VISIBLE);
        } else {
            mLlProLabelsMode.setVisibility(View.GONE);
        }
        // nullToEmpty covers a null text from the cooperation-type lookup.
        mTvProCooperationMethod.setText(
                StringUtils.nullToEmpty(
                        InfoConst.getCooperationTypeText(projectInfo.getCooperation())));    //合作方式

        //打样数量
        long prototypeNumber = projectInfo.getPrototypeNumber();
        // A zero or negative quantity hides the sample row instead of showing 0.
        if(prototypeNumber <= 0) {
            mLlProProductionQuantityMode.setVisibility(View.GONE);
        } else {
            mLlProProductionQuantityMode.setVisibility(View.VISIBLE);
            mTvProProductionQuantity.setText("" + prototypeNumber);
        }

        //产品背景
        String productBackground = projectInfo.getBackground();
        // The background, acceptance and exclusion sections each follow the same rule: empty text
        // hides the block, and otherwise the block is shown with the text.
        if(StringUtils.isEmpty(productBackground)) {
            mLlProBackgroundMode.setVisibility(View.GONE);
        } else {
            mLlProBackgroundMode.setVisibility(View.VISIBLE);
            mTvProBackground.setText(StringUtils.nullToEmpty(productBackground));
        }

        //验收标准
        String productAcceptancecriteria = projectInfo.getCheckCriteria();
        if(StringUtils.isEmpty(productAcceptancecriteria)) {
            mLlProAcceptancecriteriaMode.setVisibility(View.GONE);
        } else {
            mLlProAcceptancecriteriaMode.setVisibility(View.VISIBLE);
            mTvProAcceptancecriteria.setText(StringUtils.nullToEmpty(productAcceptancecriteria));
        }

        //除外方案
        String productExcludescheme = projectInfo.getDismissionScheme();
        if(StringUtils.isEmpty(productExcludescheme)) {
            mLlProExclusionSchemeMode.setVisibility(View.GONE);
        } else {
            mLlProExclusionSchemeMode.setVisibility(View.VISIBLE);
            mTvProExclusionScheme.setText(StringUtils.nullToEmpty(productExcludescheme));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prodetailsmore_dialog;
    }
}
