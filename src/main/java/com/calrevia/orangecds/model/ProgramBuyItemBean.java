/*
 * Carries one payer's purchase entry as a Serializable value object: user id, name, amount paid,
 * photo and account type. It is either built empty and filled by setters, or filled at once by the
 * five-argument constructor.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 案例购买类
 */
public class ProgramBuyItemBean implements Serializable {
    private long userId;
    private String payerName;
    private long amountPaid;//付款金额
    private String payerPhoto;
    private String personAccountType;

    /**
     * Leaves the id and amount at 0 and every string null until the setters run.
     */
    public ProgramBuyItemBean() {
    }

    /**
     * userId and amountPaid are both long, so passing them in the wrong order still compiles and
     * silently swaps the values.
     */
    public ProgramBuyItemBean(long userId, String payerName, long amountPaid, String payerPhoto,String personAccountType) {
        this.userId = userId;
        this.payerName = payerName;
        this.amountPaid = amountPaid;
        this.payerPhoto = payerPhoto;
        this.personAccountType=personAccountType;
    }

    public String getPersonAccountType() {
        return personAccountType;
    }

    public void setPersonAccountType(String personAccountType) {
        this.personAccountType = personAccountType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public long getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(long amountPaid) {
        this.amountPaid = amountPaid;
    }

    public String getPayerPhoto() {
        return payerPhoto;
    }

    public void setPayerPhoto(String payerPhoto) {
        this.payerPhoto = payerPhoto;
    }
}
