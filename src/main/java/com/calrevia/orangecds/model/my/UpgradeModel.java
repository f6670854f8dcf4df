/*
 * Carries an app upgrade offer. Gson maps the JSON keys title, notes, version and appAddress onto
 * the grow_ fields through @SerializedName. The Java field names can change freely, but the
 * annotation values must match the server's keys.
 */
package com.calrevia.orangecds.model.my;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpgradeModel implements Serializable{

    @SerializedName( value = "title")
    private String grow_title;
    @SerializedName( value = "notes")
    private String grow_desc;
    @SerializedName( value = "version")
    private String grow_ver;
    @SerializedName( value = "appAddress")
    private String grow_url;

    private boolean forceUpdating;//升级对话框: 是否强制升级

    public String getGrow_title() {
        return grow_title;
    }

    public void setGrow_title(String grow_title) {
        this.grow_title = grow_title;
    }

    public String getGrow_desc() {
        return grow_desc;
    }

    public void setGrow_desc(String grow_desc) {
        this.grow_desc = grow_desc;
    }

    public String getGrow_ver() {
        return grow_ver;
    }

    public void setGrow_ver(String grow_ver) {
        this.grow_ver = grow_ver;
    }

    public String getGrow_url() {
        return grow_url;
    }

    public void setGrow_url(String grow_url) {
        this.grow_url = grow_url;
    }

    public boolean isForceUpdating() {
        return forceUpdating;
    }

    public void setForceUpdating(boolean forceUpdating) {
        this.forceUpdating = forceUpdating;
    }
}
