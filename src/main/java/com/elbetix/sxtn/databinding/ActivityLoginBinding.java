/*
 * Connects the login form to a LoginVm in both directions. Values read from the view model fill
 * the phone, password and code inputs, and each edit the user makes is written back through an
 * inverse listener attached as a text watcher. Callers set the view model with setLoginVm, which
 * registers it as the single observed object; its property notifications arrive in onFieldChange
 * and set dirty bits. executeBindings then copies and clears those bits under the lock and, mask
 * by mask, calls only the changed getters and updates only those inputs. The watchers are attached
 * only on a full refresh, which the constructor triggers.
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
import com.elbetix.sxtn.viewmodel.LoginVm;

/**
 * Binds activity_login to a LoginVm: phone, password and SMS code are two-way bound to
 * loginName, password and code. Dirty bits: 1 the view model, 2 loginName (33), 4 password (38),
 * 8 code (7), 0x10 a full refresh.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the views bound to nothing are listed here. Slots 1 to 3 are the three EditTexts,
        // which mapBindings finds by their binding tags instead.
        sViewsWithIds.put(R.id.ll_login_psw, 4);
        sViewsWithIds.put(R.id.iv_change_psw_show, 5);
        sViewsWithIds.put(R.id.ll_login_code, 6);
        sViewsWithIds.put(R.id.tv_verify_code, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
        sViewsWithIds.put(R.id.tv_change_login_type, 9);
        sViewsWithIds.put(R.id.tv_forget_psw, 10);
        sViewsWithIds.put(R.id.tv_register, 11);
        sViewsWithIds.put(R.id.iv_qq, 12);
        sViewsWithIds.put(R.id.iv_wechat, 13);
    }

    // views
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText edtCode;
    @NonNull
    public final EditText edtPhone;
    @NonNull
    public final EditText edtPsw;
    @NonNull
    public final ImageView ivChangePswShow;
    @NonNull
    public final TextView ivQq;
    @NonNull
    public final TextView ivWechat;
    @NonNull
    public final LinearLayout llLoginCode;
    @NonNull
    public final LinearLayout llLoginPsw;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvChangeLoginType;
    @NonNull
    public final TextView tvForgetPsw;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvVerifyCode;
    // variables
    @Nullable
    private LoginVm mLoginVm;
    // two-way listeners: each edit goes into the view model, dropped while none is set
    private InverseBindingListener edtPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(edtPhone);
            // Reading mLoginVm once into a local keeps the null check and the setter call on the
            // same object, even if setLoginVm swaps the view model meanwhile.
            LoginVm loginVm = mLoginVm;
            if (loginVm != null) {
                loginVm.setLoginName(callbackArg_0);
            }
        }
    };
    private InverseBindingListener edtPswandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(edtPsw);
            LoginVm loginVm = mLoginVm;
            if (loginVm != null) {
                loginVm.setPassword(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern as the two listeners above, for the code field and setCode.
     */
    private InverseBindingListener edtCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(edtCode);
            LoginVm loginVm = mLoginVm;
            if (loginVm != null) {
                loginVm.setCode(callbackArg_0);
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class there is one observable slot, local field id 0, which
        // setLoginVm fills.
        super(bindingComponent, root, 1);
        // 14 slots: the root at 0, the three bound EditTexts at 1 to 3, and the ten ids above at 4
        // to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[8];
        this.edtCode = (EditText) bindings[3];
        // Each bound EditText loses the binding tag that mapBindings used to find it.
        this.edtCode.setTag(null);
        this.edtPhone = (EditText) bindings[1];
        this.edtPhone.setTag(null);
        this.edtPsw = (EditText) bindings[2];
        this.edtPsw.setTag(null);
        this.ivChangePswShow = (ImageView) bindings[5];
        this.ivQq = (TextView) bindings[12];
        this.ivWechat = (TextView) bindings[13];
        this.llLoginCode = (LinearLayout) bindings[6];
        this.llLoginPsw = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvChangeLoginType = (TextView) bindings[9];
        this.tvForgetPsw = (TextView) bindings[10];
        this.tvRegister = (TextView) bindings[11];
        this.tvVerifyCode = (TextView) bindings[7];
        setRootTag(root);
        // Leaves only bit 0x10 set, which by itself makes the first pass call every getter and
        // attach all three watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so a full refresh rewrites every
            // bound view.
            mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Only BR.loginVm is accepted; any other id returns false, so the caller learns that this
        // layout has no such variable.
        if (BR.loginVm == variableId) {
            setLoginVm((LoginVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoginVm(@Nullable LoginVm LoginVm) {
        // Registers the new view model under local id 0, so the previously registered one no
        // longer reaches onFieldChange; passing null only removes the registration.
        updateRegistration(0, LoginVm);
        this.mLoginVm = LoginVm;
        synchronized (this) {
            // Bit 0x1 is in all three masks, so a new or cleared view model rewrites all three
            // inputs on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its loginVm variable changed.
        notifyPropertyChanged(BR.loginVm);
        // Only queues the pass; the inputs keep their old text until it runs.
        super.requestRebind();
    }

    @Nullable
    public LoginVm getLoginVm() {
        return mLoginVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the only registered slot, and it holds the LoginVm.
                return onChangeLoginVm((LoginVm) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoginVm(LoginVm LoginVm, int fieldId) {
        // BR._all means that any property may have changed, so the whole view model is marked
        // dirty, as for a new assignment.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.loginName) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.password) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.code) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // A property outside these four is ignored, and false tells the base class that no rebind
        // is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock means a notification that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model, all three values stay null, so setting loginVm to null empties the
        // inputs.
        LoginVm loginVm = mLoginVm;
        String loginVmLoginName = null;
        String loginVmPassword = null;
        String loginVmCode = null;
        // masks: 0x13 loginName, 0x15 password, 0x19 code (each with bits 1 and 0x10)
        if ((dirtyFlags & 0x1fL) != 0 && loginVm != null) {
            // Example: a password notification sets only 0x4. Since 0x4 & 0x13 and 0x4 & 0x19 are
            // both 0, only getPassword is called and only edtPsw is written.
            if ((dirtyFlags & 0x13L) != 0) {
                loginVmLoginName = loginVm.getLoginName();
            }
            if ((dirtyFlags & 0x15L) != 0) {
                loginVmPassword = loginVm.getPassword();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                loginVmCode = loginVm.getCode();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // setText leaves the field untouched when the new text equals what it already shows,
            // so an edit echoed back from the view model does not re-fire the watcher.
            TextViewBindingAdapter.setText(this.edtCode, loginVmCode);
        }
        // Watchers go on only during a full refresh, so ordinary property changes never reattach
        // them.
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the inverse listener is passed; the three nulls install no other text
            // callbacks.
            TextViewBindingAdapter.setTextWatcher(this.edtCode, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    edtCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtPhone, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    edtPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtPsw, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    edtPswandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.edtPhone, loginVmLoginName);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.edtPsw, loginVmPassword);
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the parent through DataBindingUtil. The inputs stay unbound until
        // setLoginVm is called.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then bound through the tag check.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses any root not tagged as this layout before any of the fourteen slots is cast.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
