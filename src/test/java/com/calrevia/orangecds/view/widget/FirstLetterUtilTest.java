/*
 * Checks that getFirstLetter returns the capital first pinyin letter of Chinese text and the
 * capital first letter of Latin text, and returns the given default for digits or an empty string.
 */
package com.calrevia.orangecds.view.widget;

import static org.junit.Assert.assertEquals;

import com.calrevia.orangecds.view.widget.wavesidebar.FirstLetterUtil;

import org.junit.Test;

public class FirstLetterUtilTest {

    @Test
    public void indexLetterIsTheFirstPinyinLetterOrTheDefault() {
        assertEquals("Z", FirstLetterUtil.getFirstLetter("张三", "#"));
        assertEquals("G", FirstLetterUtil.getFirstLetter("工商银行", "0"));
        assertEquals("A", FirstLetterUtil.getFirstLetter("anna", "#"));
        assertEquals("#", FirstLetterUtil.getFirstLetter("110", "#"));
        assertEquals("#", FirstLetterUtil.getFirstLetter("", "#"));
    }
}
