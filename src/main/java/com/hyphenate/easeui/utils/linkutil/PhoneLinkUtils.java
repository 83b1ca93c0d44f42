/*
 * Finds phone-number-like digit runs in text and turns them into clickable ranges on a TextView.
 * The ClickableSpan variant pairs with LinkMovementMethod. The custom variant places
 * PhoneHighlightSpan ranges and installs TouchLinkMovementMethod, which changes their pressed
 * colors and calls their click. Each highlighting and extraction method uses ALL_PHONE_PATTERN,
 * whose digit lookarounds stop a match from starting or ending inside a longer digit run. The
 * listener receives the matched text exactly as written, hyphens and plus sign included.
 */
package com.hyphenate.easeui.utils.linkutil;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneLinkUtils {
    // 私有构造函数防止实例化
    private PhoneLinkUtils() {}

    // -------------------- 正则表达式定义 --------------------
    public static final Pattern MOBILE_PATTERN =
            Pattern.compile("(?<![\\d])(1[3-9]\\d{9})(?![\\d])");

    /**
     * A 0 followed by 2 or 3 more digits, an optional hyphen, then 7 or 8 digits, for example
     * 010-12345678.
     */
    public static final Pattern LANDLINE_PATTERN =
            Pattern.compile("(?<![\\d])(0\\d{2,3}-?\\d{7,8})(?![\\d])");

    /**
     * 400 or 800, then groups of 3 and 4 digits with optional hyphens, for example 400-123-4567.
     */
    public static final Pattern HOTLINE_PATTERN =
            Pattern.compile("(?<![\\d])([48]00-?\\d{3}-?\\d{4})(?![\\d])");

    /**
     * A plus sign, 1 to 3 digits, an optional hyphen, then 4 to 14 digits, for example
     * +8613812345678.
     */
    public static final Pattern INTERNATIONAL_PATTERN =
            Pattern.compile("(?<![\\d])(\\+\\d{1,3}-?\\d{4,14})(?![\\d])");

    /**
     * Combines the four forms above into one alternation with a single pair of lookarounds. At
     * each position the first alternative that matches wins.
     */
    public static final Pattern ALL_PHONE_PATTERN =
            Pattern.compile("(?<![\\d])(?:1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|[48]00-?\\d{3}-?\\d{4}|\\+\\d{1,3}-?\\d{4,14})(?![\\d])");

    /**
     * 使用Linkify原生方法实现电话号码识别
     */
    public static void linkifyPhone(TextView textView, CharSequence text) {
        // Linkify scans the text already set on the view using the platform's own phone matcher,
        // not the patterns above, so setText must come first.
        textView.setText(text);
        Linkify.addLinks(textView, Linkify.PHONE_NUMBERS);
    }

    /**
     * 高光显示手机号
     */
    public static void highlightWithClickableSpan(TextView textView,
                                                  CharSequence text,
                                                  int linkColor,
                                                  boolean underline,
                                                  OnPhoneClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = ALL_PHONE_PATTERN.matcher(text);

        while (matcher.find()) {
            final int start = matcher.start();
            final int end = matcher.end();
            // Captured per match, so each span reports its own number.
            final String phone = text.subSequence(start, end).toString();

            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onPhoneClick(phone);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(linkColor);
                    ds.setUnderlineText(underline);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannable);
        // ClickableSpan.onClick is called only through a movement method such as
        // LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the selection background that LinkMovementMethod shows
        // while a link is pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 自定义高亮链接方法（无下划线）
     */
    public static void highlightWithClickableSpan(TextView textView,
                                                  CharSequence text,
                                                  OnPhoneClickListener listener) {
        highlightWithClickableSpan(textView, text, 0xFF576B95, false, listener);
    }

    /**
     * 手机号自定义高亮展示，不再使用系统默认的部分交互样式
     */
    public static void highlightWithCustomSpan(TextView textView,
                                               CharSequence text,
                                               int normalTextColor,
                                               int pressedTextColor,
                                               int normalBgColor,
                                               int pressedBgColor,
                                               OnPhoneClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = ALL_PHONE_PATTERN.matcher(text);

        while (matcher.find()) {
            final int start = matcher.start();
            final int end = matcher.end();
            final String phone = text.subSequence(start, end).toString();

            // PhoneHighlightSpan is a ReplacementSpan, not a ClickableSpan, so LinkMovementMethod
            // would never click it.
            spannable.setSpan(new PhoneHighlightSpan(
                    normalTextColor,
                    pressedTextColor,
                    normalBgColor,
                    pressedBgColor,
                    () -> {
                        if (listener != null) {
                            listener.onPhoneClick(phone);
                        }
                    }
            ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannable);
        // 设置 touch 专用 MovementMethod
        textView.setMovementMethod(TouchLinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT); // 禁用系统高光
    }

    /**
     * 手机号自定义高亮展示，不再使用系统默认的部分交互样式
     */
    public static void highlightWithCustomSpan(TextView textView,
                                               CharSequence text,
                                               OnPhoneClickListener listener) {
        // 默认配色方案
        highlightWithCustomSpan(
                textView,
                text,
                0xFF576B95, // 正常文字颜色
                0xFFFFFFFF, // 按压文字颜色
                0x00000000, // 正常背景色（透明）
                0xFF576B95, // 按压背景色
                listener
        );
    }

    // -------------------- 工具方法 --------------------
    /**
     * 提取文本中所有的电话号码
     */
    public static List<String> extractPhoneNumbers(String text) {
        List<String> phoneList = new ArrayList<>();
        Matcher matcher = ALL_PHONE_PATTERN.matcher(text);
        while (matcher.find()) {
            phoneList.add(text.substring(matcher.start(), matcher.end()));
        }
        // LinkedHashSet keeps first-seen order, so [A, B, A] becomes [A, B]. Strings are compared
        // exactly, so 010-12345678 and 01012345678 are both kept.
        return new ArrayList<>(new LinkedHashSet<>(phoneList)); // 去重
    }

    /**
     * 判断文本是否包含电话号码
     */
    public static boolean containsPhoneNumber(String text) {
        // Stops at the first match without scanning the rest of the text.
        return ALL_PHONE_PATTERN.matcher(text).find();
    }

    // -------------------- 回调接口 --------------------
    public interface OnPhoneClickListener {
        void onPhoneClick(String phoneNumber);
    }
}
