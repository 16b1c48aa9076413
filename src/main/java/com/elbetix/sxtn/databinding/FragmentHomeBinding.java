/*
 * Provides typed fields for a layout whose LinearLayout root holds a MagicIndicator, two
 * ImageViews and a ViewPager. Views are located once in the constructor: mapBindings fills a
 * five-slot array, and each field is cast from its slot. The static inflate overloads end either
 * in DataBindingUtil.inflate or in bind, and bind refuses any root that lacks this layout's tag.
 * After construction, only mDirtyFlags changes. It is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, always under the instance lock.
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
 * Binds the home layout: the tab indicator with the search and scan icons above the pager of the home tabs.
 */
public class FragmentHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Four ids map to slots 1 to 4: magic_indicator to 1, iv_search to 2, iv_scan to 3 and
     * view_pager to 4. With the root in slot 0, the array needs 5 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.magic_indicator, 1);
        sViewsWithIds.put(R.id.iv_search, 2);
        sViewsWithIds.put(R.id.iv_scan, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    // views
    @NonNull
    public final android.widget.ImageView ivScan;
    @NonNull
    public final android.widget.ImageView ivSearch;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The pager comes from slot 4 and is final, so callers can attach an adapter to it once per
     * binding.
     */
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * super receives 0 local fields to observe, because no expression in this layout watches data.
     */
    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 4 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Fields are filled by slot index, not in slot order. For example, ivScan reads slot 3,
        // the slot that iv_scan maps to.
        this.ivScan = (android.widget.ImageView) bindings[3];
        this.ivSearch = (android.widget.ImageView) bindings[2];
        // The cast throws ClassCastException if the view with id magic_indicator is not a
        // MagicIndicator.
        this.magicIndicator = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tag is cleared after mapping, so bind on this root throws from now on.
        this.mboundView0.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[4];
        // Saves this binding on the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Runs once all five fields are assigned, setting the flag to 0x1 and requesting the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses only bit 0x1, because nothing else in the layout can be invalidated.
            mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released. The base class then schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Example: this returns true from construction until executeBindings writes 0,
                // then false until the next invalidateAll.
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
        // The binding has no observables, so it never reports that a change requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all that happens, because none of the four views has a bound
            // property.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates by layout id, using root for layout params and attaching only
        // if attachToRoot is true.
        return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from its layout_ attributes,
        // then validates the view through bind.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. A foreign view, or one already bound
        // here, triggers RuntimeException.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
