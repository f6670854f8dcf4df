/*
 * Holds three strings describing a company: name, branch and card. They can be set one at a time
 * through the setters or all at once through the three-argument constructor. Nothing is validated,
 * trimmed or derived.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

public class SysCompanyInfo implements Serializable {

    private String sysCompanyName;
    private String sysCompanyBranch;
    private String sysCompanyCard;

    public String getSysCompanyName() {
        return sysCompanyName;
    }

    public void setSysCompanyName(String sysCompanyName) {
        this.sysCompanyName = sysCompanyName;
    }

    public String getSysCompanyBranch() {
        return sysCompanyBranch;
    }

    public void setSysCompanyBranch(String sysCompanyBranch) {
        this.sysCompanyBranch = sysCompanyBranch;
    }

    public String getSysCompanyCard() {
        return sysCompanyCard;
    }

    public void setSysCompanyCard(String sysCompanyCard) {
        this.sysCompanyCard = sysCompanyCard;
    }

    /**
     * Leaves all three fields null until the setters run, so getters return null on a bean built
     * this way.
     */
    public SysCompanyInfo(){

    }

    public SysCompanyInfo(String sysCompanyName, String sysCompanyBranch, String sysCompanyCard) {
        this.sysCompanyName = sysCompanyName;
        this.sysCompanyBranch = sysCompanyBranch;
        this.sysCompanyCard = sysCompanyCard;
    }
}
