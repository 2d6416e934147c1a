/*
 * Both public methods add an input filter to an EditText that removes disallowed characters from
 * each insertion. They share one stripping routine and one helper that appends the filter to the
 * field's current filters.
 */
package com.lannedor.adapay.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 输入框过滤：禁止输入空格、特殊字符和表情；每次调用在已有的过滤器后追加
 */
public class EditTextUtils {

    /**
     * A character class tested against one character at a time; it covers ASCII punctuation and
     * common full-width Chinese punctuation.
     */
    private static final Pattern SPECIAL = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"！￥…（）—【】‘；：”“’。，、？·]");

    /**
     * 禁止输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        addFilter(editText, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return strip(source, start, end, false);
            }
        });
    }

    /**
     * 禁止输入特殊字符和表情
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        addFilter(editText, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return strip(source, start, end, true);
            }
        });
    }

    /**
     * 去掉不允许的字符；全部允许时返回null（保留原输入）
     */
    private static CharSequence strip(CharSequence source, int start, int end, boolean special) {
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Special mode drops class matches, surrogate halves (so any character outside the
            // BMP, such as most emoji, is removed whole) and OTHER_SYMBOL characters; space mode
            // drops whitespace and Unicode space characters.
            boolean drop = special
                    ? SPECIAL.matcher(String.valueOf(c)).matches() || Character.isSurrogate(c)
                    || Character.getType(c) == Character.OTHER_SYMBOL
                    : Character.isWhitespace(c) || Character.isSpaceChar(c);
            if (drop) {
                changed = true;
            } else {
                sb.append(c);
            }
        }
        // Returning null keeps the insertion as typed; for example, pasting "a b" in space mode
        // returns "ab".
        return changed ? sb.toString() : null;
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        // Copying the existing filters, such as a length limit, keeps them working; calling a
        // setter twice adds its filter twice.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
