/*
 * Draws five star shapes in a row and lets touch pick a whole-star rating from 1 to 5. The size
 * comes from a fixed dp star size and gap. onDraw paints stars gold up to the integer part of the
 * rating and gray after it. onTouchEvent maps the touch x to a star, stores it with setRating, and
 * notifies the listener only when the whole-star value changes.
 */
package com.elbetix.sxtn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分：一排 5 颗星，点击或滑动按整星选分（至少 1 星），默认 5 星
 */
public class StarRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Starts at five, so all stars are gold until set otherwise.
     */
    private float rating = STAR_COUNT;
    private final int starSize;
    private final int starSpace;
    private OnStarChangeListener onStarChangeListener;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (22 * density);
        starSpace = (int) (6 * density);
        paint.setStyle(Paint.Style.FILL);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Clamped to 0..5. Code may set 0 or fractions, but touch only produces whole values from
        // 1 up.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: stars are 44 px and gaps 12 px, so the width is 5*44 + 4*12 = 268
        // px plus padding, and the height is 44 px plus padding.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpace;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpace);
            // Fractions are truncated when drawing, so a rating of 3.7 shows three gold stars.
            paint.setColor(i < (int) rating ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            buildStar(left + starSize / 2f, top + starSize / 2f, starSize / 2f);
            canvas.drawPath(starPath, paint);
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        // The inner radius at 0.4 of the outer sets how deep the points are cut.
        float inner = outer * 0.4f;
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points every 36 degrees, starting straight up at -90 degrees, alternate between
            // outer tips and inner corners, so point 0 is the top tip.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down case falls through into move and up, so the first touch already sets a
                // rating. Asking the parent not to intercept keeps a drag along the row from being
                // taken by a scrolling parent.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Each star's slot spans the star plus one gap. Example at density 2 (56 px slots,
                // no padding): x = 120 gives 120 / 56 = 2, plus 1 = star 3. Touches before the
                // first star or past the end are clamped to 1 or 5.
                int star = (int) ((event.getX() - getPaddingLeft()) / (starSize + starSpace)) + 1;
                star = Math.max(1, Math.min(STAR_COUNT, star));
                // Compared with the truncated current rating, so dragging within one star does not
                // repeat the callback.
                if (star != (int) rating) {
                    setRating(star);
                    if (onStarChangeListener != null) {
                        onStarChangeListener.onStarChange(star);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Calling performClick on release keeps click listeners and accessibility
                    // click handling working.
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnStarChangeListener {
        void onStarChange(float star);
    }
}
