/*
 * A tap changes the selection without telling anyone: unlike the library, this stub has no
 * tag-click or select listener, so callers must read the choice through getSelectedList().
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for com.zhy.view.flowlayout.TagFlowLayout: a FlowLayout of the adapter's tags, where a
 * tap selects or unselects a tag, up to maxSelectCount at once (with a limit of one, a tap on
 * another tag moves the selection). A selected tag's view is in the checked and selected state.
 */
public class TagFlowLayout extends FlowLayout {
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** -1 (the default) means no limit. */
    public void setMaxSelectCount(int count) {
        if (mSelectedView.size() > count && count >= 0) {
            mSelectedView.clear();
            refreshChecked();
        }
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // The selection always starts empty here, whereas the library first selects the positions
        // its adapter was given through setSelectedList, which this stub's TagAdapter lacks.
        mSelectedView.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            TagView wrapper = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                wrapper.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) lp));
                tagView.setLayoutParams(new FrameLayout.LayoutParams(lp.width, lp.height));
            } else {
                wrapper.setLayoutParams(generateDefaultLayoutParams());
            }
            wrapper.addView(tagView);
            final int position = i;
            wrapper.setOnClickListener(v -> toggle(position));
            addView(wrapper);
        }
    }

    private void toggle(int position) {
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            mSelectedView.clear();
            mSelectedView.add(position);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            mSelectedView.add(position);
        }
        refreshChecked();
    }

    private void refreshChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setChecked(mSelectedView.contains(i));
        }
    }

    /** The frame around each tag view; its checked state is passed down to the tag view. */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECK_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked == checked) return;
            this.checked = checked;
            setSelected(checked);
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (checked) mergeDrawableStates(states, CHECK_STATE);
            return states;
        }
    }
}
