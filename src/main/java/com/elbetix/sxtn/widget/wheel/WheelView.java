/*
 * Vertical wheel picker that shows visibleItems rows of adapter text, with the current item marked
 * by two divider lines. It keeps visibleItems + 2 row views, rebinds them around currentItem, and
 * shifts the view with scrollTo by one spare row minus scrollingOffset. Drags feed doScroll, which
 * turns whole rows of offset into current-item steps and clamps at the ends. On release a Scroller
 * fling is started, and computeScroll replays it through doScroll, then starts a short settle
 * scroll to the nearest row. Dragging, flinging and setCurrentItem change the index through
 * changeCurrentItem, which notifies listeners; setViewAdapter clamps it silently.
 */
package com.elbetix.sxtn.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直显示 visibleItems 行，当前项居中（上下各有分隔线）。拖动、快速滑动后停靠到整项，
 * 当前项每改变一次就通知 OnWheelChangedListener。
 */
public class WheelView extends LinearLayout {
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private AbstractWheelTextAdapter viewAdapter;
    /**
     * With an odd count the current row sits exactly between the lines. visibleItems / 2 rounds
     * down, so with an even count the current row sits just below the middle.
     */
    private int visibleItems = 5;
    private int currentItem = 0;
    /** Pixels the items are dragged by: positive moves earlier items into view */
    private int scrollingOffset = 0;
    private final int itemHeight;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    /**
     * The last Scroller y that was replayed, so each computeScroll applies only the change since
     * the previous frame.
     */
    private int lastScrollerY;
    /**
     * True from the start of a settle scroll until it finishes, so computeScroll starts only one
     * settle per stop.
     */
    private boolean justifying;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        itemHeight = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        scroller = new Scroller(context);
    }

    public void setVisibleItems(int count) {
        // Not clamped. The measured height and the number of row slots both follow this count, so
        // the view is both relaid out and rebuilt.
        visibleItems = count;
        requestLayout();
        rebuildItems();
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Stops any fling and drops the partial offset, so the new data starts aligned to a row.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        // A shorter list keeps the wheel on its last row
        currentItem = Math.max(0, Math.min(currentItem, viewAdapter.getItemsCount() - 1));
        // Removing the old rows makes rebuildItems create new row views from the new adapter,
        // because it only recreates them when the slot count differs.
        removeAllViews();
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamped into range: 12 with 10 items selects 9, and negatives select 0.
        index = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, index));
        scroller.forceFinished(true);
        scrollingOffset = 0;
        changeCurrentItem(index);
        // Rebuilt even when the index did not change, so the cleared offset still takes effect.
        rebuildItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void changeCurrentItem(int index) {
        // The same index causes no rebuild and no callback.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Rows are rebound before listeners run, so a listener that reads the wheel sees the new
        // rows.
        rebuildItems();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    /**
     * Shows the rows around the current item, one spare row above and below for scrolling. The
     * row views are made once per adapter and rebound; rows outside the list stay invisible.
     */
    private void rebuildItems() {
        if (viewAdapter == null) {
            removeAllViews();
            return;
        }
        // One spare row above and below the visible rows lets partly scrolled rows come into view
        // while dragging.
        int slots = visibleItems + 2;
        int count = viewAdapter.getItemsCount();
        if (getChildCount() != slots) {
            removeAllViews();
            // With an empty adapter no rows are created, and the method returns before binding or
            // scrolling.
            if (count == 0) {
                return;
            }
            for (int i = 0; i < slots; i++) {
                // Slots are first made from item 0 and rebound below; the count check above makes
                // sure item 0 exists.
                addView(viewAdapter.getItem(0, null, this), new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            }
        }
        // Example: with visibleItems 5 and currentItem 7, first is 7 - 2 - 1 = 4, so the slots
        // hold items 4 to 10, and item 7 in slot 3 is the middle visible row.
        int first = currentItem - visibleItems / 2 - 1;
        for (int i = 0; i < slots; i++) {
            int index = first + i;
            View child = getChildAt(i);
            if (index >= 0 && index < count) {
                viewAdapter.getItem(index, child, this);
                child.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the slot's height, so the rows below stay
                // aligned.
                child.setVisibility(INVISIBLE);
            }
        }
        updateScroll();
    }

    private void updateScroll() {
        // Scrolls past the spare top row; a positive offset scrolls less, which brings the row
        // above down into view. Example: with itemHeight 80 and offset 30, scrollY is 50.
        scrollTo(0, itemHeight - scrollingOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly visibleItems rows plus padding, whatever the parent
        // allows.
        int height = visibleItems * itemHeight + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getScrollY is added because the canvas is already shifted by the scroll, so the lines
        // stay fixed on screen around the middle row.
        int top = getScrollY() + (visibleItems / 2) * itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepting sends every touch to this view's onTouchEvent, so the row views
        // never receive touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by the y change since the previous event. Dragging down (a positive delta)
                // brings earlier items toward the middle.
                doScroll((int) (event.getY() - lastTouchY));
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The velocity is in pixels per second. The tracker is then recycled and cleared,
                // so the next gesture obtains a fresh one.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                lastScrollerY = 0;
                justifying = false;
                // The fling runs on a separate y that starts at 0 and is bounded to plus or minus
                // the whole list height. computeScroll replays its movement through doScroll,
                // which stops it at the list ends. Resetting lastScrollerY and justifying first
                // makes the replay start at 0 and allows a new settle afterwards.
                scroller.fling(0, 0, 0, velocity, 0, 0, -itemHeight * viewAdapter.getItemsCount(), itemHeight * viewAdapter.getItemsCount());
                // Invalidating leads to computeScroll being called on the next draw, which starts
                // the replay.
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Moves the rows by delta pixels, stepping the current item each time a whole row has passed.
     */
    private void doScroll(int delta) {
        int count = viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero, so whole rows are removed from the offset in
        // both directions. Example with itemHeight 80 and currentItem 5: offset 170 gives steps 2,
        // target 3, offset 10; offset -170 gives steps -2, target 7, offset -10.
        int steps = scrollingOffset / itemHeight;
        int target = currentItem - steps;
        scrollingOffset -= steps * itemHeight;
        // No dragging past the first or the last row
        boolean clamped = false;
        if (target < 0) {
            target = 0;
            scrollingOffset = 0;
            clamped = true;
        } else if (target > count - 1) {
            target = count - 1;
            scrollingOffset = 0;
            clamped = true;
        }
        // Also catches a leftover partial offset at an end row, such as target 0 with offset 10,
        // which the range check above lets through.
        if ((target == 0 && scrollingOffset > 0) || (target == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
            clamped = true;
        }
        if (clamped) {
            // Ends a running fling or settle once it hits an end, so it does not keep pushing.
            scroller.forceFinished(true);
        }
        // changeCurrentItem rebuilds, and so scrolls, only when the index changes, so updateScroll
        // runs here to apply the new offset either way.
        changeCurrentItem(target);
        updateScroll();
    }

    @Override
    public void computeScroll() {
        if (viewAdapter == null) {
            return;
        }
        // Each frame, the Scroller's movement since the last frame is applied as a drag, and
        // another frame is requested until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            postInvalidate();
        } else if (!justifying && scrollingOffset != 0) {
            // Settle on the nearest whole row
            justifying = true;
            lastScrollerY = 0;
            // Moves to the nearer row boundary. Example with itemHeight 80: offset 50 is past
            // half, so it travels 30 more to a full row, which doScroll turns into one step;
            // offset 30 travels -30 back to 0; offset -50 travels -30 to -80.
            int distance = Math.abs(scrollingOffset) > itemHeight / 2
                    ? (scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset)
                    : -scrollingOffset;
            // The settle uses the same replay as a fling, starting from y 0 and lasting 200 ms.
            scroller.startScroll(0, 0, 0, distance, 200);
            postInvalidate();
        } else if (scroller.isFinished()) {
            // Clears the flag once the settle has finished, so a later stop can settle again.
            justifying = false;
        }
    }
}
