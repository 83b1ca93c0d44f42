/*
 * Declares what a verification-code input view offers: a listener for code changes and completed
 * input, plus setters for the number of code positions, the spacing between them, the bottom
 * line's height and colors, and the selected background color.
 */
package com.sollario.jiuyihao.weight;

/**
 * 类： 行为接口
 * 用途：描述VerificationCodeInput当中的各种行为
 */

public interface VerificationAction {
    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    void setVerCodeMargin(int margin);


    void setFigures(int Figures);//设置验证位的个数

    void setBottomLineHeight(int height);

    void setBottomNormalColor(int color);

    void setBottomSelectedColor(int color);//设置底部线颜色

    void setSelectedBackgroundColor(int color);

    interface OnVerificationCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }
}
