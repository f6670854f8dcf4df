/*
 * Serializable wrapper around a single boolean flag named isOpenAccount, which defaults to false
 * when the no-argument constructor is used.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 是否开户bean
 */

public class CheckOpenAccount implements Serializable {
    public boolean isOpenAccount() {
        return isOpenAccount;
    }

    public void setOpenAccount(boolean openAccount) {
        isOpenAccount = openAccount;
    }

    private boolean isOpenAccount;

    public CheckOpenAccount() {
    }

    public CheckOpenAccount(boolean openAccount) {
        isOpenAccount = openAccount;
    }
}
