/*
 * A red rounded TextView that shows a count. setBadgeCount decides the text and the visibility,
 * and showChangeAnim plays a short pulse. The badge starts hidden because the constructor ends
 * with setBadgeCount(0).
 */
package com.elbetix.sxtn.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.ScaleAnimation;

/**
 * 角标（小红点中的数量）：数量为 0 时隐藏，超过 99 显示 "99+"
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // The 9dp corner radius is half of the 18dp minimum height, so a single digit draws a
        // circle and longer text draws a pill.
        background.setCornerRadius(9 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        setBadgeCount(0);
    }

    public void setBadgeCount(int count) {
        // Zero and negative counts both hide the view, and GONE also frees its layout space.
        if (count <= 0) {
            setText("");
            setVisibility(GONE);
        } else {
            // For example, 150 shows "99+".
            setText(count > 99 ? "99+" : String.valueOf(count));
            setVisibility(VISIBLE);
        }
    }

    /**
     * 数量变化时的弹跳动画
     */
    public void showChangeAnim() {
        // Scales from 1 to 1.4 around the view's centre.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        // One reversed repeat plays the scale up and then back down, 200 ms each, so the view ends
        // at its normal size.
        animation.setRepeatCount(1);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        startAnimation(animation);
    }
}
