/*
 * Maps the three views of an attribute group by id and exposes them as public fields, which
 * callers fill directly. The dirty field starts with every bit set; invalidateAll, run from the
 * constructor, replaces that with 0x1; executeBindings clears it, after which hasPendingBindings
 * reports false. The static inflate methods reach the constructor either through DataBindingUtil
 * or through bind, which first checks the root tag.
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
 * Binding of view_sku_attr: one attribute group (divider, name, value radio group) of a SKU dialog. No variables.
 */
public class ViewSkuAttrBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id below has the slot the constructor casts from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_divider, 1);
        sViewsWithIds.put(R.id.tv_attr_name, 2);
        // The group is slot 3, the highest of the four slots the constructor asks mapBindings for;
        // a new id needs a larger count there.
        sViewsWithIds.put(R.id.nlrg_radio_group, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.elbetix.sxtn.widget.NewLineRadioGroup nlrgRadioGroup;
    @NonNull
    public final android.widget.TextView tvAttrName;
    @NonNull
    public final android.view.View vDivider;

    public ViewSkuAttrBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No variables, so no observable fields.
        super(bindingComponent, root, 0);
        // The 4 is the root plus three ids; the array is sized by this count, so it must cover the
        // highest slot in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared here, and setRootTag below attaches this binding to it
        // instead.
        this.mboundView0.setTag(null);
        this.nlrgRadioGroup = (com.elbetix.sxtn.widget.NewLineRadioGroup) bindings[3];
        this.tvAttrName = (android.widget.TextView) bindings[2];
        this.vDivider = (android.view.View) bindings[1];
        setRootTag(root);
        // Runs after the field initializer for mDirtyFlags, even though that field is declared
        // further down, so the all-ones start value is replaced by 0x1 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag in use and just marks a pending pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass has cleared the flag.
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
    public static ViewSkuAttrBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSkuAttrBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_sku_attr and builds this binding for it, attaching to root
        // only when attachToRoot is true.
        return DataBindingUtil.<ViewSkuAttrBinding>inflate(inflater, R.layout.view_sku_attr, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewSkuAttrBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSkuAttrBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root tag check in bind still runs before construction.
        return bind(inflater.inflate(R.layout.view_sku_attr, null, false), bindingComponent);
    }
    @NonNull
    public static ViewSkuAttrBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSkuAttrBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with no tag, is rejected here, and the tag
        // it does carry goes into the message.
        if (!"layout/view_sku_attr_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSkuAttrBinding(bindingComponent, view);
    }
}
