/*
 * Binds the activity_init_mobile layout, keeping the phone and code EditTexts in two-way sync with
 * the mobile and code properties of a RegisterVm. Dirty bits track what changed: 0x1 a new view
 * model, 0x2 mobile, 0x4 code, and 0x8 a full rebind. onChangeRegisterVm sets bits as the observed
 * view model reports changes. executeBindings reads and writes only the properties whose masks
 * match, and it installs both text watchers when bit 0x8 is set. Each watcher listener writes the
 * edited text back through setMobile or setCode. All flag updates are made under
 * synchronized(this).
 */
package com.elbetix.sxtn.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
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

import com.elbetix.sxtn.BR;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.viewmodel.RegisterVm;

public class ActivityInitMobileBinding extends android.databinding.ViewDataBinding {
    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These four views have ids but no binding expression, so they take slots 3 to 6. etPhone
        // and edtCode are found by their binding tags at slots 1 and 2.
        sViewsWithIds.put(R.id.ll_login_code, 3);
        sViewsWithIds.put(R.id.tv_verify_code, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
        sViewsWithIds.put(R.id.tv_hint, 6);
    }

    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final EditText edtCode;
    /**
     * Runs when the code field's text changes and copies it into the view model's code. Nothing is
     * stored while no view model is set.
     */
    private InverseBindingListener edtCodeTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerVm.code
            //         is registerVm.setCode((java.lang.String) callbackArg_0)
            // registerVm != null
            boolean registerVmJavaLangObjectNull = false;
            // edtCode.getTextString()
            java.lang.String edtCodeGetTextString = null;

            edtCodeGetTextString = TextViewBindingAdapter.getTextString(edtCode);

            // localize variables for thread safety
            // registerVm
            RegisterVm registerVm = mRegisterVm;

            registerVmJavaLangObjectNull = (registerVm) != (null);
            if (registerVmJavaLangObjectNull) {
                registerVm.setCode(edtCodeGetTextString);
            }
        }
    };
    @NonNull
    public final EditText etPhone;
    /**
     * Same as the code listener but for the phone field: its text goes to setMobile, and it is
     * dropped while the view model is null.
     */
    private InverseBindingListener etPhoneTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerVm.mobile
            //         is registerVm.setMobile((java.lang.String) callbackArg_0)
            // registerVm != null
            boolean registerVmJavaLangObjectNull = false;
            // etPhone.getTextString()
            java.lang.String etPhoneGetTextString = null;

            etPhoneGetTextString = TextViewBindingAdapter.getTextString(etPhone);

            // localize variables for thread safety
            // registerVm
            RegisterVm registerVm = mRegisterVm;

            registerVmJavaLangObjectNull = (registerVm) != (null);
            if (registerVmJavaLangObjectNull) {
                registerVm.setMobile(etPhoneGetTextString);
            }
        }
    };
    @NonNull
    public final LinearLayout llLoginCode;
    @Nullable
    private RegisterVm mRegisterVm;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvVerifyCode;
    /**
     * Starts with all four bits set; the constructor then replaces this with 0x8 through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityInitMobileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, which holds the RegisterVm.
        super(bindingComponent, root, 1);
        // Seven slots: root 0, phone 1, code 2, and the four id-mapped views 3 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnConfirm = (Button) bindings[5];
        this.edtCode = (EditText) bindings[2];
        // Clears the binding marker tags of the two bound fields and the root once they are
        // mapped.
        this.edtCode.setTag(null);
        this.etPhone = (EditText) bindings[1];
        this.etPhone.setTag(null);
        this.llLoginCode = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHint = (TextView) bindings[6];
        this.tvVerifyCode = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 alone triggers everything, because the masks 0xb, 0xd and 0x8 in
                // executeBindings all contain it.
                mDirtyFlags = 0x8L;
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

    /**
     * Only the registerVm id is accepted; any other id changes nothing and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // setRegisterVm notifies the registerVm id.
        if (BR.registerVm == variableId) {
            setRegisterVm((RegisterVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRegisterVm(@Nullable RegisterVm RegisterVm) {
        // Moves slot 0's change listener onto the new view model, so its notifications reach
        // onChangeRegisterVm; passing null just detaches it.
        updateRegistration(0, RegisterVm);
        this.mRegisterVm = RegisterVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.registerVm);
        super.requestRebind();
    }
    @Nullable
    public RegisterVm getRegisterVm() {
        return mRegisterVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterVm((RegisterVm) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each notification to its own bit so only the affected field is refreshed. A property
     * other than mobile, code or all returns false and requests no rebind.
     */
    private boolean onChangeRegisterVm(RegisterVm RegisterVm, int fieldId) {
        // _all means all properties changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.mobile) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.code) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock, so flags raised during this pass start another pass
        // rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String registerVmMobile = null;
        java.lang.String registerVmCode = null;
        // variables
        RegisterVm registerVm = mRegisterVm;

        // 0xf is any of the four bits. The inner reads then use narrower masks, so unaffected
        // getters are skipped.
        if ((dirtyFlags & 0xfL) != 0) {
                // 0xb = 0x8|0x2|0x1. For example, a mobile notification gives dirty 0x2: 0x2 & 0xb
                // is nonzero, so mobile is read and written to etPhone, while 0x2 & 0xd is 0, so
                // the code field is left untouched.
                if ((dirtyFlags & 0xbL) != 0 && registerVm != null) {
                    // read registerVm.mobile
                    registerVmMobile = registerVm.getMobile();
                }
                if ((dirtyFlags & 0xdL) != 0 && registerVm != null) {
                    // read registerVm.code
                    registerVmCode = registerVm.getCode();
                }
        }
        // 0xd = 0x8|0x4|0x1: a full rebind, a new view model or a code change. When the view model
        // is null, registerVmCode stays null and that null is written.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.edtCode, registerVmCode);
        }
        // Both watchers are installed only on a full rebind, so changing the view model or a
        // property does not add them again.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edtCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtCodeTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneTextAttrChanged);
        }
        // Writes the phone text under the same 0xb condition that decided whether mobile was read.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.etPhone, registerVmMobile);
        }
    }

    @NonNull
    public static ActivityInitMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInitMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which can attach the root to the given parent.
        return android.databinding.DataBindingUtil.<ActivityInitMobileBinding>inflate(inflater, com.elbetix.sxtn.R.layout.activity_init_mobile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityInitMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInitMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates and binds the root.
        return bind(inflater.inflate(com.elbetix.sxtn.R.layout.activity_init_mobile, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityInitMobileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInitMobileBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_init_mobile_0"; otherwise a
        // RuntimeException reports the tag it found.
        if (!"layout/activity_init_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInitMobileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): registerVm
        flag 1 (0x2L): registerVm.mobile
        flag 2 (0x4L): registerVm.code
        flag 3 (0x8L): null
    flag mapping end*/
}
