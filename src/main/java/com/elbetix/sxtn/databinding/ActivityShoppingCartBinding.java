/*
 * Exposes the cart list, the select-all check box, the total texts and the buy button of
 * activity_shopping_cart as public fields. The fields are found once, when bind or inflate reaches
 * the constructor. After mapBindings fills the slots, invalidateAll sets the one flag bit, and
 * executeBindings later clears it. Callers fill the RecyclerView and text views directly, since
 * the layout binds no expressions. All inflate overloads reach the constructor either through
 * DataBindingUtil.inflate or through bind.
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
 * Binding of activity_shopping_cart: cart rows and the bottom bar with select-all, total and the settle/delete button. No variables.
 */
public class ActivityShoppingCartBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Read by mapBindings to place each listed view in its slot of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id below has the slot the constructor casts from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_goods, 1);
        sViewsWithIds.put(R.id.cb_check, 2);
        sViewsWithIds.put(R.id.tv_sum_hint, 3);
        sViewsWithIds.put(R.id.tv_total, 4);
        sViewsWithIds.put(R.id.tv_buy, 5);
    }
    // views
    @NonNull
    public final android.widget.CheckBox cbCheck;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvGoods;
    @NonNull
    public final android.widget.TextView tvBuy;
    @NonNull
    public final android.widget.TextView tvSumHint;
    @NonNull
    public final android.widget.TextView tvTotal;

    /**
     * mDirtyFlags is declared lower in the class, but its all-ones initializer runs right after
     * the super call, before mapBindings. invalidateAll then narrows it to 0x1.
     */
    public ActivityShoppingCartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No variables, so no observable fields.
        super(bindingComponent, root, 0);
        // Six slots cover the root and five ids. For example, tv_total maps to 4, so bindings[4]
        // becomes tvTotal.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cbCheck = (android.widget.CheckBox) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root now that bind has checked it; setRootTag then stores
        // this binding on the root.
        this.mboundView0.setTag(null);
        // Casts to the support RecyclerView, so the layout must use that class for rv_goods, or
        // the cast fails with ClassCastException.
        this.rvGoods = (android.support.v7.widget.RecyclerView) bindings[1];
        this.tvBuy = (android.widget.TextView) bindings[5];
        this.tvSumHint = (android.widget.TextView) bindings[3];
        this.tvTotal = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0 under the lock and then asks the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while bit 0 is still set, which lasts from construction or invalidateAll until the next
     * pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id even though nothing is assigned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local field ids, so every call falls straight through to false.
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
    public static ActivityShoppingCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component and hands off to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShoppingCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the cart layout into root and returns this binding type for it.
        return DataBindingUtil.<ActivityShoppingCartBinding>inflate(inflater, R.layout.activity_shopping_cart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShoppingCartBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as the two-argument form, but with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShoppingCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against a parent,
        // then checks and binds the view through bind.
        return bind(inflater.inflate(R.layout.activity_shopping_cart, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityShoppingCartBinding bind(@NonNull android.view.View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShoppingCartBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException showing the tag found unless the view carries the shopping
        // cart root tag. A null tag also fails.
        if (!"layout/activity_shopping_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Runs the constructor, which maps the views and schedules the first pass.
        return new ActivityShoppingCartBinding(bindingComponent, view);
    }
}
