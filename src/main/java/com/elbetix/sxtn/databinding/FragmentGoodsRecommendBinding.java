/*
 * Binds a layout whose root is a RelativeLayout holding one RecyclerView to typed fields, so the
 * list is reached without view lookups. The static inflate overloads reach the constructor either
 * through DataBindingUtil.inflate or through bind, which first checks the root's layout tag.
 * During construction, mapBindings fills a two-slot array, and the fields are cast from it. The
 * only mutable state is mDirtyFlags, which is set on invalidation and cleared by executeBindings,
 * both while holding the instance lock.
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
 * Binds the goods recommendation list.
 */
public class FragmentGoodsRecommendBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * rv_goods_recommend maps to slot 1, and the root takes slot 0, hence the slot count of 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_goods_recommend, 1);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Final and set once from slot 1. The cast throws ClassCastException if that view is not a
     * RecyclerView.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rvGoodsRecommend;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The 0 in super means no local fields are observed, in line with onFieldChange.
     */
    public FragmentGoodsRecommendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 1 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The layout's root must be a RelativeLayout, or this cast throws.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Cleared only after mapBindings has used the tag. From then on, bind rejects this root
        // rather than building a second binding over it.
        this.mboundView0.setTag(null);
        this.rvGoodsRecommend = (android.support.v7.widget.RecyclerView) bindings[1];
        // Saves the binding on the root view for later lookup through DataBindingUtil.getBinding.
        setRootTag(root);
        // Comes after every field is assigned, so the rebind it requests sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Narrows the starting value of -1L to the single bit 0x1. Both values mean a rebind
            // is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: this returns true right after construction and false once executeBindings
            // has cleared the flag.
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
        // There are no observables, so a change never requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions, resetting the flag is the whole of executeBindings.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentGoodsRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGoodsRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id and the type argument must name the same layout, or the returned binding
        // has the wrong type.
        return DataBindingUtil.<FragmentGoodsRecommendBinding>inflate(inflater, R.layout.fragment_goods_recommend, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGoodsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGoodsRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent applies no layout params to the root. The tag check in bind
        // follows.
        return bind(inflater.inflate(R.layout.fragment_goods_recommend, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentGoodsRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGoodsRecommendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view lacking this layout's root tag, such as a root that has already been bound, makes
        // this throw RuntimeException.
        if (!"layout/fragment_goods_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGoodsRecommendBinding(bindingComponent, view);
    }
}
