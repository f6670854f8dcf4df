package com.calrevia.orangecds.view.widget.wavesidebar;

/**
 * The index letter of a name: "张三" gives "Z", "anna" gives "A". A name that is empty or does
 * not start with a letter or a Chinese character gets defaultLetter.
 */
public class FirstLetterUtil {

    public static String getFirstLetter(String name, String defaultLetter) {
        if (name == null || name.trim().isEmpty()) {
            return defaultLetter;
        }
        String pinyin = Trans2PinYinUtil.toPinYin(name.trim().substring(0, 1));
        char first = Character.toUpperCase(pinyin.charAt(0));
        if (first >= 'A' && first <= 'Z') {
            return String.valueOf(first);
        }
        return defaultLetter;
    }
}
