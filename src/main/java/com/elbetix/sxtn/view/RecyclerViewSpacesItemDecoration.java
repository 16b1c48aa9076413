/*
 * Gives every RecyclerView item the same fixed pixel offsets, which RecyclerView asks for per
 * child through getItemOffsets during layout.
 */
package com.elbetix.sxtn.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距：每一项四周留出给定的像素（左、上、右、下）
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public RecyclerViewSpacesItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own offset, so the gap between two stacked rows is
        // bottom plus top; for example, 10 and 10 give 20 px.
        outRect.set(left, top, right, bottom);
    }
}
