/*
 * Binds the views of the activity_password layout to public fields and lets callers create the
 * binding either by inflating the layout or by wrapping an already inflated view. The id table
 * gives seven views slots 1 to 7, and the constructor fills and casts an 8-slot array built by
 * mapBindings. A single dirty flag, guarded by the instance lock, is set by invalidateAll and
 * cleared by executeBindings without touching any view.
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

public class ActivityPasswordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers for mapBindings; slot 0 is the root, which is why the constructor sizes the
        // array at 8. For example, R.id.btn_confirm is 5, so bindings[5] is cast to Button for
        // btnConfirm.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_register, 1);
        sViewsWithIds.put(R.id.edt_psw, 2);
        sViewsWithIds.put(R.id.ll_register_psw, 3);
        sViewsWithIds.put(R.id.edt_psw_sec, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
        sViewsWithIds.put(R.id.tv_tips, 7);
    }

    // views
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final EditText edtPsw;
    @NonNull
    public final EditText edtPswSec;
    @NonNull
    public final LinearLayout llRegister;
    @NonNull
    public final LinearLayout llRegisterPsw;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvTips;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnConfirm = (Button) bindings[5];
        this.edtPsw = (EditText) bindings[2];
        this.edtPswSec = (EditText) bindings[4];
        this.llRegister = (LinearLayout) bindings[1];
        this.llRegisterPsw = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag checked in bind, so this view cannot be passed to bind a second
        // time.
        this.mboundView0.setTag(null);
        this.tvCancel = (TextView) bindings[6];
        this.tvTips = (TextView) bindings[7];
        setRootTag(root);
        // Requests the first rebind; until it runs, the flag stays nonzero.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId without storing it, since no field here holds a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting under the lock keeps a concurrent invalidateAll from interleaving with the
        // reset; no view is changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPasswordBinding>inflate(inflater, R.layout.activity_password, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_password, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view that is not the root of activity_password, or whose tag an earlier
        // binding already cleared.
        if (!"layout/activity_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPasswordBinding(bindingComponent, view);
    }
}
