/*
 * Connects the activity_order_check layout to typed, final view fields and runs the data-binding
 * refresh cycle for a layout that binds no expressions. Construction maps each tagged view into a
 * 16-slot array, casts each slot into its field, then marks the binding dirty and asks for a
 * rebind. A later executeBindings pass only clears that mark. The static inflate and bind methods
 * are the only ways to build an instance, and bind refuses any view whose tag is not this layout's
 * root tag.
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
 * Binding of activity_order_check: address, goods, pay type, remark, prices and the submit button. No variables.
 */
public class ActivityOrderCheckBinding extends ViewDataBinding {
    /**
     * Null because no included layouts are registered, so mapBindings sets up none.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; the slot numbers must match
     * the indices the constructor casts from, or a field gets the wrong view or a null slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id below has the slot the constructor casts from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_no_address, 1);
        sViewsWithIds.put(R.id.rl_address, 2);
        sViewsWithIds.put(R.id.tv_address_name, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.tv_address, 5);
        sViewsWithIds.put(R.id.rv_content, 6);
        sViewsWithIds.put(R.id.rv_pay_type, 7);
        sViewsWithIds.put(R.id.tv_pay_type, 8);
        sViewsWithIds.put(R.id.tv_goods_price, 9);
        sViewsWithIds.put(R.id.tv_express_price, 10);
        sViewsWithIds.put(R.id.edt_order_remark, 11);
        sViewsWithIds.put(R.id.tv_call, 12);
        sViewsWithIds.put(R.id.tv_num, 13);
        sViewsWithIds.put(R.id.tv_order_price, 14);
        // The highest slot is 15, so with the root at slot 0 the array needs 16 entries, the count
        // the constructor passes to mapBindings.
        sViewsWithIds.put(R.id.tv_order_post_btn, 15);
    }
    // views
    @NonNull
    public final android.widget.EditText edtOrderRemark;
    /**
     * The root LinearLayout from slot 0, kept private because its only use here is clearing its
     * tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlAddress;
    @NonNull
    public final android.widget.RelativeLayout rlNoAddress;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvContent;
    /**
     * Cast from slot 7 as a RelativeLayout.
     */
    @NonNull
    public final android.widget.RelativeLayout rvPayType;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvAddressName;
    @NonNull
    public final android.widget.TextView tvCall;
    @NonNull
    public final android.widget.TextView tvExpressPrice;
    @NonNull
    public final android.widget.TextView tvGoodsPrice;
    @NonNull
    public final android.widget.TextView tvNum;
    @NonNull
    public final android.widget.TextView tvOrderPostBtn;
    @NonNull
    public final android.widget.TextView tvOrderPrice;
    @NonNull
    public final android.widget.TextView tvPayType;
    @NonNull
    public final android.widget.TextView tvPhone;

    public ActivityOrderCheckBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No variables, so no observable fields.
        super(bindingComponent, root, 0);
        // Fills 16 slots by walking the view tree under root: the root at 0 and the 15 mapped ids
        // at 1 to 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.edtOrderRemark = (android.widget.EditText) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout tag string that bind checks; after
        // this, calling bind again on the same view fails that check and throws.
        this.mboundView0.setTag(null);
        this.rlAddress = (android.widget.RelativeLayout) bindings[2];
        this.rlNoAddress = (android.widget.RelativeLayout) bindings[1];
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[6];
        this.rvPayType = (android.widget.RelativeLayout) bindings[7];
        this.tvAddress = (android.widget.TextView) bindings[5];
        this.tvAddressName = (android.widget.TextView) bindings[3];
        this.tvCall = (android.widget.TextView) bindings[12];
        this.tvExpressPrice = (android.widget.TextView) bindings[10];
        this.tvGoodsPrice = (android.widget.TextView) bindings[9];
        this.tvNum = (android.widget.TextView) bindings[13];
        this.tvOrderPostBtn = (android.widget.TextView) bindings[15];
        this.tvOrderPrice = (android.widget.TextView) bindings[14];
        this.tvPayType = (android.widget.TextView) bindings[8];
        this.tvPhone = (android.widget.TextView) bindings[4];
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Runs last, after every field is assigned, so the pass it requests finds a complete
        // object; it also replaces the all-ones starting flags with the single flag 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are read and written under the binding's own lock because a rebind request and the
        // pass that clears the flags may run on different threads.
        synchronized (this) {
            // Only flag 0 exists, so 0x1 marks the whole binding dirty.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; schedules a binding pass instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings sets the flags back to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as accepted and stores nothing, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no case to match.
        switch (localFieldId) {
        }
        // false tells the framework that the change needs no rebind.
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
    public static ActivityOrderCheckBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the component set on DataBindingUtil, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderCheckBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under root, attaching only when attachToRoot is true, and returns the binding
        // made for the layout's root.
        return DataBindingUtil.<ActivityOrderCheckBinding>inflate(inflater, R.layout.activity_order_check, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderCheckBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderCheckBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so the root's layout_ attributes are not applied
        // against a parent, then validates the tag through bind.
        return bind(inflater.inflate(R.layout.activity_order_check, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderCheckBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderCheckBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails the equals test, and the exception message
        // carries the tag found.
        if (!"layout/activity_order_check_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Construction happens only after the check, so the casts run on this layout's view tree.
        return new ActivityOrderCheckBinding(bindingComponent, view);
    }
}
