/*
 * Gives typed handles to the buy dialog's cover image, current price, hint, attribute container
 * and buy button. They are resolved in one mapBindings walk when bind or inflate builds the
 * binding. The container llSkuAttr is exposed as a plain LinearLayout, so callers can add child
 * views to it themselves. Its dirty bit is set at construction and cleared by the first pass,
 * which binds nothing.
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
 * Binding of dialog_buy_course: cover, price, one view_sku_attr group per attribute, hint and the buy button. No variables.
 */
public class DialogBuyCourseBinding extends ViewDataBinding {
    /**
     * Null: the dialog layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Used by mapBindings to find each listed view; one shared table serves all instances.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id below has the slot the constructor casts from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_course_img, 1);
        sViewsWithIds.put(R.id.tv_cur_price, 2);
        sViewsWithIds.put(R.id.tv_course_hint, 3);
        sViewsWithIds.put(R.id.ll_sku_attr, 4);
        sViewsWithIds.put(R.id.tv_to_buy, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivCourseImg;
    @NonNull
    public final android.widget.LinearLayout llSkuAttr;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvCourseHint;
    @NonNull
    public final android.widget.TextView tvCurPrice;
    @NonNull
    public final android.widget.TextView tvToBuy;

    /**
     * The all-ones initializer of mDirtyFlags, declared further down, runs right after the super
     * call; invalidateAll then sets it to 0x1.
     */
    public DialogBuyCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No variables, so no observable fields.
        super(bindingComponent, root, 0);
        // Six slots: the root plus five ids. For example, ll_sku_attr maps to 4, so bindings[4]
        // becomes llSkuAttr.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivCourseImg = (android.widget.ImageView) bindings[1];
        this.llSkuAttr = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag that bind validated; setRootTag then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.tvCourseHint = (android.widget.TextView) bindings[3];
        this.tvCurPrice = (android.widget.TextView) bindings[2];
        this.tvToBuy = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0 under the lock, then requests a pass from the base class.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true until executeBindings has cleared the bit.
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
     * Any id yields true, though no variable is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An empty switch: with no observed fields, every id reaches the false return.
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
    public static DialogBuyCourseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Adds the default component, then calls the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBuyCourseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates dialog_buy_course into root and returns its binding.
        return DataBindingUtil.<DialogBuyCourseBinding>inflate(inflater, R.layout.dialog_buy_course, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogBuyCourseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same path as the two-argument form, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBuyCourseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, which suits dialog content that is given a parent later, then
        // binds the view.
        return bind(inflater.inflate(R.layout.dialog_buy_course, null, false), bindingComponent);
    }
    @NonNull
    public static DialogBuyCourseBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBuyCourseBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException quoting the tag found unless the view carries the
        // dialog_buy_course root tag. A null tag fails as well.
        if (!"layout/dialog_buy_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the five views and schedules the first pass.
        return new DialogBuyCourseBinding(bindingComponent, view);
    }
}
