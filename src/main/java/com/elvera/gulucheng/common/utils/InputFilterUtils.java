/*
 * Each filter rebuilds the field text as it would read after an edit, then keeps the edit only
 * when the whole text matches its regex.
 */
package com.elvera.gulucheng.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filters that refuse an edit whose result would not match the pattern.
 */
public class InputFilterUtils {

    /** 金额：最多两位小数 */
    public static final InputFilter AMOUNT_FILTER = pattern("(\\d{1,9}(\\.\\d{0,2})?)?");
    /**
     * This is the same filter object as AMOUNT_FILTER.
     */
    public static final InputFilter MONEY_FILTER = AMOUNT_FILTER;
    /** 整数 */
    public static final InputFilter INTEGER_FILTER = pattern("\\d{0,9}");

    private static InputFilter pattern(final String regex) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // For example, typing "4" after "12.3" gives "12.34", which matches, while a
                // further "5" gives "12.345", which fails. The filter then returns "" and the key
                // is dropped.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                return result.matches(regex) ? null : "";
            }
        };
    }
}
