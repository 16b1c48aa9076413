/*
 * Vertical scaling effect for RecyclerView children, where the constructor's ratio sets how fast
 * the scale falls as the horizontal offset grows.
 */
package com.bellebex.cardbanner.mode;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScaleYTransformer implements BaseTransformer {
    private float mScaleRatio = 0.001f;

    public ScaleYTransformer(float scaleRatio) {
        mScaleRatio = scaleRatio;
    }

    // Shrinks the view vertically the further it sits from the centered position
    public void applyToView(View view, RecyclerView recyclerView) {
        float widthFactor = 0.9f;
        float viewWidth = view.getWidth() * widthFactor;
        float parentWidth = recyclerView.getWidth() * widthFactor;
        int left = (int) view.getX();
        // Offset is the distance of the left edge from where a centered view would start, divided
        // by 10; for example view 200, parent 1000 and x 460 give (460 - 360) / 10 = 10, so a
        // ratio of 0.001 yields scale 0.99.
        float offset = ((left - (parentWidth - viewWidth) / 2) / 10);

        float scale = 1f - Math.abs(offset) * mScaleRatio;
        ViewCompat.setScaleY(view, scale);
    }
}
