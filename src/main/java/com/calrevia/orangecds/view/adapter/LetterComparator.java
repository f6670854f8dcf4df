/*
 * Orders PhoneDto contacts by the first character of their index string, compared in upper case.
 */
package com.calrevia.orangecds.view.adapter;

import com.calrevia.orangecds.model.PhoneDto;

import java.util.Comparator;

/**
 * @desc 手机字母比较
 */

public class LetterComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        PhoneDto contactBean1 = (PhoneDto) o1;
        PhoneDto contactBean2 = (PhoneDto) o2;
        return compareByInitial(contactBean1, contactBean2);
    }

    //按首字母比较大小
    public int compareByInitial(PhoneDto s1, PhoneDto s2) {
        // A null on either side compares as equal; otherwise only the first character counts. For
        // example, "b" and "B" give 0 and "a" sorts before "C". An empty index makes substring
        // throw.
        if (s1 != null && s2 != null) {
            String letter1 = s1.getIndex().substring(0, 1);
            letter1 = letter1.toUpperCase();
            String letter2 = s2.getIndex().substring(0, 1);
            letter2 = letter2.toUpperCase();
            return letter1.compareTo(letter2);
        } else {
            return 0;
        }
    }
}
