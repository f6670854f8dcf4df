/*
 * Collects the values for a three-step enterprise certification form in one Serializable object.
 * Fields prefixed _1 hold enterprise details, _2 hold the system administrator and _3 hold the
 * bank account. Values arrive in one of three ways: the full constructor, the individual setters,
 * or full(), which copies them from the current user's enterprise record. No method here validates
 * or formats any value.
 */
package com.calrevia.orangecds.model;

import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.utils.StringUtils;

import java.io.Serializable;

/**
 * 企业认证参数
 */

public class CompanyCertificationParamBean implements Serializable {
    //企业信息
    private String _1name;//名称
    private String _1RegNumber;//注册号
    private String _1LegalPersonName;//法人名称
    private String _1Identity;//法人身份证
    private String _1provinceCode;//省 编码
    private String _1cityCode;//市 编码
    private String _1LegalPersonType;//法人证件类型
    private String _1Address;//所在地址
    private String _1Phone;//电话号码

    //系统管理员
    private boolean _2IsOperator = true;//是否是同一操作人
    private String _2OperatorName;//系统管理员
    private String _2OperatorIdentity;//系统管理员身份证
    /**
     * Filled only through set_3CheckBank. Neither the constructor nor full() sets or clears it, so
     * a previous choice survives a call to full().
     */
    private DicBean _3CheckBank;


    /**
     * In full() this is filled from the enterprise's account name, not from a numeric bank field.
     */
    private String _3BankNumber;
    private String _3Bank;//总行名称

    private String _3BankName;//分行名称
    private String _3AccountNumber;//银行账户

    private String _3bankProvinceCode;
    private String _3bankCityCode;

    public CompanyCertificationParamBean() {
    }

    /**
     * Parameter order differs from field order. legalPersonType comes last even though it belongs
     * to the _1 group, and equalsOperator feeds _2IsOperator. Callers passing positional arguments
     * must follow this signature exactly. _3CheckBank is left null.
     */
    public CompanyCertificationParamBean(String name, String regNumber, String legalPersonName, String identity, String provinceCode, String cityCode, String address, String phone, boolean equalsOperator, String operatorName, String operatorIdentity, String bankNumber, String bank, String bankName, String accountNumber, String bankProvinceCode, String bankCityCode, String legalPersonType) {
        _1name = name;
        _1RegNumber = regNumber;
        _1LegalPersonName = legalPersonName;
        _1Identity = identity;
        _1provinceCode = provinceCode;
        _1cityCode = cityCode;
        _1Address = address;
        _1Phone = phone;
        _2IsOperator = equalsOperator;
        _2OperatorName = operatorName;
        _2OperatorIdentity = operatorIdentity;
        _3BankNumber = bankNumber;
        _3Bank = bank;
        _3BankName = bankName;
        _3AccountNumber = accountNumber;
        _3bankProvinceCode = bankProvinceCode;
        _3bankCityCode = bankCityCode;
        _1LegalPersonType = legalPersonType;
    }

    public String get_1LegalPersonType() {
        return _1LegalPersonType;
    }

    public void set_1LegalPersonType(String _1LegalPersonType) {
        this._1LegalPersonType = _1LegalPersonType;
    }

    public DicBean get_3CheckBank() {
        return _3CheckBank;
    }

    public void set_3CheckBank(DicBean checkBankBean) {
        _3CheckBank = checkBankBean;
    }

    public String get_1name() {
        return _1name;
    }

    public void set_1name(String _1name) {
        this._1name = _1name;
    }

    public String get_1RegNumber() {
        return _1RegNumber;
    }

    public void set_1RegNumber(String _1RegNumber) {
        this._1RegNumber = _1RegNumber;
    }

    public String get_1LegalPersonName() {
        return _1LegalPersonName;
    }

    public void set_1LegalPersonName(String _1LegalPersonName) {
        this._1LegalPersonName = _1LegalPersonName;
    }

    public String get_1Identity() {
        return _1Identity;
    }

    public void set_1Identity(String _1Identity) {
        this._1Identity = _1Identity;
    }

    public String get_1Address() {
        return _1Address;
    }

    public void set_1Address(String _1Address) {
        this._1Address = _1Address;
    }

    public String get_1Phone() {
        return _1Phone;
    }

