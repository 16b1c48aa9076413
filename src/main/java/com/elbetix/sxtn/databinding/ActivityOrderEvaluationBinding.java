/*
 * Links the activity_order_evaluation layout to its save button and recycler view and keeps the
 * data-binding refresh cycle for a layout with no bound expressions. The constructor maps tagged
 * views into three slots, casts them into final fields and then requests a first rebind. That
 * pass, executeBindings, only clears the pending flag. Static inflate and bind methods create
 * instances, and bind rejects any view not tagged as this layout's root.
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
 * Binding of activity_order_evaluation: the goods to rate and the save button (clicked through android:onClick). No variables.
 */
public class ActivityOrderEvaluationBinding extends ViewDataBinding {
    /**
     * No included layouts are registered, so mapBindings sets up none.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot index; these indices are the ones the constructor casts from.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id below has the slot the constructor casts from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_content, 1);
        // Slot 2 is the last, so with the root at 0 the array from mapBindings needs 3 entries.
        sViewsWithIds.put(R.id.btn_save, 2);
    }
    // views
    @NonNull
    public final android.widget.Button btnSave;
    /**
     * Root LinearLayout from slot 0, private since its only use is clearing its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvContent;

    public ActivityOrderEvaluationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No variables, so no observable fields.
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, rv_content at 1, btn_save at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnSave = (android.widget.Button) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag string from the root; a later bind on this same view then fails
        // the tag check and throws.
        this.mboundView0.setTag(null);
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[1];
        // Attaches this binding to the root so it can be found from the view afterwards.
        setRootTag(root);
        // Last step, so the requested pass sees every field set; it also turns the all-ones
        // starting flags into 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which rebind requests and binding passes both touch.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a binding pass instead of running one at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the one the constructor leaves, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported accepted and nothing is kept, as the layout has no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observed fields, so no change ever asks for a rebind.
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
    public static ActivityOrderEvaluationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // May pass a null component when none was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderEvaluationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under root, attached only when attachToRoot is true.
        return DataBindingUtil.<ActivityOrderEvaluationBinding>inflate(inflater, R.layout.activity_order_evaluation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderEvaluationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderEvaluationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_order_evaluation, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderEvaluationBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderEvaluationBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails here; the message shows the tag found.
        if (!"layout/activity_order_evaluation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderEvaluationBinding(bindingComponent, view);
    }
}
