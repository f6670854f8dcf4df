package com.calrevia.orangecds.model;

import android.icu.text.Transliterator;
import android.os.Build;

import java.io.Serializable;
import java.util.Objects;

/**
 * 通讯录联系人
 */
public class PhoneDto implements Serializable {
    private String name;
    private String telPhone;
    private String index;//姓名拼音首字母，非字母为#
    private boolean check;

    public PhoneDto(String name, String telPhone) {
        this.name = name;
        this.telPhone = telPhone;
        this.index = initialOf(name);
    }

    public String getName() {
        return name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getIndex() {
        return index;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * The contact picked in the search comes back through the Intent as a copy: it is the same
     * contact when name and number agree.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof PhoneDto && Objects.equals(name, ((PhoneDto) o).name) && Objects.equals(telPhone, ((PhoneDto) o).telPhone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, telPhone);
    }

    /**
     * "张三" gives "Z", "anna" gives "A", an empty name or one starting with a digit gives "#".
     * Chinese names need the ICU transliterator of Android 10 and later; before that they get "#".
     */
    private static String initialOf(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            char first = Character.toUpperCase(name.trim().charAt(0));
            return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
        }
        String latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(name.trim().substring(0, 1));
        char c = latin.isEmpty() ? '#' : Character.toUpperCase(latin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
