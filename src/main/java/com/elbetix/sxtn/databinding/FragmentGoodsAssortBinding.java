/*
 * Ties a layout whose root is a LinearLayout to typed fields for its description TextView and its
 * ListCoverVideoPlayer. The static inflate overloads produce the view tree either through
 * DataBindingUtil.inflate or through bind. bind accepts only a root tagged for this layout and
 * then runs the constructor. The constructor maps the tree once into three slots, casts them into
 * fields and sets the dirty flag. Because the layout binds no variables, rebinding only clears
 * that flag, and the flag is guarded by the instance lock.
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

import com.elbetix.sxtn.R;

/**
 * Binds the goods' related-course page: the description above the video player.
 */
public class FragmentGoodsAssortBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 1 is tv_assort_desc and slot 2 is lcvp_assort_video. Adding the root gives the 3 slots
     * passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_assort_desc, 1);
        sViewsWithIds.put(R.id.lcvp_assort_video, 2);
    }

    // views
    @NonNull
    public final com.elbetix.sxtn.widget.ListCoverVideoPlayer lcvpAssortVideo;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvAssortDesc;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * super gets 0 observed local fields, which matches an onFieldChange that always returns
     * false.
     */
    public FragmentGoodsAssortBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 2 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The cast into ListCoverVideoPlayer throws ClassCastException if the view with id
        // lcvp_assort_video in the layout has another type.
        this.lcvpAssortVideo = (com.elbetix.sxtn.widget.ListCoverVideoPlayer) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared only after mapBindings has used it. From then on, bind on this root
        // throws instead of creating a second binding.
        this.mboundView0.setTag(null);
        this.tvAssortDesc = (android.widget.TextView) bindings[1];
        // Stores the binding on the root so DataBindingUtil.getBinding returns this instance for
        // that view.
        setRootTag(root);
        // Placed after every field is assigned, so the rebind it requests never sees a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constant 0x1 replaces the initial -1L, in which all 64 bits are set. Either
            // value counts as pending.
            mDirtyFlags = 0x1L;
        }
        // Requested outside the synchronized block, so the scheduling done by the base class does
        // not run while holding this lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: after the constructor, mDirtyFlags is 0x1 and this returns true. After
            // executeBindings, it is 0 and this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the complete rebind, because no expression writes to the text view
            // or the player.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentGoodsAssortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGoodsAssortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root gives the layout params, and the view is attached to it only when attachToRoot is
        // true.
        return DataBindingUtil.<FragmentGoodsAssortBinding>inflate(inflater, R.layout.fragment_goods_assort, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGoodsAssortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGoodsAssortBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated detached, with no parent, so the root element's layout_ attributes
        // are not applied. bind then validates it.
        return bind(inflater.inflate(R.layout.fragment_goods_assort, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentGoodsAssortBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGoodsAssortBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. A foreign view, or a root that a
        // constructor has already cleared, is rejected.
        if (!"layout/fragment_goods_assort_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGoodsAssortBinding(bindingComponent, view);
    }
}
