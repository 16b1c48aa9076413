/*
 * Connects the personal-information layout to a PersonInfoVM in both directions. setPersonInfoVM
 * stores the model and registers it as observable field 0, so its property-change events arrive
 * through onFieldChange and onChangePersonInfoVM, which set bits in mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears those bits under the object lock and writes only
 * the affected texts into edtName, tvMobile and edtDiy. In the other direction, three inverse
 * listeners built in the constructor copy edited text back into the model; they are attached to
 * the views only on a pass that follows invalidateAll.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbetix.sxtn.BR;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.viewmodel.PersonInfoVM;
import com.elbetix.sxtn.widget.CircleImageView;

public class ActivityPersonalInformationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final CheckBox cbMan;
    public final CheckBox cbWoman;
    public final CircleImageView civAccount;
    public final EditText edtDiy;
    private InverseBindingListener edtDiyandroidTextAttrChanged;
    public final EditText edtName;
    private InverseBindingListener edtNameandroidTextAttrChanged;
    /**
     * Pending-change bits, read and written only inside synchronized (this) blocks; any nonzero
     * value means a binding pass is still owed.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    @Nullable
    private PersonInfoVM mPersonInfoVM;
    public final RelativeLayout rlDiy;
    public final RelativeLayout rlGender;
    public final RelativeLayout rlMobile;
    public final TextView tvMobile;
    private InverseBindingListener tvMobileandroidTextAttrChanged;
    public final TextView tvSave;

    /**
     * Order matters: updateRegistration first moves the change listener onto the new model before
     * the field is replaced, then bit 1 makes the next pass re-read all three texts. A null model
     * is accepted and leads to null being passed to every text.
     */
    public void setPersonInfoVM(@Nullable PersonInfoVM personInfoVM) {
        updateRegistration(0, personInfoVM);
        this.mPersonInfoVM = personInfoVM;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.personInfoVM);
        super.requestRebind();
    }

    @Nullable
    public PersonInfoVM getPersonInfoVM() {
        return this.mPersonInfoVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePersonInfoVM((PersonInfoVM) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps a model property id to its dirty bit; a property this layout does not show returns
     * false, so no rebind is scheduled for it.
     */
    private boolean onChangePersonInfoVM(PersonInfoVM personInfoVM, int fieldId) {
        // _all means the model reported a change to all of its properties, so bit 1 forces
        // every text to be re-read.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.nickName) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.mobile) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != BR.diySign) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    // Dirty bits: 1 whole view model, 2 nick name, 4 mobile, 8 diy sign, 16 initial binding
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared in one locked step, so a change reported during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String personInfoVMDiySign = null;
        String personInfoVMNickName = null;
        String personInfoVMMobile = null;
        // With a null model the three locals stay null, and the matching views are then given null
        // text.
        PersonInfoVM personInfoVM = this.mPersonInfoVM;
        // Each mask is the field's own bit plus 1 (whole model) and 16 (initial binding): 25 =
        // 8|1|16 for the sign, 19 = 2|1|16 for the name, 21 = 4|1|16 for the mobile. For example,
        // a nickName change sets 2; 2 & 19 is nonzero but 2 & 25 and 2 & 21 are zero, so only
        // edtName is re-read and rewritten.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0 && personInfoVM != null) {
                personInfoVMDiySign = personInfoVM.getDiySign();
            }
            if ((dirtyFlags & 19) != 0 && personInfoVM != null) {
                personInfoVMNickName = personInfoVM.getNickName();
            }
            if ((dirtyFlags & 21) != 0 && personInfoVM != null) {
                personInfoVMMobile = personInfoVM.getMobile();
            }
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.edtDiy, personInfoVMDiySign);
        }
        // Bit 16 is set only by invalidateAll, so the three inverse listeners are attached on the
        // pass after it; passes driven by model changes leave the watchers as they are.
        if ((dirtyFlags & 16) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edtDiy, null, null, null, this.edtDiyandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtName, null, null, null, this.edtNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvMobile, null, null, null, this.tvMobileandroidTextAttrChanged);
        }
        if ((dirtyFlags & 19) != 0) {
            TextViewBindingAdapter.setText(this.edtName, personInfoVMNickName);
        }
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.tvMobile, personInfoVMMobile);
        }
    }

    static {
        // Maps each view id that carries no binding expression to its slot in the array
        // mapBindings fills; slots 0 to 3 are the root and the three bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.civ_account, 4);
        sViewsWithIds.put(R.id.rl_gender, 5);
        sViewsWithIds.put(R.id.cb_man, 6);
        sViewsWithIds.put(R.id.cb_woman, 7);
        sViewsWithIds.put(R.id.rl_mobile, 8);
        sViewsWithIds.put(R.id.rl_diy, 9);
        sViewsWithIds.put(R.id.tv_save, 10);
    }

    public ActivityPersonalInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable local fields, matching the single id 0 used by
        // updateRegistration.
        super(bindingComponent, root, 1);
        // Runs when the text of edtDiy changes: reads its text and passes it to setDiySign, doing
        // nothing while no model is set. The two listeners below do the same for nickName and
        // mobile.
        this.edtDiyandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityPersonalInformationBinding.this.edtDiy);
                PersonInfoVM personInfoVM = ActivityPersonalInformationBinding.this.mPersonInfoVM;
                boolean personInfoVMJavaLangObjectNull = false;
                if (personInfoVM != null) {
                    personInfoVMJavaLangObjectNull = true;
                }
                if (personInfoVMJavaLangObjectNull) {
                    personInfoVM.setDiySign(callbackArg_0);
                }
            }
        };
        this.edtNameandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityPersonalInformationBinding.this.edtName);
                PersonInfoVM personInfoVM = ActivityPersonalInformationBinding.this.mPersonInfoVM;
                boolean personInfoVMJavaLangObjectNull = false;
                if (personInfoVM != null) {
                    personInfoVMJavaLangObjectNull = true;
                }
                if (personInfoVMJavaLangObjectNull) {
                    personInfoVM.setNickName(callbackArg_0);
                }
            }
        };
        this.tvMobileandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityPersonalInformationBinding.this.tvMobile);
                PersonInfoVM personInfoVM = ActivityPersonalInformationBinding.this.mPersonInfoVM;
                boolean personInfoVMJavaLangObjectNull = false;
                if (personInfoVM != null) {
                    personInfoVMJavaLangObjectNull = true;
                }
                if (personInfoVMJavaLangObjectNull) {
                    personInfoVM.setMobile(callbackArg_0);
                }
            }
        };
        // All bits set so hasPendingBindings reports true while the views are still being looked
        // up; invalidateAll below narrows this to 16.
        this.mDirtyFlags = -1;
        // Fills 11 slots: the root at 0, the bound views at 1 to 3, and the id-mapped views at 4
        // to 10.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.cbMan = (CheckBox) bindings[6];
        this.cbWoman = (CheckBox) bindings[7];
        this.civAccount = (CircleImageView) bindings[4];
        this.edtDiy = (EditText) bindings[3];
        // Only slots 0 to 3, the views not listed in sViewsWithIds, have their tags cleared.
        this.edtDiy.setTag(null);
        this.edtName = (EditText) bindings[1];
        this.edtName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlDiy = (RelativeLayout) bindings[9];
        this.rlGender = (RelativeLayout) bindings[5];
        this.rlMobile = (RelativeLayout) bindings[8];
        this.tvMobile = (TextView) bindings[2];
        this.tvMobile.setTag(null);
        this.tvSave = (TextView) bindings[10];
        // Tags the root with this binding, so DataBindingUtil can hand back this object for the
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 16 alone; since every text mask includes 16, the next pass
     * still re-reads all three texts and also re-attaches the watchers.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the 16 left by the constructor until the first pass
     * runs.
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
     * Only the personInfoVM id is accepted; any other id returns false without touching state, and
     * a value of another type under that id fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.personInfoVM != variableId) {
            return false;
        }
        setPersonInfoVM((PersonInfoVM) variable);
        return true;
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the optional parent through DataBindingUtil, which returns the binding
        // for the new view.
        return DataBindingUtil.inflate(inflater, R.layout.activity_personal_information, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root.
        return bind(inflater.inflate(R.layout.activity_personal_information, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPersonalInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; any other tag, including null, throws instead of
        // binding a view from a different layout.
        if ("layout/activity_personal_information_0".equals(view.getTag())) {
            return new ActivityPersonalInformationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
