/*
 * Read-only company registration record holding the name, credit code, legal person, registered
 * address and corporate bank account. The class sets none of its fields itself, so their values
 * come only from outside, such as deserialization.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 按名称查询到的企业工商信息
 */
public class CompanyInfoBean implements Serializable {
    private String name;
    private String businessLicence;//统一社会信用代码
    private String legalPersonName;
    private String registeredAddress;
    private String accountNumber;//对公账号
    private String bankBranch;//开户支行

    public String getName() {
        return name;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankBranch() {
        return bankBranch;
    }
}
