package com.fenrebex.curtain.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 *  输入金额时使用，用于判断金额小数点后面的位数
 */
public class EditTextInputFilter implements InputFilter {
    private final int decimalDigits = 2;

    /**
     * null keeps the typed text, "" drops it.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if ("".equals(source.toString())) {
            return null;
        }
        if (source.toString().equals(".") && dstart == 0 && dest.toString().indexOf('.') < 0) {
            return "0.";
        }
        // After a lone "0" only a separator is accepted, so "05" cannot form.
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }
        // position of the decimal separator already present in the text
        int dotIndex = -1;
        int length = dest.length();
        for (int index = 0; index < length; index++) {
            char c = dest.charAt(index);
            if (c == '.' || c == ',') {
                dotIndex = index;
                break;
            }
        }
        if (dotIndex >= 0) {
            if (!source.equals(".") && !source.equals(",")) {
                if (dend <= dotIndex) {
                    return null;
                }
                // The span counts the separator, less the selected text being replaced: "1.5"
                // gives 3 - 1 = 2 and takes a digit; "1.55" gives 3 and is refused, unless a
                // decimal digit is selected for replacement.
                if (length - (dend - dstart) - dotIndex <= decimalDigits) {
                    return null;
                }
            }
            return "";
        }
        return null;
    }
}
