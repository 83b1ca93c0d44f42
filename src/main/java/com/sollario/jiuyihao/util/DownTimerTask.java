/*
 * Drives one TextView through a CountDownTimer. startDownTimer disables the view and writes the
 * seconds left on every tick, and onFinish re-enables it. resetDownTimer and cancleDownTimer stop
 * the timer early. At most one timer runs per instance, because starting cancels any running one
 * first.
 */
package com.sollario.jiuyihao.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The resend countdown of an SMS-code button: while it runs the button is disabled and shows the
 * seconds left; at the end it reads "重新获取" and can be tapped again.
 */
public class DownTimerTask {
    private final int seconds;
    private final TextView textView;
    private final Context context;
    private final int formatResId;
    private final CharSequence originalText;
    private CountDownTimer timer;

    public DownTimerTask(int seconds, TextView textView, Context context) {
        this(seconds, textView, context, 0);
    }

    /**
     * @param formatResId a string resource formatted with the seconds left (e.g. "%1$ds后重新获取"),
     *                    or 0 for the built-in text
     */
    public DownTimerTask(int seconds, TextView textView, Context context, int formatResId) {
        this.seconds = seconds;
        this.textView = textView;
        this.context = context;
        this.formatResId = formatResId;
        // Captured once, so resetDownTimer restores the text the view had when this object was
        // made, not when the countdown started.
        this.originalText = textView == null ? null : textView.getText();
    }

    private String tickText(long secondsLeft) {
        if (formatResId != 0) {
            // Needs a non-null context whenever a format resource is given.
            return context.getString(formatResId, secondsLeft);
        }
        return secondsLeft + "s后重新获取";
    }

    public void startDownTimer() {
        // Cancelling first keeps two timers from writing to the same view when a countdown is
        // started again.
        cancleDownTimer();
        if (textView != null) {
            textView.setEnabled(false);
            // Written at once, so the full count shows before the timer's first tick.
            textView.setText(tickText(seconds));
        }
        // seconds * 1000L is computed in long arithmetic, so large counts do not overflow an int.
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (textView != null) {
                    // Rounds the remaining time up: 4,200 ms left shows 5, and a last tick with a
                    // few ms left shows 1 rather than 0.
                    textView.setText(tickText((millisUntilFinished + 999) / 1000));
                }
            }

            @Override
            public void onFinish() {
                // Clearing the field makes a later cancleDownTimer a no-op.
                timer = null;
                if (textView != null) {
                    textView.setEnabled(true);
                    textView.setText("重新获取");
                }
            }
        }.start();
    }

    /**
     * Stops the countdown and gives the button back its first text, ready to tap.
     */
    public void resetDownTimer() {
        cancleDownTimer();
        if (textView != null) {
            textView.setEnabled(true);
            // Restores the constructor-time text, not "重新获取".
            textView.setText(originalText);
        }
    }

    /**
     * Stops the countdown (the screen is closing).
     */
    public void cancleDownTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
