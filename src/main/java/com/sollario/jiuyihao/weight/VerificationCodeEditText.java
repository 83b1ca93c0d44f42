/*
 * Draws a one-character-per-box code field itself instead of the usual EditText text. The measured
 * width is split into equal cells with a margin between them, and onDraw paints each typed
 * character centred in its cell above an underline, with an optional highlight on the current
 * cell. The caret is pinned to the end, so input only ever appends or deletes at the tail. A
 * length filter caps the text at the box count. The view watches its own text, so every change
 * redraws and reaches the listener, and onInputCompleted fires whenever a change leaves the text
 * at full length. Setters that change cell geometry request a new layout; colour and line setters
 * only redraw.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * SMS-code input drawn as a row of boxes, one digit each, with a line under every box; the box
 * being filled is underlined in the selected colour. The listener hears every change and, once all
 * boxes are filled, onInputCompleted with the whole code.
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction, TextWatcher {
    private static final int DEFAULT_FIGURES = 6;

    /**
     * Number of boxes and also the length limit of the input filter; setFigures keeps it at 1 or
     * more so itemWidth never divides by zero.
     */
    private int figures = DEFAULT_FIGURES;
    /**
     * Gap in pixels between neighbouring boxes; there are figures - 1 gaps, none at the outer
     * edges.
     */
    private int verCodeMargin;
    private int bottomLineHeight;
    private int bottomNormalColor = Color.parseColor("#D1D1D1");
    private int bottomSelectedColor = Color.parseColor("#19A3E3");
    private int selectedBackgroundColor = Color.TRANSPARENT;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * The transparent background drawable drops the standard EditText underline, so only the lines
     * from onDraw show. The hidden cursor, disabled long click and disabled text selection leave
     * onSelectionChanged as the only caret behaviour.
     */
    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        verCodeMargin = dp(10);
        bottomLineHeight = dp(1);
        setBackground(new ColorDrawable(Color.TRANSPARENT));
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Without this filter the text could outgrow the boxes, and onDraw would silently drop the
        // extra characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        // Text smaller than 10dp from the theme or XML is replaced by 22sp; a larger size set in
        // layout is kept.
        if (getTextSize() < dp(10)) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
        addTextChangedListener(this);
    }

    /**
     * Converts dips to pixels and truncates toward zero; at density 2.0, dp(10) is 20 and dp(1) is
     * 2.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height is recomputed. The width stays whatever super measured, and the cell
        // size is derived from it.
        int width = getMeasuredWidth();
        int itemWidth = itemWidth(width);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // Example: width 360 px, no padding, margin 20, 6 figures gives itemWidth (360 - 100)
            // / 6 = 43. With text size 44, 44 * 1.8 = 79.2 truncates to 79, so the height is
            // max(43, 79) = 79, capped further only under AT_MOST.
            int height = Math.max(itemWidth, (int) (getTextSize() * 1.8f));
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(width, height);
        }
    }

    private int itemWidth(int width) {
        // Integer division drops the remainder, so leftover pixels stay at the right edge. The
        // result is clamped to 0 when padding and gaps exceed the width.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - verCodeMargin * (figures - 1)) / figures);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the EditText does not draw its own text; everything
        // visible is painted here.
        String code = getText() == null ? "" : getText().toString();
        int itemWidth = itemWidth(getWidth());
        int height = getHeight();
        // The view's own text paint is reused so glyphs match the configured font, size and
        // colour. Centre alignment lets the x passed to drawText be the cell's midpoint.
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean centres the glyph box
        // vertically. Example: height 79, ascent -40, descent 10 gives 39.5 + 15 = 54.5.
        float baseline = height / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < figures; i++) {
            int left = getPaddingLeft() + i * (itemWidth + verCodeMargin);
            int right = left + itemWidth;
            // The current box is the next empty one. When every box is filled, the index
            // code.length() no longer exists, so the last box stays current. With 6 figures, "123"
            // makes box 3 current and "123456" makes box 5 current.
            boolean current = i == code.length() || (i == figures - 1 && code.length() == figures);
            // Skipping a transparent highlight avoids a pointless full-height rectangle per frame;
            // the default colour is transparent.
            if (current && selectedBackgroundColor != Color.TRANSPARENT) {
                backgroundPaint.setColor(selectedBackgroundColor);
                canvas.drawRect(left, 0, right, height, backgroundPaint);
            }
            // Filled boxes and the current box use the selected colour, and the empty ones after
            // it use the normal colour.
            linePaint.setColor(current || i < code.length() ? bottomSelectedColor : bottomNormalColor);
            // The underline occupies the bottom bottomLineHeight pixels of the cell, inside the
            // view's height.
            canvas.drawRect(left, height - bottomLineHeight, right, height, linePaint);
            if (i < code.length()) {
                canvas.drawText(String.valueOf(code.charAt(i)), left + itemWidth / 2f, baseline, textPaint);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The caret always stays after the last digit.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // setSelection calls back into this method with both ends at the length, so the
            // condition fails on that second call and the recursion stops.
            setSelection(getText().length());
        }
    }

    /**
     * Clears the code so it can be typed again.
     */
    public void reset() {
        // Goes through the text watcher like any edit, so the listener hears the deletion in
        // onVerCodeChanged, and the first box becomes current on the redraw.
        setText("");
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVerCodeMargin(int margin) {
        this.verCodeMargin = margin;
        // The margin changes itemWidth, which onMeasure may use for the height, so a full layout
        // pass is needed rather than just a redraw.
        requestLayout();
    }

    @Override
    public void setFigures(int figures) {
        // A value of zero or below becomes 1. The filter is rebuilt because
        // InputFilter.LengthFilter keeps its limit fixed.
        this.figures = Math.max(1, figures);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.figures)});
        requestLayout();
    }

    @Override
    public void setBottomLineHeight(int height) {
        // Only drawing depends on the line height, so invalidating is enough; the same holds for
        // the colour setters below.
        this.bottomLineHeight = height;
        invalidate();
    }

    @Override
    public void setBottomNormalColor(int color) {
        this.bottomNormalColor = color;
        invalidate();
    }

    @Override
    public void setBottomSelectedColor(int color) {
        this.bottomSelectedColor = color;
        invalidate();
    }

    @Override
    public void setSelectedBackgroundColor(int color) {
        this.selectedBackgroundColor = color;
        invalidate();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Redraws on every edit because onDraw derives the boxes from the current text. The
        // listener receives the raw watcher arguments unchanged.
        invalidate();
        if (listener != null) {
            listener.onVerCodeChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires on any change that leaves exactly figures characters, including a setText of a
        // full code, not only on typing the last digit.
        if (listener != null && s.length() == figures) {
            listener.onInputCompleted(s);
        }
    }
}
