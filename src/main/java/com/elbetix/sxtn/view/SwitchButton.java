/*
 * A two-state switch that draws its own pill-shaped track and thumb, with no animation. A click
 * reaches performClick, which toggles. Both toggle and outside calls go through setChecked, the
 * single place that stores the state, redraws and notifies the listener.
 */
package com.elbetix.sxtn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 开关按钮：圆角轨道加圆形滑块，点击切换开/关，状态改变时回调 OnCheckedChangeListener
 */
public class SwitchButton extends View implements Checkable {
    private static final int CHECKED_COLOR = Color.parseColor("#4CD964");
    private static final int UNCHECKED_COLOR = Color.parseColor("#DDDDDD");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means a plain OnClickListener already sees the new
        // state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again returns early, so the listener fires only on real
        // changes.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is 50 by 30 dp plus padding; resolveSize lets an exact or smaller
        // size from the parent win.
        int width = (int) (50 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (30 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        trackRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // A corner radius of half the height turns the track into a pill.
        float radius = trackRect.height() / 2f;
        paint.setColor(checked ? CHECKED_COLOR : UNCHECKED_COLOR);
        canvas.drawRoundRect(trackRect, radius, radius, paint);
        // The thumb is inset by a tenth of the radius, and by at least 1 px. For example, a 60 px
        // track gives radius 30, inset 3 and a thumb radius of 27.
        float inset = Math.max(1f, radius * 0.1f);
        // The thumb centre sits one radius in from the right end when on, and one radius in from
        // the left end when off.
        float thumbX = checked ? trackRect.right - radius : trackRect.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, trackRect.centerY(), radius - inset, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
