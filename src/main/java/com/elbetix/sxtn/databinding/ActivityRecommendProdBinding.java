/*
 * Wraps the recommended-product layout, exposing its eight child views, from the banner and web
 * view to the buy button, as public fields for screen code to fill directly. The layout binds no
 * variables or expressions: setVariable stores nothing, onFieldChange reports no change, and
 * executeBindings only clears the dirty flags. As a result, a binding pass updates no view here,
 * and the binding mainly serves as a typed lookup of the views by id.
 */
package com.elbetix.sxtn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.widget.Banner;
import com.elbetix.sxtn.widget.ListCoverVideoPlayer;
import com.elbetix.sxtn.widget.NoScrollWebView;

public class ActivityRecommendProdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final Banner bGoogsImg;
    /**
     * Holds only bit 1, set by invalidateAll; no view reads it.
     */
    private long mDirtyFlags;
    private final FrameLayout mboundView0;
    public final LinearLayout llCourse;
    public final NoScrollWebView nswContent;
    public final ListCoverVideoPlayer sgvpVideo;
    public final TextView tvBuy;
    public final TextView tvCourseContent;
    public final TextView tvIntro;
    public final TextView tvTitle;

    static {
        // Each child view is found by id and placed in slots 1 to 8; slot 0 is the root
        // FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.b_googs_img, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_intro, 3);
        sViewsWithIds.put(R.id.nsw_content, 4);
        sViewsWithIds.put(R.id.ll_course, 5);
        sViewsWithIds.put(R.id.tv_course_content, 6);
        sViewsWithIds.put(R.id.sgvp_video, 7);
        sViewsWithIds.put(R.id.tv_buy, 8);
    }

    public ActivityRecommendProdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable local fields, since nothing in this layout is watched.
        super(bindingComponent, root, 0);
        // All bits set during lookup so hasPendingBindings reports true; invalidateAll below
        // narrows this to 1.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bGoogsImg = (Banner) bindings[1];
        this.llCourse = (LinearLayout) bindings[5];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root is the only view not mapped by id, and the only one whose tag is cleared.
        this.mboundView0.setTag(null);
        this.nswContent = (NoScrollWebView) bindings[4];
        this.sgvpVideo = (ListCoverVideoPlayer) bindings[7];
        this.tvBuy = (TextView) bindings[8];
        this.tvCourseContent = (TextView) bindings[6];
        this.tvIntro = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 and requests a rebind; the pass that follows clears the bit and changes no view.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Ignores both arguments and returns true for every id, with nothing stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets mDirtyFlags to 0 under the lock, which is what turns hasPendingBindings false
     * after a rebind.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRecommendProdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecommendProdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_recommend_prod, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRecommendProdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecommendProdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the new root directly.
        return bind(inflater.inflate(R.layout.activity_recommend_prod, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRecommendProdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecommendProdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag, so a view from another layout, or one
        // with no tag, is rejected.
        if ("layout/activity_recommend_prod_0".equals(view.getTag())) {
            return new ActivityRecommendProdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
