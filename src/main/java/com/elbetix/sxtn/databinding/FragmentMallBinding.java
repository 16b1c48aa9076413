/*
 * Wraps the inflated mall layout and exposes its search field, cart icon, badge, card banner,
 * category row container and goods list as public fields. The constructor reads each view from a
 * fixed slot in one tree walk, then marks the binding dirty. The later rebind only clears the
 * flag, because nothing in the layout is bound to data. Instances come from the inflate or bind
 * factories.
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
 * Binds the mall home layout: search field, cart icon with its badge, card banner, category rows and goods grid.
 */
public class FragmentMallBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.res_search_et, 1);
        sViewsWithIds.put(R.id.iv_shopping_cart, 2);
        // For example, bv_shopping_count takes slot 3, and the constructor casts bindings[3] to
        // BadgeView for bvShoppingCount. Changing a slot number here moves which view each cast
        // receives.
        sViewsWithIds.put(R.id.bv_shopping_count, 3);
        sViewsWithIds.put(R.id.cb_banner, 4);
        sViewsWithIds.put(R.id.ll_type_content, 5);
        sViewsWithIds.put(R.id.rv_content, 6);
    }

    // views
    @NonNull
    public final com.elbetix.sxtn.widget.BadgeView bvShoppingCount;
    @NonNull
    public final com.bellebex.cardbanner.CardBanner cbBanner;
    @NonNull
    public final android.widget.ImageView ivShoppingCart;
    @NonNull
    public final android.widget.LinearLayout llTypeContent;
    /**
     * The root has no entry in the id table and stays private. Callers reach it through the base
     * class's root accessor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.EditText resSearchEt;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvContent;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentMallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed here means no observed fields, consistent with onFieldChange returning
        // false.
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 6 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bvShoppingCount = (com.elbetix.sxtn.widget.BadgeView) bindings[3];
        this.cbBanner = (com.bellebex.cardbanner.CardBanner) bindings[4];
        this.ivShoppingCart = (android.widget.ImageView) bindings[2];
        this.llTypeContent = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the marker tag stops this root from passing bind's tag check a second time.
        this.mboundView0.setTag(null);
        this.resSearchEt = (android.widget.EditText) bindings[1];
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[6];
        setRootTag(root);
        // Sets one dirty bit and schedules executeBindings, so the binding starts out pending.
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
            // Checks the flag under the lock that its writers hold, so a clear made by
            // executeBindings is seen here.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view property depends on a variable.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root when attachToRoot is true and returns the
        // binding for the new view.
        return DataBindingUtil.<FragmentMallBinding>inflate(inflater, R.layout.fragment_mall, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout_ attributes are ignored until the view is
        // attached.
        return bind(inflater.inflate(R.layout.fragment_mall, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The match must be exact. A different layout's tag, or the null left by an earlier bind,
        // leads to a RuntimeException naming the tag.
        if (!"layout/fragment_mall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMallBinding(bindingComponent, view);
    }
}
