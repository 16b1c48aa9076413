/*
 * Lays out adapter-supplied tag views left to right, wrapping to a new line when the next tag
 * would pass the padded width. setAdapter moves the data observer to the new adapter and calls
 * reloadTags, which recreates every child from the adapter and wires its click handler; each later
 * change notification rebuilds them again. onMeasure and onLayout apply the same wrap rule, so the
 * measured size matches the placement. The layout-params overrides make sure every child carries
 * the margins that both passes read. Click selection follows the checked mode as it is at click
 * time.
 */
package com.elbetix.sxtn.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.elbetix.sxtn.listener.OnTagClickListener;

/**
 * 流式标签布局：标签视图由 ListAdapter 提供，从左到右排列、放不下时换行。
 * 选中模式：0 不可选（点击只回调 OnTagClickListener），1 单选，2 多选（选中即子视图的 selected 状态）。
 */
public class FlowTagLayout extends ViewGroup {
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter adapter;
    /**
     * Defaults to not selectable. Any value other than 1 or 2 behaves like the none mode, because
     * only those two values change selection on click.
     */
    private int tagCheckedMode = FLOW_TAG_CHECKED_NONE;
    private OnTagClickListener onTagClickListener;
    /**
     * One observer is registered on the current adapter, so any data change or invalidation
     * rebuilds all tags.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }

        @Override
        public void onInvalidated() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int tagCheckedMode) {
        this.tagCheckedMode = tagCheckedMode;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter first stops its changes from rebuilding this layout after
        // it has been replaced.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Runs even when the adapter is null, which leaves the layout empty.
        reloadTags();
    }

    private void reloadTags() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so the adapter builds a fresh view for each tag on every
            // reload, and selection starts cleared unless the adapter sets it.
            View tagView = adapter.getView(i, null, this);
            // addView without params keeps the view's own params or takes the default wrap-content
            // margin params. Non-margin params are converted through checkLayoutParams, so the
            // casts in measure and layout hold.
            addView(tagView);
            tagView.setOnClickListener(v -> {
                if (tagCheckedMode == FLOW_TAG_CHECKED_SINGLE) {
                    for (int j = 0; j < getChildCount(); j++) {
                        // In single mode the clicked tag flips and every other tag is cleared, so
                        // clicking the selected tag again leaves none selected.
                        getChildAt(j).setSelected(getChildAt(j) == v && !v.isSelected());
                    }
                } else if (tagCheckedMode == FLOW_TAG_CHECKED_MULTI) {
                    v.setSelected(!v.isSelected());
                }
                if (onTagClickListener != null) {
                    // position is captured per tag at reload time, and the selection has already
                    // changed when the listener runs.
                    onTagClickListener.onItemClick(FlowTagLayout.this, v, position);
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width there is no limit, so all tags stay on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full parent spec minus padding and its own
            // margins, not against the space left on the current line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A line breaks only when it already holds a tag, so a tag wider than maxWidth still
            // gets a line of its own. Example: with maxWidth 300 and three tags 120 wide, the
            // third makes 360 > 300, so line one closes at 240 and the third tag starts line two.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last open line. With no visible children both sums stay 0 and only the
        // padding is measured.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        // x starts at the left padding, so x + childWidth > maxRight is the same test as lineWidth
        // + childWidth > width minus both paddings in onMeasure.
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside its slot. Children are top-aligned, and each line is
            // as tall as its tallest slot including vertical margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting params without margins makes ViewGroup convert them through
        // generateLayoutParams(LayoutParams), which keeps the width and height.
        return p instanceof MarginLayoutParams;
    }
}
