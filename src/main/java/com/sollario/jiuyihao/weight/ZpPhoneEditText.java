/*
 * Keeps a phone-number field in 3-4-4 grouping. After every edit, the watcher strips everything
 * but digits (at most 11), inserts spaces before the fourth and eighth digits, and writes the
 * result back into the same Editable. It then puts the caret after as many digits as preceded it
 * before the edit. The formatting flag stops the replace from re-entering format through the
 * watcher.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Mobile-number input that shows the digits grouped 3-4-4 ("138 1234 5678", 13 characters when
 * complete). getText() gives the grouped form; getPhoneText() gives the plain 11 digits.
 */
public class ZpPhoneEditText extends AppCompatEditText {
    private static final int MAX_DIGITS = 11;
    /**
     * True only while format replaces the text, so the afterTextChanged that this replace triggers
     * returns at once.
     */
    private boolean formatting;

    public ZpPhoneEditText(Context context) {
        this(context, null);
    }

    public ZpPhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ZpPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 11 digits plus the two grouping spaces gives 13 characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS + 2)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                format(s);
            }
        });
    }

    /**
     * Regroups the digits after each change, keeping the caret after the same number of digits.
     */
    private void format(Editable s) {
        if (formatting) {
            return;
        }
        String current = s.toString();
        // A negative selection end means there is no caret, which is treated as the end of the
        // text.
        int selection = getSelectionEnd() < 0 ? current.length() : getSelectionEnd();
        // Digits are counted rather than positions because the spaces move. Example: "138 12345"
        // with the caret at 9 has 8 digits before it; it regroups to "138 1234 5", and the walk
        // below stops after the 8th digit, at index 10.
        int digitsBeforeCaret = 0;
        for (int i = 0; i < Math.min(selection, current.length()); i++) {
            if (Character.isDigit(current.charAt(i))) {
                digitsBeforeCaret++;
            }
        }
        String formatted = group(digitsOf(current));
        // Already-grouped text is left alone, which ends the cycle and keeps the user's caret
        // untouched.
        if (formatted.equals(current)) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        int caret = 0;
        int seen = 0;
        while (caret < formatted.length() && seen < digitsBeforeCaret) {
            if (Character.isDigit(formatted.charAt(caret))) {
                seen++;
            }
            caret++;
        }
        // Clamped to the current length so setSelection never gets an index past the text.
        setSelection(Math.min(caret, getText() == null ? 0 : getText().length()));
    }

    private static String digitsOf(String text) {
        StringBuilder digits = new StringBuilder();
        // Stops at 11 digits, so any further digits (for example from a paste) are dropped from
        // the end.
        for (int i = 0; i < text.length() && digits.length() < MAX_DIGITS; i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    private static String group(String digits) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Examples: "13812345678" becomes "138 1234 5678"; "1381" becomes "138 1", because a
            // space only appears once a digit follows it.
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }

    /**
     * The number without the grouping spaces.
     */
    public String getPhoneText() {
        // Reuses digitsOf, so any non-digit characters are removed and the result is at most 11
        // digits.
        return getText() == null ? "" : digitsOf(getText().toString());
    }
}
