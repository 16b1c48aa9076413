/*
 * Contract for adjusting a child view based on its place within a RecyclerView.
 */
package com.bellebex.cardbanner.mode;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface BaseTransformer {
    void applyToView(View view, RecyclerView recyclerView);
}
