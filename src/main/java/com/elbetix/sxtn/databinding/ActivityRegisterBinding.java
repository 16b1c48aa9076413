/*
 * Wires the register screen's phone and verification-code EditTexts to a RegisterVm in both
 * directions. From model to view, setRegisterVm or a property-change callback routed through
 * onFieldChange and onChangeRegisterVm sets bits in mDirtyFlags. executeBindings later reads and
 * clears those bits, calls only the getters whose masks match, and pushes the values into the
 * EditTexts. From view to model, two InverseBindingListeners are attached on a full-refresh pass
 * and copy typed text back through setMobile and setCode. The static inflate and bind factories
 * are the entry points, and bind refuses any root whose tag does not match this layout.
 */
package com.elbetix.sxtn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbetix.sxtn.BR;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.viewmodel.RegisterVm;

/**
 * Binds activity_register to a RegisterVm. Only the phone and code fields carry data; the other
 * views are exposed as references. Dirty bits: 1 means the view model was replaced or all its
 * properties changed, 2 means mobile, 4 means code, and 8 means a full refresh.
 */
public class ActivityRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of the unbound views to their slots, 3 to 13, in the array built by
     * mapBindings. Slots 0 to 2 hold the root and the two bound EditTexts, whose tags the
     * constructor clears after lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final EditText edtCode;
    private InverseBindingListener edtCodeandroidTextAttrChanged;
    @NonNull
    public final EditText edtPhone;
    private InverseBindingListener edtPhoneandroidTextAttrChanged;
    @NonNull
    public final EditText edtPsw;
    @NonNull
    public final EditText edtPswSec;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final LinearLayout llLoginCode;
    @NonNull
    public final LinearLayout llNext;
    @NonNull
    public final LinearLayout llRegister;
    @NonNull
    public final LinearLayout llRegisterPsw;
    /**
     * Bit set of pending refresh work, read and cleared under the instance lock by
     * executeBindings; zero means nothing is pending.
     */
    private long mDirtyFlags;
    /**
     * May be null; the next pass then sets both fields to null text, and edits typed into them are
     * dropped.
     */
    @Nullable
    private RegisterVm mRegisterVm;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvGoLogin;
    @NonNull
    public final TextView tvVerifyCode;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.ll_next, 4);
        sViewsWithIds.put(R.id.ll_login_code, 5);
        sViewsWithIds.put(R.id.tv_verify_code, 6);
        sViewsWithIds.put(R.id.btn_next, 7);
        sViewsWithIds.put(R.id.ll_register, 8);
        sViewsWithIds.put(R.id.edt_psw, 9);
        sViewsWithIds.put(R.id.ll_register_psw, 10);
        sViewsWithIds.put(R.id.edt_psw_sec, 11);
        sViewsWithIds.put(R.id.btn_register, 12);
        sViewsWithIds.put(R.id.tv_go_login, 13);
    }

    public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable local fields. Id 0 is the view model, which matches
        // the registration in setRegisterVm and the switch in onFieldChange.
        super(bindingComponent, root, 1);
        // Reads edtCode's current text and passes it to setCode on whichever model is set at that
        // moment, so replacing the model later needs no new listener. With no model the edit is
        // ignored.
        this.edtCodeandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityRegisterBinding.this.edtCode);
                boolean registerVmJavaLangObjectNull = false;
                RegisterVm registerVm = ActivityRegisterBinding.this.mRegisterVm;
                if (registerVm != null) {
                    registerVmJavaLangObjectNull = true;
                }
                if (registerVmJavaLangObjectNull) {
                    registerVm.setCode(callbackArg_0);
                }
            }
        };
        // Same pattern for the phone field, writing through setMobile.
        this.edtPhoneandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityRegisterBinding.this.edtPhone);
                boolean registerVmJavaLangObjectNull = false;
                RegisterVm registerVm = ActivityRegisterBinding.this.mRegisterVm;
                if (registerVm != null) {
                    registerVmJavaLangObjectNull = true;
                }
                if (registerVmJavaLangObjectNull) {
                    registerVm.setMobile(callbackArg_0);
                }
            }
        };
        // Overwritten by invalidateAll() at the end of the constructor, which leaves only bit 8.
        this.mDirtyFlags = -1;
        // Builds a 14-slot view array from the root. Slots 0 to 2 come from the layout's binding
        // tags and slots 3 to 13 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnNext = (Button) bindings[7];
        this.btnRegister = (Button) bindings[12];
        this.edtCode = (EditText) bindings[2];
        // The binding tag was only needed for the lookup in mapBindings.
        this.edtCode.setTag(null);
        this.edtPhone = (EditText) bindings[1];
        this.edtPhone.setTag(null);
        this.edtPsw = (EditText) bindings[9];
        this.edtPswSec = (EditText) bindings[11];
        this.ivLogo = (ImageView) bindings[3];
        this.llLoginCode = (LinearLayout) bindings[5];
        this.llNext = (LinearLayout) bindings[4];
        this.llRegister = (LinearLayout) bindings[8];
        this.llRegisterPsw = (LinearLayout) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvGoLogin = (TextView) bindings[13];
        this.tvVerifyCode = (TextView) bindings[6];
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Schedules the first pass with bit 8, which reads both properties and installs the text
        // watchers.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 8 rather than OR-ing them in. Bit 8 is in every mask that
     * executeBindings tests, so the next pass refreshes both fields and attaches the watchers
     * again.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, for example after setRegisterVm until the scheduled pass runs.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Any id other than registerVm returns false and leaves the binding
     * unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.registerVm == variableId) {
            setRegisterVm((RegisterVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRegisterVm(@Nullable RegisterVm RegisterVm) {
        // Moves the property-change listener for local field 0 onto the new model before the field
        // is assigned. Bit 1 then makes the next pass read both getters again.
        updateRegistration(0, RegisterVm);
        this.mRegisterVm = RegisterVm;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that its registerVm variable changed.
        notifyPropertyChanged(BR.registerVm);
        super.requestRebind();
    }

    @Nullable
    public RegisterVm getRegisterVm() {
        return this.mRegisterVm;
    }

    /**
     * Receives change events from registered observables. Local id 0 is the view model; any other
     * id reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRegisterVm((RegisterVm) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRegisterVm(RegisterVm RegisterVm, int fieldId) {
        // _all means all properties changed, so it sets bit 1, which both the mobile mask and
        // the code mask contain. Unknown field ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.mobile) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != BR.code) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    /**
     * Worked example: after BR.mobile fires, the flags are 2. 2 & 0xf is nonzero, and 2 & 0xb is
     * nonzero, so getMobile is read. 2 & 0xd is zero, so getCode is skipped, and only edtPhone's
     * text is set.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so bits set by a change that arrives
            // mid-pass survive for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String registerVmMobile = null;
        RegisterVm registerVm = this.mRegisterVm;
        String registerVmCode = null;
        // 0xf covers all four bits; if none is set, nothing is read from the model.
        if ((0xfL & dirtyFlags) != 0) {
            // 0xb is bits 1, 2 and 8: a new model, a mobile change or a full refresh. With a null
            // model registerVmMobile stays null, so the field gets null text.
            if ((0xbL & dirtyFlags) != 0 && registerVm != null) {
                registerVmMobile = registerVm.getMobile();
            }
            // 0xd is bits 1, 4 and 8, the counterpart for the code field.
            if ((0xdL & dirtyFlags) != 0 && registerVm != null) {
                registerVmCode = registerVm.getCode();
            }
        }
        if ((0xdL & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.edtCode, registerVmCode);
        }
        // flag 8 is only set by invalidateAll(): install the two-way text watchers once
        if ((8L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edtCode, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.edtCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtPhone, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.edtPhoneandroidTextAttrChanged);
        }
        // Uses the same mask as the mobile read, so every value read above is written to the view
        // here.
        if ((0xbL & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.edtPhone, registerVmMobile);
        }
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding class registered for it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then binds the new root.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this exact layout tag is accepted. Any other tag, including none,
        // reaches the RuntimeException below.
        if ("layout/activity_register_0".equals(view.getTag())) {
            return new ActivityRegisterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
