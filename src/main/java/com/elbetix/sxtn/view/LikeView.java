/*
 * Draws a heart path and the count side by side, and sizes itself from the count's text width. A
 * click goes through toggleLike, which flips the state, adjusts the count, re-measures, redraws
 * and then tells the listener. setHasLike and setLikeCount change the state from outside without
 * calling the listener.
 */
package com.elbetix.sxtn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 点赞控件：心形图标加点赞数。点击在“已赞/未赞”间切换，数量随之加减 1，并回调是否为取消点赞。
 */
public class LikeView extends View {
    private static final int LIKE_COLOR = Color.parseColor("#F04848");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heartPath = new Path();
    /**
     * The icon edge is 16dp and the icon-to-text gap is 4dp, converted to pixels once from the
     * screen density; at density 2 they are 32 px and 8 px.
     */
    private final float iconSize;
    private final float gap;
    private boolean hasLike;
    private int likeCount;
    private OnLikeListeners onLikeListeners;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        iconSize = 16 * density;
        gap = 4 * density;
        iconPaint.setStrokeWidth(1.5f * density);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        setClickable(true);
        setOnClickListener(v -> toggleLike());
    }

    private void toggleLike() {
        // isCancel is read before the flip, so it is true when an already liked view is clicked.
        boolean isCancel = hasLike;
        hasLike = !hasLike;
        // The count is clamped at zero: unliking with a count of 0 keeps 0 instead of -1.
        likeCount = Math.max(0, likeCount + (hasLike ? 1 : -1));
        // A change in the number of digits, such as 9 to 10, changes the measured width, so layout
        // must run again and a redraw alone is not enough.
        requestLayout();
        invalidate();
        if (onLikeListeners != null) {
            onLikeListeners.onLike(isCancel);
        }
    }

    public void setHasLike(boolean hasLike) {
        // Only redraws; the count and the listener are left untouched.
        this.hasLike = hasLike;
        invalidate();
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
        requestLayout();
        invalidate();
    }

    public void setOnLikeListeners(OnLikeListeners onLikeListeners) {
        this.onLikeListeners = onLikeListeners;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = textPaint.measureText(String.valueOf(likeCount));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Width is the padding plus the icon, the gap and the count text. Height is the taller of
        // the icon and the text's ascent-to-descent span, plus padding. resolveSize then fits both
        // values to the parent's spec.
        int width = (int) Math.ceil(getPaddingLeft() + iconSize + gap + textWidth + getPaddingRight());
        int height = (int) Math.ceil(getPaddingTop() + Math.max(iconSize, fm.descent - fm.ascent) + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The heart and the text share this vertical centre of the content area, so they line up.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = getPaddingLeft();
        float top = centerY - iconSize / 2f;
        // Heart from two cubic curves meeting at the bottom point
        heartPath.reset();
        heartPath.moveTo(left + iconSize / 2f, top + iconSize * 0.95f);
        // Both curves run from the bottom tip up to the notch at a quarter of the height and back
        // down. Their control points reach outside the icon square (x at -0.2 and 1.2 of its size,
        // y at -0.1), which makes the two lobes bulge round.
        heartPath.cubicTo(left - iconSize * 0.2f, top + iconSize * 0.45f, left + iconSize * 0.15f, top - iconSize * 0.1f,
                left + iconSize / 2f, top + iconSize * 0.25f);
        heartPath.cubicTo(left + iconSize * 0.85f, top - iconSize * 0.1f, left + iconSize * 1.2f, top + iconSize * 0.45f,
                left + iconSize / 2f, top + iconSize * 0.95f);
        heartPath.close();
        iconPaint.setColor(hasLike ? LIKE_COLOR : NORMAL_COLOR);
        // A liked heart is filled red; an unliked one is a grey outline drawn with the stroke
        // width set in the constructor.
        iconPaint.setStyle(hasLike ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(heartPath, iconPaint);

        textPaint.setColor(hasLike ? LIKE_COLOR : NORMAL_COLOR);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting half of ascent plus descent centres the glyphs on centerY, because ascent is
        // negative.
        canvas.drawText(String.valueOf(likeCount), left + iconSize + gap, centerY - (fm.ascent + fm.descent) / 2f, textPaint);
    }

    public interface OnLikeListeners {
        void onLike(boolean isCancel);
    }
}
