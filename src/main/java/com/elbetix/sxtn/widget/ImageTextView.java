/*
 * Text view that centers its content, is clickable, and switches its text to an accent color while
 * selected, unless its text colors already react to state. The color to return to is captured once
 * in the constructor.
 */
package com.elbetix.sxtn.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 图标在上、文字在下的按钮（图标用 drawableTop）。选中状态（setSelected）传给图标与文字，
 * 用于底部栏的“收藏”等：选中时文字变为强调色。
 */
public class ImageTextView extends AppCompatTextView {
    private final int normalColor;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read after super has applied the XML attributes, so it holds the layout's text color.
        normalColor = getCurrentTextColor();
        setGravity(Gravity.CENTER);
        setClickable(true);
        // 2 dp between the top drawable and the text.
        setCompoundDrawablePadding((int) (2 * getResources().getDisplayMetrics().density));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A color state list from the layout already follows the selected state
        if (getTextColors() == null || !getTextColors().isStateful()) {
            setTextColor(selected ? Color.parseColor("#F5A623") : normalColor);
        }
    }
}
