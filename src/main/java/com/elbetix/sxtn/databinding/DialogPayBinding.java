/*
 * Holds the pay dialog's views: close icon, price text, two payment method rows each with its own
 * check box, and the pay button. The constructor fills eight slots from one mapBindings walk,
 * after bind has checked the root tag or DataBindingUtil.inflate has created the view. Nothing
 * here links the two check boxes to each other or to their rows; callers wire that through the
 * public fields. One dirty bit is set at construction and cleared by the first pass, which binds
 * nothing.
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
 * Binding of dialog_pay: price, close button, the Alipay and WeChat rows with their check boxes, and the pay button. No variables.
 */
public class DialogPayBinding extends ViewDataBinding {
    /**
     * Null, since dialog_pay includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table shared by all instances; slots 1 to 7 follow the order of the puts below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id below has the slot the constructor casts from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close_btn, 1);
        sViewsWithIds.put(R.id.tv_price, 2);
        sViewsWithIds.put(R.id.rl_alipay, 3);
        sViewsWithIds.put(R.id.cb_alipay, 4);
        sViewsWithIds.put(R.id.rl_wechat, 5);
        sViewsWithIds.put(R.id.cb_wechat, 6);
        sViewsWithIds.put(R.id.tv_to_pay, 7);
    }
    // views
    @NonNull
    public final android.widget.CheckBox cbAlipay;
    @NonNull
    public final android.widget.CheckBox cbWechat;
    @NonNull
    public final android.widget.ImageView ivCloseBtn;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlAlipay;
    @NonNull
    public final android.widget.RelativeLayout rlWechat;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvToPay;

    /**
     * mDirtyFlags, declared below, is set to all ones right after the super call; invalidateAll at
     * the end of this constructor sets it to 0x1.
     */
    public DialogPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No variables, so no observable fields.
        super(bindingComponent, root, 0);
        // Eight slots: the root and seven ids. For example, cb_wechat maps to 6, so bindings[6]
        // becomes cbWechat.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cbAlipay = (android.widget.CheckBox) bindings[4];
        this.cbWechat = (android.widget.CheckBox) bindings[6];
        this.ivCloseBtn = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after bind's check; setRootTag then attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
        // The two row views must be RelativeLayouts in the layout, or these casts fail.
        this.rlAlipay = (android.widget.RelativeLayout) bindings[3];
        this.rlWechat = (android.widget.RelativeLayout) bindings[5];
        this.tvPrice = (android.widget.TextView) bindings[2];
        this.tvToPay = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0 under the lock, then asks the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true until a pass has run since construction or the last invalidateAll.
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
     * Returns true for any id, though nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so the switch matches nothing and false is returned.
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
    public static DialogPayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component and hands off to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogPayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates dialog_pay into root and returns its binding.
        return DataBindingUtil.<DialogPayBinding>inflate(inflater, R.layout.dialog_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogPayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as the two-argument form, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogPayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and nothing attached, then checks and binds the view through
        // bind.
        return bind(inflater.inflate(R.layout.dialog_pay, null, false), bindingComponent);
    }
    @NonNull
    public static DialogPayBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogPayBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException that reports the tag found unless the view carries the
        // dialog_pay root tag. An untagged view fails too.
        if (!"layout/dialog_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Builds the binding: eight views are mapped and the first pass is scheduled.
        return new DialogPayBinding(bindingComponent, view);
    }
}
