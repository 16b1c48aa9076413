/*
 * Ties the activity_order_list layout to its tab bar, swipe-refresh container and recycler view,
 * and runs the refresh cycle of a binding with no expressions. Building an instance maps the
 * tagged views into four slots, casts each into a final field, stores the binding on the root and
 * requests a first pass. That pass only clears the dirty flag. Instances come from the static
 * inflate methods or from bind on a view already tagged as this layout's root.
 */
package com.elbetix.sxtn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elbetix.sxtn.R;

/**
 * Binding of activity_order_list: status tabs, pull-to-refresh and the order list. No variables.
 */
public class ActivityOrderListBinding extends ViewDataBinding {
    /**
     * Null: no included layouts for mapBindings to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot index per view id; each must agree with the index the constructor casts from.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id below has the slot the constructor casts from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tl_tab, 1);
        sViewsWithIds.put(R.id.swl_refresh, 2);
        // Slots run 1 to 3, so four entries are needed with the root at 0.
        sViewsWithIds.put(R.id.rv_content, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvContent;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swlRefresh;
    @NonNull
    public final android.support.design.widget.TabLayout tlTab;

    public ActivityOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No variables, so no observable fields.
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, tl_tab at 1, swl_refresh at 2, rv_content at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, so a second bind on this view throws.
        this.mboundView0.setTag(null);
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[3];
        this.swlRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        this.tlTab = (android.support.design.widget.TabLayout) bindings[1];
        // Keeps this binding on the root view for later lookup from the view.
        setRootTag(root);
        // Placed after all casts so the first pass sees a finished object; replaces the all-ones
        // initial flags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so flag writes here and the reset in executeBindings do not interleave.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a binding pass rather than binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported accepted while nothing is stored; the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: no field ids are registered, so every call falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound by expression; a pass only resets the pending flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaches the inflated layout to root only when attachToRoot is true.
        return DataBindingUtil.<ActivityOrderListBinding>inflate(inflater, R.layout.activity_order_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_order_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderListBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for a null tag or any other layout's tag, quoting the tag in the message.
        if (!"layout/activity_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Reached only for a correctly tagged view, so the casts match this layout.
        return new ActivityOrderListBinding(bindingComponent, view);
    }
}
