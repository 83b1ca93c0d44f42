/*
 * Weighs the text that stays in the field, subtracts it from the limit and lets through as much
 * new input as fits the room left. It returns "" to reject all of it, a cut copy to keep a prefix,
 * or null to accept the input unchanged.
 */
package com.sollario.jiuyihao.weight;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Length limit that counts a character below 128 as 1 and any other (Chinese, emoji halves) as 2,
 * so a limit of 20 allows 20 letters or 10 Chinese characters. Input that would pass the limit is
 * cut to what still fits.
 */
public class CustomCoinNameFilter implements InputFilter {
    private final int maxLength;

    public CustomCoinNameFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the text outside the replaced range [dstart, dend) counts, so selected text that is
        // being replaced frees its weight first.
        int kept = weight(dest, 0, dstart) + weight(dest, dend, dest.length());
        int room = maxLength - kept;
        if (room <= 0) {
            return "";
        }
        int used = 0;
        for (int i = start; i < end; i++) {
            int w = source.charAt(i) < 128 ? 1 : 2;
            // Example: limit 20 with 6 letters already in the field leaves room 14, so pasting 8
            // Chinese characters keeps 7 and cuts the 8th.
            if (used + w > room) {
                // Do not leave half of a surrogate pair behind.
                int cut = i;
                if (cut > start && Character.isHighSurrogate(source.charAt(cut - 1))) {
                    cut--;
                }
                return source.subSequence(start, cut);
            }
            used += w;
        }
        // Everything fits: keep the source as it is.
        return null;
    }

    private static int weight(CharSequence text, int from, int to) {
        int length = 0;
        for (int i = from; i < to; i++) {
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }
}
