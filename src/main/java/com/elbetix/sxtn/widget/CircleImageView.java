/*
 * Draws the image view's normal content clipped to the largest circle that fits inside the padded
 * area. The constructor defaults the scale type to center-crop, and onDraw rebuilds the circular
 * clip on every draw, so the clip follows size and padding changes.
 */
package com.elbetix.sxtn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片：内容按控件内切圆裁剪后绘制
 */
public class CircleImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills the circle unless the layout asks for another scale type
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        clipPath.reset();
        // The radius is half the shorter side. For example, a 100x60 content area gives radius 30,
        // centered at left padding + 50 and top padding + 30.
        clipPath.addCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // Saving before clipping and restoring after keeps the clip from affecting anything drawn
        // later on this canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