    public void set_1Phone(String _1Phone) {
        this._1Phone = _1Phone;
    }

    public String get_1provinceCode() {
        return _1provinceCode;
    }

    public void set_1provinceCode(String _1provinceCode) {
        this._1provinceCode = _1provinceCode;
    }

    public String get_1cityCode() {
        return _1cityCode;
    }

    public void set_1cityCode(String _1cityCode) {
        this._1cityCode = _1cityCode;
    }

    public boolean is_2IsOperator() {
        return _2IsOperator;
    }

    public void set_2IsOperator(boolean _2IsOperator) {
        this._2IsOperator = _2IsOperator;
    }

    public String get_2OperatorName() {
        return _2OperatorName;
    }

    public void set_2OperatorName(String _2OperatorName) {
        this._2OperatorName = _2OperatorName;
    }

    public String get_2OperatorIdentity() {
        return _2OperatorIdentity;
    }

    public void set_2OperatorIdentity(String _2OperatorIdentity) {
        this._2OperatorIdentity = _2OperatorIdentity;
    }

    public String get_3BankNumber() {
        return _3BankNumber;
    }

    public void set_3BankNumber(String _3BankNumber) {
        this._3BankNumber = _3BankNumber;
    }

    public String get_3Bank() {
        return _3Bank;
    }

    public void set_3Bank(String _3Bank) {
        this._3Bank = _3Bank;
    }

    public String get_3BankName() {
        return _3BankName;
    }

    public void set_3BankName(String _3BankName) {
        this._3BankName = _3BankName;
    }

    public String get_3AccountNumber() {
        return _3AccountNumber;
    }

    public void set_3AccountNumber(String _3AccountNumber) {
        this._3AccountNumber = _3AccountNumber;
    }

    public String get_3bankProvinceCode() {
        return _3bankProvinceCode;
    }

    public void set_3bankProvinceCode(String _3bankProvinceCode) {
        this._3bankProvinceCode = _3bankProvinceCode;
    }

    public String get_3bankCityCode() {
        return _3bankCityCode;
    }

    public void set_3bankCityCode(String _3bankCityCode) {
        this._3bankCityCode = _3bankCityCode;
    }

    /**
     * 填充 企业认证的数据
     */
    public void full() {
        // Overwrites every form field except _3CheckBank with values from
        // InfoConst.getCurrentUser().getCdsEnterprise(). There is no null check, so a null current
        // user or enterprise throws a NullPointerException before any field changes. Values from
        // the record, including nulls, are copied as they are.
        EnterpriseBean enterpriseBean = InfoConst.getCurrentUser().getCdsEnterprise();
        // 企业认证页面
        set_1name(enterpriseBean.getName());//名称
        set_1RegNumber(enterpriseBean.getBusinessLicence());//注册号
        set_1LegalPersonName(enterpriseBean.getLegalPersonName());//法定代表人
        set_1Identity(enterpriseBean.getLegalPersonCertificatesNumber());//法人身份证号
        set_1provinceCode(enterpriseBean.getProvinceCode());//省编码
        set_1cityCode(enterpriseBean.getCityCode());//市编码
        set_1LegalPersonType(enterpriseBean.getLegalPersonCertificatesTypeCode());//法人证件类型编码
        set_1Address(enterpriseBean.getRegisteredAddress());//注册地址
        set_1Phone(enterpriseBean.getTel());//电话

        //系统管理员页面
        set_2IsOperator(StringUtils.equalsContent((CharSequence) "1", (CharSequence) enterpriseBean.getOperator()));//是否同一操作人
        set_2OperatorName(enterpriseBean.getAdminName());//系统管理员
        set_2OperatorIdentity(enterpriseBean.getAdminCard());//系统管理员身份证

        //银行账户页面
        set_3BankNumber(enterpriseBean.getAccountName());
        set_3Bank(enterpriseBean.getAccountBanks());//总行名称
        set_3BankName(enterpriseBean.getBankBranch());//分行名称
        set_3AccountNumber(enterpriseBean.getAccountNumber());//银行账户
        set_3bankProvinceCode(enterpriseBean.getBankProvinceCode());//银行开户地 省份编码
        set_3bankCityCode(enterpriseBean.getBankCityCode());//银行开户地 城市编码
    }
}
