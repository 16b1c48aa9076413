/*
 * Gives typed fields for the root FrameLayout and nine further views of the view_image_thumbnail
 * layout. The nine are located by resource id through sViewsWithIds. No data is bound, so there
 * are no variables or observed slots, and executeBindings only clears the dirty flag. Instances
 * come from the static inflate and bind factories, which check the root's tag first.
 */
package com.elbetix.sxtn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elbetix.sxtn.R;

public class ViewImageThumbnailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vp_content, 1);
        sViewsWithIds.put(R.id.iv_default, 2);
        sViewsWithIds.put(R.id.fl_thumbnail_content, 3);
        sViewsWithIds.put(R.id.fl_list_layout, 4);
        sViewsWithIds.put(R.id.rv_thumbnail_list, 5);
        sViewsWithIds.put(R.id.iv_large_thumbnail, 6);
        sViewsWithIds.put(R.id.rl_full_layout, 7);
        sViewsWithIds.put(R.id.iv_full_back_btn, 8);
        sViewsWithIds.put(R.id.tv_full_title, 9);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout flListLayout;
    @NonNull
    public final android.widget.FrameLayout flThumbnailContent;
    @NonNull
    public final android.widget.ImageView ivDefault;
    @NonNull
    public final android.widget.ImageView ivFullBackBtn;
    @NonNull
    public final android.widget.ImageView ivLargeThumbnail;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlFullLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvThumbnailList;
    @NonNull
    public final android.widget.TextView tvFullTitle;
    @NonNull
    public final android.support.v4.view.ViewPager vpContent;

    public ViewImageThumbnailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since nothing in this layout is bound to a model.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.flListLayout = (android.widget.FrameLayout) bindings[4];
        this.flThumbnailContent = (android.widget.FrameLayout) bindings[3];
        this.ivDefault = (android.widget.ImageView) bindings[2];
        this.ivFullBackBtn = (android.widget.ImageView) bindings[8];
        this.ivLargeThumbnail = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root has its binding tag cleared; the other views are found by id.
        this.mboundView0.setTag(null);
        this.rlFullLayout = (android.widget.RelativeLayout) bindings[7];
        this.rvThumbnailList = (android.support.v7.widget.RecyclerView) bindings[5];
        this.tvFullTitle = (android.widget.TextView) bindings[9];
        this.vpContent = (android.support.v4.view.ViewPager) bindings[1];
        setRootTag(root);
        // Sets the single flag bit, so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to update, so the pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ViewImageThumbnailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewImageThumbnailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewImageThumbnailBinding>inflate(inflater, R.layout.view_image_thumbnail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewImageThumbnailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewImageThumbnailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.view_image_thumbnail, null, false), bindingComponent);
    }
    @NonNull
    public static ViewImageThumbnailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewImageThumbnailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the tag "layout/view_image_thumbnail_0" causes a RuntimeException that
        // includes the tag it had.
        if (!"layout/view_image_thumbnail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewImageThumbnailBinding(bindingComponent, view);
    }
}
