/*
 * Base class for replacement spans that react to touch. It holds a pressed flag plus normal and
 * pressed colors for text and background. A movement method flips the flag and calls onClick, and
 * the subclass's draw reads getCurrentTextColor and getCurrentBgColor to pick the colors for the
 * current state.
 */
package com.hyphenate.easeui.utils.linkutil;

import android.text.style.ReplacementSpan;

/**
 * 可触摸Span基类
 */
public abstract class TouchableSpan extends ReplacementSpan {
    /**
     * Starts unpressed, so spans first draw with their normal colors.
     */
    private boolean isPressed = false;
    protected int normalTextColor;
    protected int pressedTextColor;
    protected int normalBgColor;
    protected int pressedBgColor;

    public TouchableSpan(int normalTextColor, int pressedTextColor,
                         int normalBgColor, int pressedBgColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.normalBgColor = normalBgColor;
        this.pressedBgColor = pressedBgColor;
    }

    public abstract void onClick();

    public boolean isPressed() {
        return isPressed;
    }

    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }

    public int getCurrentTextColor() {
        // For example, after setPressed(true) this returns pressedTextColor, and normalTextColor
        // once it is cleared.
        return isPressed ? pressedTextColor : normalTextColor;
    }

    public int getCurrentBgColor() {
        return isPressed ? pressedBgColor : normalBgColor;
    }
}
