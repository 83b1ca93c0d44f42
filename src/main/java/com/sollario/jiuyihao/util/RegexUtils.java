/*
 * Matches text against precompiled mobile and landline patterns; null always gives false.
 */
package com.sollario.jiuyihao.util;

import java.util.regex.Pattern;

/**
 * Phone number checks.
 */
public class RegexUtils {
    /** A mainland mobile number: 11 digits starting with 13-19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** A landline: optional area code (0 + 2-3 digits, optional '-'), 7-8 digits, optional extension. */
    private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");

    public static boolean isMobileExact(CharSequence input) {
        // The input is not trimmed, so surrounding spaces fail the check. "13812345678" passes and
        // "12812345678" fails.
        return input != null && MOBILE.matcher(input).matches();
    }

    public static boolean checkPhone(String input) {
        // The input is trimmed first. For example, "010-12345678-123" passes as area code, number
        // and extension.
        return input != null && PHONE.matcher(input.trim()).matches();
    }
}
