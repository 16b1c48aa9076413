/*
 * Builds a centered, clickable vertical layout holding one gray text view used as an empty-list
 * hint. The constructor creates the text view and gives the layout width-filling, wrap-height
 * params. setHintText changes only the text, and setSize replaces the view's own width and height.
 */
package com.elbetix.sxtn.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表无数据时显示的空状态视图：居中的一段提示文字（可多行），可点击。
 */
public class EmptyView extends LinearLayout {
    private TextView tvHint;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Being clickable makes the view consume touches, so they do not fall through to views
        // behind it.
        setClickable(true);
        // 40 dp of padding at the top and bottom and 20 dp at the sides. At density 2.0 that is 80
        // px vertically and 40 px horizontally.
        int padding = (int) (getResources().getDisplayMetrics().density * 40);
        setPadding(padding / 2, padding, padding / 2, padding);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvHint = new TextView(context);
        tvHint.setGravity(Gravity.CENTER);
        tvHint.setTextColor(Color.parseColor("#999999"));
        tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvHint.setLineSpacing(0, 1.3f);
        addView(tvHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHintText(String hint) {
        tvHint.setText(hint);
    }

    /**
     * Sets the view's own size (e.g. MATCH_PARENT both ways to fill the list area).
     */
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // With no params yet, new ones are made. Otherwise the existing object is edited in place,
        // which keeps any parent-specific fields, and is set again so the change requests a new
        // layout.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        setLayoutParams(params);
    }
}
