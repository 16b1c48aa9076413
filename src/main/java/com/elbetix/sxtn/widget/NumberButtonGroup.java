/*
 * Horizontal counter with minus, number and plus cells inside a thin rounded border, holding a
 * value that never drops below 1. Taps on minus or plus go through changeNumber, which ignores
 * values under the minimum or equal to the current one, updates the cells and then notifies the
 * listener. setCurrentNumber updates the display without notifying. updateView keeps the number
 * text and the minus cell's enabled state and color in step with the value.
 */
package com.elbetix.sxtn.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减按钮组：“-” 数量 “+”，数量不小于 1；用户点击改变数量时回调新数量
 */
public class NumberButtonGroup extends LinearLayout {
    private static final int MIN_NUMBER = 1;
    private final TextView tvMinus;
    private final TextView tvNumber;
    private final TextView tvPlus;
    private int currentNumber = MIN_NUMBER;
    private OnCountChangeListener onCountChangeListener;

    public NumberButtonGroup(Context context) {
        this(context, null);
    }

    public NumberButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        // The stroke is at least 1 px, so the border stays visible at densities below 1.
        border.setStroke((int) Math.max(1, density), Color.parseColor("#DDDDDD"));
        border.setCornerRadius(2 * density);
        setBackground(border);

        int size = (int) (28 * density);
        tvMinus = createCell(context, "-", size);
        // Cells are added in call order, so minus, number and plus run left to right. The number
        // cell is 40 dp wide, while minus and plus are 28 dp.
        tvNumber = createCell(context, String.valueOf(currentNumber), (int) (40 * density));
        tvPlus = createCell(context, "+", size);
        // The handlers read currentNumber when tapped, not when created.
        tvMinus.setOnClickListener(v -> changeNumber(currentNumber - 1));
        tvPlus.setOnClickListener(v -> changeNumber(currentNumber + 1));
        updateView();
    }

    private TextView createCell(Context context, String text, int width) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#333333"));
        // Every cell is 28 dp tall regardless of its width.
        addView(textView, new LayoutParams(width, (int) (28 * getResources().getDisplayMetrics().density)));
        return textView;
    }

    private void changeNumber(int number) {
        // Example: at 1, minus asks for 0 and is dropped, so the listener is never called with a
        // value below 1.
        if (number < MIN_NUMBER || number == currentNumber) {
            return;
        }
        currentNumber = number;
        updateView();
        if (onCountChangeListener != null) {
            onCountChangeListener.onCountChange(currentNumber);
        }
    }

    private void updateView() {
        tvNumber.setText(String.valueOf(currentNumber));
        // Minus is disabled and grayed at the minimum; plus has no upper limit.
        tvMinus.setEnabled(currentNumber > MIN_NUMBER);
        tvMinus.setTextColor(currentNumber > MIN_NUMBER ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
    }

    /**
     * Shows the number without reporting it as a change.
     */
    public void setCurrentNumber(int number) {
        // Values below 1 are raised to 1, so 0 or -3 shows 1.
        currentNumber = Math.max(MIN_NUMBER, number);
        updateView();
    }

    public void setOnCountChangeListener(OnCountChangeListener onCountChangeListener) {
        this.onCountChangeListener = onCountChangeListener;
    }

    public interface OnCountChangeListener {
        void onCountChange(int number);
    }
}
