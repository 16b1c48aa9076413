/*
 * Gives the password-setup screen typed access to its two password inputs, its submit button and
 * its go-home text, leaving callers to read the inputs and handle clicks. The static factories
 * reach the constructor, which casts each view out of the mapped slot array, stores this binding
 * on the root and queues one pass. No variable is bound, so the dirty flags only mark that pass as
 * pending until executeBindings clears them.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbetix.sxtn.R;

/**
 * Binds activity_init_psw: the new password twice, submit, and skip to home.
 */
public class ActivityInitPswBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow the order of these puts; the constructor reads the same indices, so
        // changing one means changing both.
        sViewsWithIds.put(R.id.edt_psw, 1);
        sViewsWithIds.put(R.id.edt_psw_sec, 2);
        sViewsWithIds.put(R.id.btn_submit, 3);
        sViewsWithIds.put(R.id.tv_go_home, 4);
    }

    // views
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText edtPsw;
    @NonNull
    public final EditText edtPswSec;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvGoHome;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityInitPswBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids above. The count must stay one past the highest
        // slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // btn_submit sits at slot 3 even though its field comes first; the fields are ordered by
        // name, not by slot.
        this.btnSubmit = (Button) bindings[3];
        this.edtPsw = (EditText) bindings[1];
        this.edtPswSec = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag matched by bind() is cleared once the slots are mapped.
        this.mboundView0.setTag(null);
        this.tvGoHome = (TextView) bindings[4];
        // Makes this binding findable from the root view through DataBindingUtil.
        setRootTag(root);
        // Moves the flags from all ones to 0x1 and schedules the pass.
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
            // Pending from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Without variables, any id is accepted and discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists (super was given 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // nothing is bound in this layout
    }

    @NonNull
    public static ActivityInitPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInitPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the parent through DataBindingUtil, which binds the inflated root.
        return DataBindingUtil.<ActivityInitPswBinding>inflate(inflater, R.layout.activity_init_psw, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInitPswBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInitPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then binds through the tag check.
        return bind(inflater.inflate(R.layout.activity_init_psw, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityInitPswBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInitPswBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag, including an untagged view, throws with
        // that tag in the message.
        if (!"layout/activity_init_psw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInitPswBinding(bindingComponent, view);
    }
}
