/*
 * Static text helpers for an Android app: conversion between ASCII and full-width characters,
 * comparisons and emptiness tests that tolerate null, regex extraction of image addresses from
 * HTML, styled spans, and resource lookups that fall back to empty values. The HTML helpers build
 * on each other: splitImagesAndTexts cuts markup into pieces with splitImageTags and then runs
 * getImgSrc on each image piece. Relative image paths get a fixed site base prefixed after every
 * "../" is removed. The class keeps no state, and its constructor throws, so it cannot be
 * instantiated.
 */
package com.calrevia.orangecds.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    /**
     * 将文本中的半角字符，转换成全角字符
     */
    public static String toFullWidth(String input) {
        // Null and empty input both give "", never null.
        if (input == null || input.length() == 0) return "";
        char[] c = input.toCharArray();
        for (int i = 0, len = c.length; i < len; ++i) {
            // The ASCII space needs its own case because the ideographic space 12288 is not at the
            // 65248 offset used for the other characters.
            if (c[i] == 32) {//半角空格
                c[i] = (char) 12288;
                continue;
            }
            // Printable ASCII 33..126 shifts into the full-width block, e.g. 'A' (65) becomes
            // 65313; control characters, 127 and non-ASCII characters are left as they are.
            if (c[i] >= 33 && c[i] < 127)//其他符号都转换为全角
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }


    /**
     * 将文本中的全角字符，转换成半角字符
     */
    public static String toHalfWidth(String input) {
        if (input == null || input.length() == 0) return "";
        char[] c = input.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) {
            // 全角空格为12288，半角空格为32
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
            else c[i] = c[i];
        }
        return new String(c);
    }


    /**
     * 反转字符串
     *
     * @param s 字符串
     * @return 反转字符串
     */
    public static String reverse(String s) {
        // Null gives "", while strings of length 0 or 1 are returned as they are.
        if (s == null) return "";
        int len = s.length();
        if (len <= 1) return s;
        // Swaps pairs from both ends up to the middle, and an odd length leaves its centre in
        // place, e.g. "abc" has mid 1, swaps positions 0 and 2 and gives "cba".
        int mid = len >> 1;
        char[] chars = s.toCharArray();
        char c;
        for (int i = 0; i < mid; ++i) {
            c = chars[i];
            chars[i] = chars[len - i - 1];
            chars[len - i - 1] = c;
        }
        return new String(chars);
    }


    /**
     * 首字母小写
     *
     * @param s s：需要小写的字符串
     * @return s：将s的首字母小写
     */
    public static String uncapitalize(String s) {
        if (s == null || s.length() == 0) return "";
        // The string is returned unchanged unless its first char is uppercase.
        if (!Character.isUpperCase(s.charAt(0))) return s;
        // Adding 32 maps 'A'..'Z' onto 'a'..'z', so "Hello" becomes "hello".
        return String.valueOf((char) (s.charAt(0) + 32)) + s.substring(1);
    }


    /**
     * 将s首字母大写
     *
     * @param s s：需要大写的字符串
     * @return s:将s的首字母大写
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) return "";
        if (!Character.isLowerCase(s.charAt(0))) return s;
        return String.valueOf(Character.toUpperCase(s.charAt(0))) + s.substring(1);
    }


    /**
     * 忽略大小写比较两个字符串，两者都为null时返回true
     *
     * @param cs1 待比较字符串
     * @param cs2 待比较字符串
     * @return 忽略大小写相同返回true；否则返回false
     */
    public static boolean equalsIgnoreCase(final String cs1, final String cs2) {
        // Two nulls are equal, and a null against a non-null is not, because
        // String.equalsIgnoreCase returns false for a null argument.
        return cs1 == null ? cs2 == null : cs1.equalsIgnoreCase(cs2);
    }


    /**
     * 判断字符串的长度，如果charSequence等于null，返回0，否则，返回charSequence的长度
     *
     * @param cs 要判断的字符串
     * @return 返回cs的长度
     */
    public static int length2(CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }


    /**
     * 判断字符串内容是否相同
     *
     * @param a 要比较的字符串
     * @param b 要比较的字符串
     * @return 如果字符串内容相同，返回true，否则，返回false
     */
    public static boolean equalsContent(final CharSequence a, final CharSequence b) {
        // The same reference, including both null, is equal without any further checks.
        if (a == b) return true;
        if (a == null || b == null) return false;
        int length = a.length();
        // The length test runs before the per-char scan so that charAt never runs past the shorter
        // sequence.
        if (length != b.length()) return false;
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        } else {
            // Mixed CharSequence types are compared char by char, so a String "ab" and a
            // StringBuilder holding "ab" count as equal.
            for (int i = 0; i < length; ++i) {
                if (a.charAt(i) != b.charAt(i)) return false;
            }
            return true;
        }
    }


    /**
     * 字符串是否全是空白字符
     *
     * @param s 字符串
     * @return {@code true}: 全是空白符<br> {@code false}: 不全是空白字符
     */
    public static boolean isAllWhitespace(String s) {
        // Null counts as all whitespace, and so does "", because the loop never runs.
        if (s == null) return true;
        int length = s.length();
        for (int i = 0; i < length; ++i) {
            // Character.isWhitespace differs from the trim used by isBlank: for the ideographic
            // space 12288 this method returns true, while isBlank returns false.
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 字符串是否为null或全空白字符
     *
     * @param s 字符串
     * @return {@code true}: 是<br> {@code false}: 不是
     */
    public static boolean isBlank(String s) {
        return (s == null || s.trim().length() == 0);
    }


    /**
     * 字符串为null或0长度的字符串
     *
     * @param s 字符串
     * @return {@code true}: 是<br> {@code false}: 不是
     */
    public static boolean isNullOrEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }


    /**
     * 获取img tag中的src
     *
     * @param htmlCode html代码
     * @return 最后一个img标签中的src
     */
    public static String getImgSrc(String htmlCode) {
        // Group 2 captures the attribute text between "<img" (or "<IMG") and the end of the tag.
        String regex = "<(img|IMG)(.*?)(/>|></img>|>)";
        // Group 3 is the value between the quotes, lazily cut at the first closing quote of either
        // kind.
        String regexSrc = "(src|SRC)=(\"|')(.*?)(\"|')";
        String imgSource = null;
        Matcher matcher = Pattern.compile(regex).matcher(htmlCode);
        // Each tag overwrites imgSource, so the result comes from the last tag that has a src, or
        // is null when there is none.
        if (matcher.find()) {
            do {
                String group = matcher.group(2);
                Matcher matcherSrc = Pattern.compile(regexSrc).matcher(group);
                if (matcherSrc.find())
                    imgSource = matcherSrc.group(3);
            } while (matcher.find());
        }
        return imgSource;
    }


    /**
     * 高亮搜索到的字段
     *
     * @param pattern     搜索模式：只需要格式，如目标为"hello this",
     *                    只需传递"this"即可
     * @param cpEditWrite 需要高亮编辑框的字段
     */
    public static SpannableStringBuilder highlightMatches(String cpEditWrite, String pattern) {
        // The pattern is a regular expression, not literal text, so a "." in it matches any
        // character.
        SpannableStringBuilder builder = new SpannableStringBuilder(cpEditWrite);
        Matcher matcher = Pattern.compile(pattern).matcher(cpEditWrite);
        // Every non-overlapping match gets its own color span.
        while (matcher.find())
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5C42")), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    /**
     * 获取imgUrl，相对地址补全为站点地址
     *
     * @param sourceimg img标签
     * @return 图片地址
     */
    public static String getImageUrl(String sourceimg) {
        // Starting from "" means input without a readable src still leaves the method with the
        // bare site base.
        String IMGurl = "";
        if (sourceimg != null && sourceimg.length() > 0) {

            String IMGsrc = "src";
            // Finds the first "src", then the first "=" after it, then the first double quote
            // after that; single-quoted values are not read.
            int indextmp = sourceimg.indexOf(IMGsrc);
            if (indextmp >= 0) {

                indextmp = sourceimg.indexOf("\"", sourceimg.indexOf("=", indextmp));

                // The increment steps past the opening quote, and at least one char must follow
                // it.
                if (indextmp >= 0 && sourceimg.length() > (++indextmp)) {

                    int endindextmp = sourceimg.indexOf("\"", indextmp);
                    // The closing quote must exist and must not be the last char of the input, so
                    // `<img src="a.png">` yields "a.png", while input ending right at the closing
                    // quote yields "".
                    if (endindextmp >= 0 && sourceimg.length() > (++endindextmp)) {
                        IMGurl = sourceimg.substring(indextmp, sourceimg.indexOf("\"", indextmp));
                    }
                }
            }
        }
        // Values not starting with "http" or "data:image" get the base prefixed, e.g.
        // "../img/a.png" becomes base + "img/a.png".
        if (isEmpty(IMGurl) || (!IMGurl.startsWith("http") && !IMGurl.startsWith("data:image"))) {
            IMGurl = "https://www.app-host.example/" + IMGurl.replace("../", "");
        }
        return IMGurl;
    }

    /**
     * 切割src
     *
     * @param sourceimg html文本
     * @return 文字与img标签交替的片段集合
     */
    public static List<String> splitImageTags(String sourceimg) {
        // 结果集
        List<String> tagList = new ArrayList<String>();

        // 匹配img标签的正则表达式
        String tag_regex = "<img.*?" + "src=\\\"(.*?)\\\".*?>";

        // Matching is case-sensitive on "<img" and needs a double-quoted src, and "." does not
        // cross line breaks, so other tags stay inside the text pieces.
        Pattern p = Pattern.compile(tag_regex);
        Matcher m = p.matcher(sourceimg);
        // 最后一次匹配的结束位置
        int lastIndex = 0;
        while (m.find()) {
            // Text between tags is added only when it is non-empty, so adjacent tags produce no
            // empty pieces.
            if (m.start() > lastIndex)
                tagList.add(sourceimg.substring(lastIndex, m.start()));

            tagList.add(sourceimg.substring(m.start(), m.end()));
            lastIndex = m.end();
        }

        // Adds the text after the last tag, so "a<img src=\"x\">b" gives ["a", "<img src=\"x\">",
        // "b"], and "" gives an empty list.
        if (lastIndex != sourceimg.length()) {
            tagList.add(sourceimg.substring(lastIndex));
        }
        return tagList;
    }

    /**
     * 获取网页中最后一个img标签的图片地址
     * @param html 网页源代码
     * @return 图片地址，没有img标签时为null
     */
    public static String getFirstImageUrl(String html) {
        // Group 1 takes everything after "src=" up to the next '>', including later attributes, so
        // the address is cut out of it below.
        Pattern pt = Pattern.compile("<img\\s+(?:[^>]*)src\\s*=\\s*([^>]+)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        Matcher match = pt.matcher(html);
        String imgSrc = null;
        // Each match overwrites imgSrc, so the returned address comes from the last img tag; the
        // result is null when there is none.
        while (match.find()) {
            String group = match.group(1);
            if (group == null)
                continue;

            // A quoted value ends at the matching quote, and an unquoted value ends at the first
            // whitespace.
            if (group.startsWith("'")){
                imgSrc = group.substring(1, group.indexOf("'", 1));
            } else if (group.startsWith("\"")){
                imgSrc = group.substring(1, group.indexOf("\"", 1));
            } else {
                imgSrc = group.split("\\s")[0];
            }

            // Addresses starting with "http" are kept, and every other value, including "", gets
            // the base prefix; e.g. `<img src='../p/a.jpg'>` gives base + "p/a.jpg".
            if (!isEmpty(imgSrc)) {
                if (imgSrc.startsWith("http")) {
                    continue;
                }
            }
            imgSrc = "https://www.app-host.example/" + imgSrc.replace("../", "");
        }
        return imgSrc;
    }


    /**
     * 获取网页中所有图片地址
     * @param html 网页源代码
     * @return 图片地址集合
     */
    public static List<String> getAllImageUrls(String html) {

        // Parses each tag the same way as getFirstImageUrl, but collects every address in document
        // order.
        Pattern pt = Pattern.compile("<img\\s+(?:[^>]*)src\\s*=\\s*([^>]+)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        Matcher match = pt.matcher(html);
        String imgSrc;
        List<String> imgList = new ArrayList<>();

        while (match.find()) {
            imgSrc = match.group(1);
            if (imgSrc == null)
                continue;

            if (imgSrc.startsWith("'")){
                imgSrc = imgSrc.substring(1, imgSrc.indexOf("'", 1));
            } else if (imgSrc.startsWith("\"")){
                imgSrc = imgSrc.substring(1, imgSrc.indexOf("\"", 1));
            } else {
                imgSrc = imgSrc.split("\\s")[0];
            }

            // Both branches prefix non-http values, so an empty value becomes the bare base.
            if (!isEmpty(imgSrc)) {
                if (!imgSrc.startsWith("http")) {
                    imgSrc = "https://www.app-host.example/" + imgSrc.replace("../", "");
                }
            } else {
                imgSrc = "https://www.app-host.example/" + imgSrc.replace("../", "");
            }
            imgList.add(imgSrc);
        }
        return imgList;
    }


    /**
     * 切分过滤后的图片和文字
     */
    public static ArrayList<String> splitImagesAndTexts(String data, boolean isNeedImage) {
        ArrayList<String> imgUrlList = new ArrayList<>();
        ArrayList<String> textList = new ArrayList<>();

        // Any piece containing both "<img" and "src=" is treated as an image; all other pieces are
        // text.
        List<String> list = StringUtils.splitImageTags(data);
        for(int i = 0; i <list.size(); i++){
            String doc = list.get(i);
            if(doc.contains("<img") && doc.contains("src=")){
                String imgUrl = StringUtils.getImgSrc(doc);
                imgUrlList.add(imgUrl);
            }else {
                textList.add(doc);
            }
        }
        // Both lists are built, but only the one chosen by the flag is returned.
        if (isNeedImage) {
            return imgUrlList;
        } else {
            return textList;
        }
    }

    /**
     * null转为长度为0的字符串
     *
     * @param s 待转字符串
     * @return s为null转为长度为0字符串，否则不改变
     */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }


    /**
     * null转为长度为0的字符串
     *
     * @param s s：待转字符串
     * @return s为null转为长度为0字符串，否则不改变
     */
    public static String empty(String s) {
        // Behaves the same as nullToEmpty, because isEmpty only tests for null or zero length.
        return (!isEmpty(s)) ? s : "";
    }

    /**
     * null值替换为""
     * 加限定字符串长度 若超过最大长度，加省略号
     * @param text       原始字符
     * @param maxLen     最大长度
     * @param textSuffix 后缀（如"..."）
     * @return 截取后的字符串
     */
    public static String maxLen(String text, int maxLen, String textSuffix) {
        // Null or empty text gives "".
        String result = "";
        if (isEmpty(text)) {
            text = result;
        } else {
            // The suffix is added only when text is cut, so the result can be maxLen plus the
            // suffix length, e.g. "abcdef", 4, "..." gives "abcd...".
            if (text.length() > maxLen) {
                result = text.substring(0, maxLen) + textSuffix;
            } else {
                result = text;
            }
        }

        return result;
    }

    /**
     * 数字每4位后加空格（最后一组除外）
     *
     * @param text 原始字符
     * @return 处理后的字符串
     */
    public static String handleTextIdCardNumber(String text) {
        if (!isEmpty(text)) {
            // Each run of four digits not at the end of the string gets a trailing space:
            // "12345678" gives "1234 5678" and "12345" gives "1234 5"; null and "" are returned
            // unchanged.
            return text.replaceAll("\\d{4}(?!$)", "$0 ");
        }
        return text;
    }

    /**
     * 截取字符串
     *
     * @param text  原始字符
     * @param maxLen 最大长度
     * @return 返回截取子串
     */
    public static String cutText(String text, int maxLen) {
        // Same as maxLen without a suffix; null or empty gives "".
        String result = "";
        if (isEmpty(text)) {
            text = result;
        } else {
            if (text.length() > maxLen)
                result = text.substring(0, maxLen);
            else{
                result = text;
            }
        }
        return result;
    }

    /**
     * True only for null or zero length, so whitespace-only strings count as non-empty.
     */
    public static boolean isEmpty(String word) {
        if (TextUtils.isEmpty(word) || TextUtils.equals("", word)) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns defValue for null or "" and keeps whitespace-only strings.
     */
    public static String defaultIfEmpty(String word, String defValue) {
        if (TextUtils.isEmpty(word) || TextUtils.equals("", word)) {
            return defValue;
        }
        return word;
    }


    /**
     * 按TextView的可用宽度对文本手动换行
     *
     * @return 插入换行后的文本
     */
    public static String wrapText(TextView textView) {

        String patchResult = "";

        // getWidth is 0 before layout, which makes the allowed width negative and puts every
        // character on its own line, so call this after the view is measured.
        String sourceString = textView.getText().toString();
        Paint paint = textView.getPaint();
        // 获取TextView宽度
        float mTvWidth = textView.getWidth();
        float allowedTextWidth = mTvWidth - textView.getPaddingLeft() - textView.getPaddingRight();

        // Carriage returns are dropped, and each newline-separated block is wrapped on its own.
        String[] blocks = sourceString.replaceAll("\r", "").split("\n");
        StringBuilder strCount = new StringBuilder();
        for (String temp : blocks) {
            if (paint.measureText(temp) <= allowedTextWidth) {
                strCount.append(temp);
            } else {
                float textLineWidth = 0;
                int stringCount;
                for (stringCount = 0; stringCount != temp.length(); stringCount++) {
                    char ch = temp.charAt(stringCount);
                    float chWidth = paint.measureText(String.valueOf(ch));
                    textLineWidth += chWidth;
                    // The second test lets a character wider than the whole line still be placed
                    // alone, so the loop always moves forward.
                    if (textLineWidth <= allowedTextWidth || textLineWidth == chWidth) {
                        strCount.append(ch);
                    } else {
                        strCount.append("\n");
                        // Stepping back makes the loop revisit the character that did not fit, so
                        // it starts the next line.
                        stringCount--;
                        textLineWidth = 0;
                    }
                }
            }
            strCount.append("\n");
        }
        // 去除最后多余换行数
        if (!sourceString.endsWith("\n")) {
            strCount.deleteCharAt(strCount.length() - 1);
        }
        patchResult = strCount.toString();

        return patchResult;
    }


    /**
     * Chars before index are bold and the rest normal, both sized 12sp in pixels; index must lie
     * between 0 and the text length.
     */
    public static Spannable buildBoldSpannable(String term, int index) {
        // index之前的文字加粗，之后的文字正常
        SpannableString spannableString = new SpannableString(term);
        spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(12.0F)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(12.0F)), index, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), index, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * first and second are color resource ids resolved through the application context; the
     * leading span is inclusive at its start, so text inserted at position 0 takes the first
     * color.
     */
    public static Spannable buildColoredSpannable(String term, int index, int first, int second) {
        //区分颜色，则termId后面的字体显示目标颜色
        SpannableString spannableString = new SpannableString(term);
        spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(12.0F)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(Utils.getApp(), first)), 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(12.0F)), index, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(Utils.getApp(), second)), index, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * A missing string id gives "" instead of an exception.
     */
    public static String getString2(@StringRes int id) {
        try {
            return Utils.getApp().getResources().getString(id);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }


    /**
     * formatArgs are applied through Context.getString, and a missing id gives "".
     */
    public static String getFormattedString(@StringRes int id, Object... formatArgs) {
        try {
            return Utils.getApp().getString(id, formatArgs);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }


    /**
     * A missing array id gives an empty array.
     */
    public static String[] getStringArray2(@ArrayRes int id) {
        try {
            return Utils.getApp().getResources().getStringArray(id);
        } catch (Resources.NotFoundException e) {
            return new String[0];
        }
    }
}
