/*
 * Carries one invoice application from the history list, plus the taxpayer, bank and enterprise
 * details shown when an entry is opened. Three view helpers turn the int status into a label, an
 * amount caption and an Android drawable id. These helpers read only status and each switches on
 * it on its own, so a new status code has to be added to all three switches. Every other member is
 * a plain getter or setter.
 */
package com.calrevia.orangecds.model;

import com.calrevia.orangecds.R;

import java.io.Serializable;
import java.util.Date;

public class MyInvoiceHistoryBean implements Serializable {


    /**
     * id : 主表id
     * orderNumber : 发票订单编号
     * status : 发票状态 1->申请中 2->已开票 3->拒绝 4->发票作废 5->换开中 6->换开发票 7->重新开票
     * applicationTimeLong : 申请时间
     * amount : 发票金额
     * refusalReasons : 拒绝理由
     * invoiceMedium : 接受方式 (1->接收邮件 2->快递)
     * invoiceStreamlineNumber : 快递单号
     * parentId : 换开发票之前的主表id
     * expire : 已开发票或换开发票是否过期
     */

    private String id;
    private String orderNumber;
    /**
     * status drives getInvoiceStatusStr, getMoneyDesc and getInvoiceStatusIcon. Values outside 1
     * to 7, including the default 0, land in each method's fallback.
     */
    private int status;
    /**
     * applicationTimeLong sits beside the Date field applicationTime declared at the end of the
     * class. The two are set independently and nothing here converts one into the other.
     */
    private long applicationTimeLong;
    /**
     * The amount is stored as a long with no unit conversion in this class, so callers format it
     * themselves.
     */
    private long amount;
    private String refusalReasons;
    private int invoiceMedium;
    private String invoiceStreamlineNumber;
    private String parentId;
    private boolean expire;

    // 点击发票订单跳转附带内容
    private String taxpayerNumber;//纳税人识别号
    private String receivingEmail;//接收邮箱
    // 用户个人信息
    private String openingBank;	//开户行名称
    private String bankBranch;	//开户网点
    private String bankAccount;	//银行账号
    private int defaultStatus;//是否是默认0 :默认

    /**
     * isEnterPrise and subjectType are independent int flags. Nothing here keeps them consistent
     * with each other or with isEnterpriseCertification.
     */
    private int isEnterPrise;//是否属于企业发票类 0:不属于 1:属于
    // 企业信息
    private String corporateName;//主体名称
    private String enterpriseRegistrationAddress;//企业登记地址
    private String enterpriseTel;//注册电话
    //默认数据取自用户个人信息

    private int isEnterpriseCertification;//是否经过企业认证0:未认证 1:已认证

    private int subjectType ; //	主体类型	0个人   1企业

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    /**
     * 获取发票状态
     */
    public String getInvoiceStatusStr() {

        // The label starts as "已开票", so a status that matches no case, such as 0 or 8, returns
        // that label.
        String invoiceStatusStr = "已开票";
        switch (status) {

            case 1:
                invoiceStatusStr = "申请中";
                break;
            case 2:
                invoiceStatusStr = "已开票";
                break;
            // Status 3 and status 7 both yield "已拒绝".
            case 3:
            case 7:
                invoiceStatusStr = "已拒绝";
                break;
            case 4:
                invoiceStatusStr = "发票作废";
                break;
            case 5:
                invoiceStatusStr = "换开中";
                break;
            case 6:
                invoiceStatusStr = "已换开";
                break;
        }

        return invoiceStatusStr;
    }

    /**
     * 获取金额的描述
     */
    public String getMoneyDesc() {
        // This empty initial value is always overwritten, because the default branch catches every
        // status the other cases do not list.
        String invoiceStatusStr = "";
        switch (status) {

            // Status 7 and status 3 share the "not invoiceable" caption.
            case 7:
            case 3:
                invoiceStatusStr = "不可开发票金额：";
                break;
            case 1:
                invoiceStatusStr = "可开发票金额：";
                break;
            case 5:
                invoiceStatusStr = "可换开发票金额：";
                break;
            // Status 2, 4, 6 and any unknown value all end here. For example, status 4 (voided)
            // still shows "已开发票金额：".
            case 2:
            default:
                invoiceStatusStr = "已开发票金额：";
                break;
        }
        return invoiceStatusStr;
    }


    /**
     * 获取发票状态图标
     */
    public int getInvoiceStatusIcon() {

        // The starting value is the same drawable the default branch assigns, so every status
        // returns a valid resource id.
        int icon = R.drawable.ic_invoice_pass;
        switch (status) {

            // Status 1 and status 5 share the waiting icon.
            case 1:
            case 5:
                icon = R.drawable.ic_invoice_waiting;
                break;
            // Status 3, 4 and 7 share the refuse icon, so a voided invoice shows the same icon as
            // a refusal.
            case 3:
            case 4:
            case 7:
                icon = R.drawable.ic_invoice_refuse;
                break;
            // Status 6, status 2 and any unknown status, including 0, show the pass icon.
            case 6:
            case 2:
            default:
                icon = R.drawable.ic_invoice_pass;
                break;
        }

        return icon;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getInvoiceStreamlineNumber() {
        return invoiceStreamlineNumber;
    }

    public void setInvoiceStreamlineNumber(String invoiceStreamlineNumber) {
        this.invoiceStreamlineNumber = invoiceStreamlineNumber;
    }

    public long getApplicationTimeLong() {
        return applicationTimeLong;
    }

    public void setApplicationTimeLong(long applicationTimeLong) {
        this.applicationTimeLong = applicationTimeLong;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getInvoiceMedium() {
        return invoiceMedium;
    }

    public void setInvoiceMedium(int invoiceMedium) {
        this.invoiceMedium = invoiceMedium;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        this.taxpayerNumber = taxpayerNumber;
    }

    public String getReceivingEmail() {
        return receivingEmail;
    }

    public void setReceivingEmail(String receivingEmail) {
        this.receivingEmail = receivingEmail;
    }

    public String getRefusalReasons() {
        return refusalReasons;
    }

    public void setRefusalReasons(String refusalReasons) {
        this.refusalReasons = refusalReasons;
    }

    public Date getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(Date applicationTime) {
        this.applicationTime = applicationTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(int defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getEnterpriseRegistrationAddress() {
        return enterpriseRegistrationAddress;
    }

    public void setEnterpriseRegistrationAddress(String enterpriseRegistrationAddress) {
        this.enterpriseRegistrationAddress = enterpriseRegistrationAddress;
    }

    public String getEnterpriseTel() {
        return enterpriseTel;
    }

    public void setEnterpriseTel(String enterpriseTel) {
        this.enterpriseTel = enterpriseTel;
    }

    public int getIsEnterPrise() {
        return isEnterPrise;
    }

    public void setIsEnterPrise(int isEnterPrise) {
        this.isEnterPrise = isEnterPrise;
    }

    public int getIsEnterpriseCertification() {
        return isEnterpriseCertification;
    }

    public void setIsEnterpriseCertification(int isEnterpriseCertification) {
        this.isEnterpriseCertification = isEnterpriseCertification;
    }

    /**
     * This field is declared after the accessors that use it. Java resolves fields by name
     * anywhere in the class body, so its position has no effect.
     */
    private int invoiceType; // 1->专票 2->普票
    /**
     * This is the Date form of the application time. The setter stores the caller's Date
     * reference, so later changes to that Date show up here.
     */
    private Date applicationTime;
}
