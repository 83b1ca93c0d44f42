/*
 * Header and rows are kept in lists, and the setters change them without redrawing; refreshTable
 * then asks for a new measure and draw. onMeasure works out the height from the row count at a
 * fixed 40 dp per row. onDraw takes the column count from the widest row and splits the inner
 * width evenly. It fills and writes the header, writes each row, and draws the grid lines last
 * over everything.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A plain grid table: one header row on a grey band, then the content rows, all columns of equal
 * width, with thin borders. Rows are collected with setHeader/addContent and shown by
 * refreshTable.
 */
public class TableView extends View {
    private final List<String> header = new ArrayList<>();
    /**
     * addContent stores the array it is given, not a copy, so later changes to a passed array show
     * on the next draw.
     */
    private final List<String[]> contents = new ArrayList<>();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int headerTextColor = Color.parseColor("#333333");
    private final int contentTextColor = Color.parseColor("#666666");
    /**
     * Every row is 40 dp; text that does not fit its column is cut with an ellipsis instead of
     * wrapping.
     */
    private final int rowHeight;
    /**
     * Half a dp but never under 1 px, so borders stay visible at low density. Example: density 3
     * gives 1.5 px, and density 1 gives 1 px instead of 0.5.
     */
    private final float lineWidth;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        lineWidth = Math.max(1f, getResources().getDisplayMetrics().density * 0.5f);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        headerPaint.setColor(Color.parseColor("#F5F7FA"));
    }

    /**
     * Drops the header and all rows.
     */
    public TableView clearTableContents() {
        header.clear();
        contents.clear();
        return this;
    }

    public TableView setHeader(String... titles) {
        header.clear();
        // Replaces any earlier header; calling it with no titles removes the header row.
        header.addAll(Arrays.asList(titles));
        return this;
    }

    public TableView addContent(String... cells) {
        contents.add(cells);
        return this;
    }

    /**
     * Lays the table out again with the rows set so far.
     */
    public void refreshTable() {
        // requestLayout is needed because the height depends on the row count; invalidate alone
        // would redraw within the old height.
        requestLayout();
        invalidate();
    }

    private int rowCount() {
        // The header counts as a row only when it has titles.
        return (header.isEmpty() ? 0 : 1) + contents.size();
    }

    private int columnCount() {
        // The column count is the longest of the header and the rows; shorter rows leave their
        // trailing cells empty, but those cells still get borders.
        int columns = header.size();
        for (String[] row : contents) {
            columns = Math.max(columns, row.length);
        }
        return columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a header plus 3 rows at density 3 gives 4 × 120 = 480 px, plus padding, plus 2
        // px (the ceiling of 1.5) so the bottom border is not clipped. resolveSize then keeps the
        // height within the parent's limit.
        int height = rowCount() * rowHeight + getPaddingTop() + getPaddingBottom() + (int) Math.ceil(lineWidth);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int columns = columnCount();
        int rows = rowCount();
        // A table with no columns or no rows draws nothing.
        if (columns == 0 || rows == 0) {
            return;
        }
        // Inset by half a line so the outer borders, which are stroked centred on these
        // coordinates, fall wholly inside the view.
        float left = getPaddingLeft() + lineWidth / 2;
        float top = getPaddingTop() + lineWidth / 2;
        float right = getWidth() - getPaddingRight() - lineWidth / 2;
        // Example: 900 px between left and right over 3 columns gives 300 px per column.
        float columnWidth = (right - left) / columns;
        float bottom = top + rows * rowHeight;
        int row = 0;
        if (!header.isEmpty()) {
            canvas.drawRect(left, top, right, top + rowHeight, headerPaint);
            drawRow(canvas, header.toArray(new String[0]), left, top, columnWidth, headerTextColor, true);
            row++;
        }
        for (String[] cells : contents) {
            drawRow(canvas, cells, left, top + row * rowHeight, columnWidth, contentTextColor, false);
            row++;
        }
        // Drawing the lines last puts them on top of the header band. There are rows + 1
        // horizontal and columns + 1 vertical lines, which close the outer box.
        for (int i = 0; i <= rows; i++) {
            float y = top + i * rowHeight;
            canvas.drawLine(left, y, right, y, linePaint);
        }
        for (int i = 0; i <= columns; i++) {
            float x = left + i * columnWidth;
            canvas.drawLine(x, top, x, bottom, linePaint);
        }
    }

    private void drawRow(Canvas canvas, String[] cells, float left, float top, float columnWidth, int color, boolean bold) {
        textPaint.setColor(color);
        textPaint.setFakeBoldText(bold);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting half of ascent + descent moves the baseline so the middle of the glyphs sits
        // at the middle of the row.
        float baseline = top + rowHeight / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < cells.length; i++) {
            // A null cell is drawn as empty.
            String text = cells[i] == null ? "" : cells[i];
            // A fifth of the row height is kept free across the cell before ellipsizing. Example:
            // a 300 px column with 120 px rows leaves 276 px for text.
            CharSequence shown = TextUtils.ellipsize(text, textPaint, columnWidth - rowHeight / 5f, TextUtils.TruncateAt.END);
            // With the paint centred, x is the middle of cell i.
            canvas.drawText(shown, 0, shown.length(), left + columnWidth * i + columnWidth / 2f, baseline, textPaint);
        }
    }
}
