package com.calrevia.orangecds.utils;

import java.util.regex.Pattern;

/**
 * 输入校验，基于 blankj RegexUtils
 */
public class RegexUtils {
    /** 1 then a digit 3-9, 11 digits in all */
    private static final String MOBILE_PATTERN = "^1[3-9]\\d{9}$";
    /** 8-20 characters with at least one digit, one lower-case and one upper-case letter */
    private static final String PASSWORD_PATTERN = "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20}$";
    /** Chinese characters, letters, digits and half- or full-width brackets only */
    private static final String COMPANY_NAME_PATTERN = "^[\\u4e00-\\u9fa5A-Za-z0-9()（）]+$";

    public static boolean isMobileNumber(CharSequence input) {
        return input != null && Pattern.matches(MOBILE_PATTERN, input);
    }

    public static boolean isValidPassword(CharSequence input) {
        return input != null && Pattern.matches(PASSWORD_PATTERN, input);
    }

    public static boolean isEmail(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isEmail(input);
    }

    public static boolean isIdCard15(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isIDCard15(input);
    }

    public static boolean isIdCard18(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isIDCard18(input);
    }

    public static boolean isUrl(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isURL(input);
    }

    public static boolean isMatch(String regex, CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isMatch(regex, input);
    }

    public static boolean isValidCompanyName(CharSequence input) {
        return input != null && Pattern.matches(COMPANY_NAME_PATTERN, input);
    }

    /**
     * True when the name is shorter than 4 characters, starts with a bracket, or its brackets do
     * not pair up in order, e.g. "某某(公司" or "某某)公司(".
     */
    public static boolean hasCompanyFormatError(String name) {
        if (name == null || name.length() < 4) {
            return true;
        }
        char first = name.charAt(0);
        if (first == '(' || first == '（' || first == ')' || first == '）') {
            return true;
        }
        int depth = 0;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '(' || c == '（') {
                depth++;
            } else if (c == ')' || c == '）') {
                depth--;
                if (depth < 0) {
                    return true;
                }
            }
        }
        return depth != 0;
    }
}
