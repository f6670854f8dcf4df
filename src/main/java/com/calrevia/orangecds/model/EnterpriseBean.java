/*
 * Enterprise certification record covering company identity, legal person, administrator, bank
 * account and audit state. It also holds the platform's receiving account, used for payment
 * verification. Identity and bank fields have getters only. The profile fields (logo, capital,
 * size, scope, homepage, creation time, contact, admin name and position) and the audit status and
 * message also have setters, so only those can be edited on a fetched bean. Status-like values are
 * strings and must be compared as text; for example, auditStatus "3" means certified.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 企业认证信息
 */
public class EnterpriseBean implements Serializable {
    private String name;
    private String logo;
    private String businessLicence;//统一社会信用代码
    private String businessLicenceFile;//营业执照文件
    private String legalPersonName;
    /**
     * The certificate type is a code, and its number is text, which keeps any leading zeros and
     * letters.
     */
    private String legalPersonCertificatesTypeCode;
    private String legalPersonCertificatesNumber;
    private String provinceCode;
    private String cityCode;
    private String registeredAddress;
    /**
     * Capital is text too, so it must be parsed before any arithmetic.
     */
    private String registeredCapital;
    private String companySizeCode;
    private String businessScope;
    private String homepageUrl;
    /**
     * This is the only Date among the fields; every other value, numbers included, is a String.
     */
    private Date enterpriseCreationTime;
    private String tel;
    private String contact;
    private String operator;//1 管理员与法人为同一人
    private String adminName;
    private String adminPosition;
    /**
     * The administrator's ID type and number are kept apart from the legal person's pair above.
     */
    private String adminCardType;
    private String adminCard;
    private String accountName;
    private String accountBanks;//开户银行编码
    private String bankName;
    private String bankBranch;
    private String accountNumber;
    private String bankProvinceCode;
    /**
     * The bank's region codes are separate fields from the company's provinceCode and cityCode,
     * and can differ from them.
     */
    private String bankCityCode;
    private String realnameType;
    private String auditStatus;//1审核中 2未通过 3已认证 4待打款验证
    private String authMessage;
    /**
     * The amount is a String, so it must be parsed before any comparison with an entered amount.
     */
    private String auditAmount;//打款验证金额（元）
    private String transferRemarks;
    private String jumpType;
    private SysCompanyInfo sysCompanyInfo;//平台收款账户

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public String getBusinessLicenceFile() {
        return businessLicenceFile;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public String getLegalPersonCertificatesTypeCode() {
        return legalPersonCertificatesTypeCode;
    }

    public String getLegalPersonCertificatesNumber() {
        return legalPersonCertificatesNumber;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getCompanySizeCode() {
        return companySizeCode;
    }

    public void setCompanySizeCode(String companySizeCode) {
        this.companySizeCode = companySizeCode;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getHomepageUrl() {
        return homepageUrl;
    }

    public void setHomepageUrl(String homepageUrl) {
        this.homepageUrl = homepageUrl;
    }

    /**
     * The getter returns the stored Date itself, so a caller who changes it changes this bean.
     */
    public Date getEnterpriseCreationTime() {
        return enterpriseCreationTime;
    }

    public void setEnterpriseCreationTime(Date enterpriseCreationTime) {
        this.enterpriseCreationTime = enterpriseCreationTime;
    }

    public String getTel() {
        return tel;
    }

    /**
     * contact can be set but has no getter in this class.
     */
    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getOperator() {
        return operator;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getAdminPosition() {
        return adminPosition;
    }

    public void setAdminPosition(String adminPosition) {
        this.adminPosition = adminPosition;
    }

    public String getAdminCardType() {
        return adminCardType;
    }

    public String getAdminCard() {
        return adminCard;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountBanks() {
        return accountBanks;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankProvinceCode() {
        return bankProvinceCode;
    }

    public String getBankCityCode() {
        return bankCityCode;
    }

    public String getRealnameType() {
        return realnameType;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    /**
     * Nothing checks the value; pass one of the text codes listed for the field.
     */
    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuthMessage() {
        return authMessage;
    }

    public void setAuthMessage(String authMessage) {
        this.authMessage = authMessage;
    }

    public String getAuditAmount() {
        return auditAmount;
    }

    public String getTransferRemarks() {
        return transferRemarks;
    }

    public String getJumpType() {
        return jumpType;
    }

    /**
     * Nothing in this class sets it, so it stays null unless it was filled from outside; check
     * before reading its fields.
     */
    public SysCompanyInfo getSysCompanyInfo() {
        return sysCompanyInfo;
    }
}
