/*
 * Holds one account's state and this month's totals as long fields, and is Serializable. After the
 * no-argument constructor every field is 0.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * @Description:账户Bean
 */
public class AccountBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
     * changes; changing this value makes them fail to deserialize.
     */
    private static final long serialVersionUID = 6085818287252943808L;
    //financialAccountState	Long	账户状态（0：关闭中，1：关闭，2：未注册，3：注册中，4：注册成功）
    private long accountState;
    //isSubAccountOpened	Long	是否开通子账户（0：未申请，1：审核中，2：审核失败，3：已申请）
    private long isSubAccountOpened;
    //totalMonthFlowIn	Long	本月收入总额
    private long totalMonthFlowIn;
    //totalMonthFlowOut	Long	本月支出总额
    private long totalMonthFlowOut;
    //availableBalance	Long	可用余额


    private long availableBalance;

    public AccountBean(){

    }

    /**
     * Arguments follow field order and all five are long. Swapping two of them, say
     * totalMonthFlowIn and totalMonthFlowOut, still compiles but stores each value in the other's
     * field.
     */
    public AccountBean(long accountState, long isSubAccountOpened, long totalMonthFlowIn, long totalMonthFlowOut, long availableBalance) {
        this.accountState = accountState;
        this.isSubAccountOpened = isSubAccountOpened;
        this.totalMonthFlowIn = totalMonthFlowIn;
        this.totalMonthFlowOut = totalMonthFlowOut;
        this.availableBalance = availableBalance;
    }

    public long getAccountState() {
        return accountState;
    }

    public void setAccountState(long accountState) {
        this.accountState = accountState;
    }

    public long getIsSubAccountOpened() {
        return isSubAccountOpened;
    }

    public void setIsSubAccountOpened(long isSubAccountOpened) {
        this.isSubAccountOpened = isSubAccountOpened;
    }

    public long getTotalMonthFlowIn() {
        return totalMonthFlowIn;
    }

    public void setTotalMonthFlowIn(long totalMonthFlowIn) {
        this.totalMonthFlowIn = totalMonthFlowIn;
    }

    public long getTotalMonthFlowOut() {
        return totalMonthFlowOut;
    }

    public void setTotalMonthFlowOut(long totalMonthFlowOut) {
        this.totalMonthFlowOut = totalMonthFlowOut;
    }

    public long getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(long availableBalance) {
        this.availableBalance = availableBalance;
    }
}
