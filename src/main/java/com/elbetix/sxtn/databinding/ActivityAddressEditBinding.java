/*
 * Data binding for the address-edit screen: it holds the layout's views and keeps them in step
 * with one AddressModelVM. A bit mask of dirty flags records what changed, whether from a new
 * model, a property-change event from the current model, or the initial pass. executeBindings
 * takes and clears that mask, reads only the model properties it needs, and writes them to the
 * views. The name, phone and detailed-address fields are two-way: their text watchers push typed
 * text back into the model through inverse listeners. The static inflate and bind methods create
 * an instance, and its constructor schedules the first full bind.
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

import com.elbetix.sxtn.BR;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.utils.CoreBinding;
import com.elbetix.sxtn.viewmodel.AddressModelVM;

public class ActivityAddressEditBinding extends ViewDataBinding {
    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 13 of the bindings array, for views that have an id but no bound
     * expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.rl_name, 7);
        sViewsWithIds.put(R.id.rl_phone, 8);
        sViewsWithIds.put(R.id.rl_address, 9);
        sViewsWithIds.put(R.id.rl_detail_address, 10);
        sViewsWithIds.put(R.id.tv_detail_address, 11);
        sViewsWithIds.put(R.id.rl_default_address, 12);
        sViewsWithIds.put(R.id.btn_save, 13);
    }
    // views
    @NonNull
    public final android.widget.Button btnSave;
    @NonNull
    public final android.widget.EditText edtDetailAddress;
    /**
     * Runs on each text change in the detailed-address field once setTextWatcher has attached it.
     * It reads the model field at the time of the call, so it follows whatever model is current,
     * and it drops the edit while the model is null.
     */
    private InverseBindingListener edtDetailAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of androidText
            //         is addressModelVM.setDetailedAddress(callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(edtDetailAddress);
            AddressModelVM addressModelVM = mAddressModelVM;
            // addressModelVM != null
            boolean addressModelVMJavaLangObjectNull = false;

            addressModelVMJavaLangObjectNull = (addressModelVM) != (null);
            if (addressModelVMJavaLangObjectNull) {
                addressModelVM.setDetailedAddress(callbackArg_0);
            }
        }
    };
    @NonNull
    public final android.widget.EditText edtName;
    /**
     * Same pattern as the detailed-address listener, writing the name field's text to
     * setContactName.
     */
    private InverseBindingListener edtNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of androidText
            //         is addressModelVM.setContactName(callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(edtName);
            AddressModelVM addressModelVM = mAddressModelVM;
            // addressModelVM != null
            boolean addressModelVMJavaLangObjectNull = false;

            addressModelVMJavaLangObjectNull = (addressModelVM) != (null);
            if (addressModelVMJavaLangObjectNull) {
                addressModelVM.setContactName(callbackArg_0);
            }
        }
    };
    @NonNull
    public final android.widget.EditText edtPhone;
    /**
     * Same pattern again, writing the phone field's text to setContactNumber.
     */
    private InverseBindingListener edtPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of androidText
            //         is addressModelVM.setContactNumber(callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(edtPhone);
            AddressModelVM addressModelVM = mAddressModelVM;
            // addressModelVM != null
            boolean addressModelVMJavaLangObjectNull = false;

            addressModelVMJavaLangObjectNull = (addressModelVM) != (null);
            if (addressModelVMJavaLangObjectNull) {
                addressModelVM.setContactNumber(callbackArg_0);
            }
        }
    };
    @NonNull
    public final android.view.View line;
    /**
     * The root layout; it is kept private because it has no id and is reached only as bound slot
     * 0.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlAddress;
    @NonNull
    public final android.widget.RelativeLayout rlDefaultAddress;
    @NonNull
    public final android.widget.RelativeLayout rlDetailAddress;
    @NonNull
    public final android.widget.RelativeLayout rlName;
    @NonNull
    public final android.widget.RelativeLayout rlPhone;
    /**
     * Receives the isDefault state through CoreBinding.loadSwichButtonStatus in executeBindings.
     */
    @NonNull
    public final com.elbetix.sxtn.view.SwitchButton sbBtn;
    /**
     * Shows province, city and district joined by single spaces.
     */
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvDetailAddress;
    // variables
    @Nullable
    private AddressModelVM mAddressModelVM;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addressModelVM
        flag 1 (0x2L): addressModelVM.contactName
        flag 2 (0x4L): addressModelVM.contactNumber
        flags 3-5 (0x8L, 0x10L, 0x20L): province, city and district names of addressModelVM
        flag 6 (0x40L): addressModelVM.detailedAddress
        flag 7 (0x80L): addressModelVM.isDefault
        flag 8 (0x100L): null
        flag 9 (0x200L): (addressModelVM.isDefault == 1) is false
        flag 10 (0x400L): (addressModelVM.isDefault == 1) is true
    flag mapping end*/

    public ActivityAddressEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable local fields this binding watches; slot 0 is the
        // model.
        super(bindingComponent, root, 1);
        // Fills 14 slots: 0 to 5 are views found by their binding tags, and 6 to 13 are found by
        // id through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnSave = (android.widget.Button) bindings[13];
        this.edtDetailAddress = (android.widget.EditText) bindings[4];
        // Clears the binding tag that mapBindings used to find this view; the same is done for
        // each tagged view.
        this.edtDetailAddress.setTag(null);
        this.edtName = (android.widget.EditText) bindings[1];
        this.edtName.setTag(null);
        this.edtPhone = (android.widget.EditText) bindings[2];
        this.edtPhone.setTag(null);
        this.line = (android.view.View) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlAddress = (android.widget.RelativeLayout) bindings[9];
        this.rlDefaultAddress = (android.widget.RelativeLayout) bindings[12];
        this.rlDetailAddress = (android.widget.RelativeLayout) bindings[10];
        this.rlName = (android.widget.RelativeLayout) bindings[7];
        this.rlPhone = (android.widget.RelativeLayout) bindings[8];
        this.sbBtn = (com.elbetix.sxtn.view.SwitchButton) bindings[5];
        this.sbBtn.setTag(null);
        this.tvAddress = (android.widget.TextView) bindings[3];
        this.tvAddress.setTag(null);
        this.tvDetailAddress = (android.widget.TextView) bindings[11];
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Replaces the all-ones start value of the mask with the initial-pass flag and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 8 alone is enough, because every mask in executeBindings includes 0x100.
                // The first pass therefore reads every property and also attaches the text
                // watchers.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings to run later instead of running it now, so several changes
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag is set, including the initial-pass flag before the first
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only AddressModelVM is known. Other ids return false, so the caller can tell the value
        // was not taken. A value of another type fails the cast.
        boolean variableSet = true;
        if (BR.AddressModelVM == variableId) {
            setAddressModelVM((AddressModelVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddressModelVM(@Nullable AddressModelVM AddressModelVM) {
        // Moves the property-change listener for local field 0 from the old model to the new one.
        // With null, the binding stops listening.
        updateRegistration(0, AddressModelVM);
        this.mAddressModelVM = AddressModelVM;
        synchronized(this) {
            // Flag 0 is part of every property mask, so a new model refreshes all bound views.
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own observers that the AddressModelVM variable changed.
        notifyPropertyChanged(BR.AddressModelVM);
        super.requestRebind();
    }
    @Nullable
    public AddressModelVM getAddressModelVM() {
        return mAddressModelVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed field, registered in setAddressModelVM.
        switch (localFieldId) {
            case 0 :
                return onChangeAddressModelVM((AddressModelVM) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks for a rebind; property ids not listed here are ignored. _all marks the
     * whole model dirty, as setting a new model does.
     */
    private boolean onChangeAddressModelVM(AddressModelVM AddressModelVM, int fieldId) {
        // field ids are binding resource ids; each one marks the flag of the property it belongs to
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.contactName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.contactNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.provinceName) {
            // Flags 3 to 5 share the 0x139 mask, so a change to any one of province, city or
            // district rebuilds the whole joined string.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.cityName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.districtName) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.detailedAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.isDefault) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // An unknown property id sets no flag, and false tells the caller no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and clears it under the lock, so flags set by another thread during this
        // pass wait for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean addressModelVMIsDefaultInt1BooleanTrueBooleanFalse = false;
        java.lang.String addressModelVMProvinceName = null;
        java.lang.String addressModelVMCityName = null;
        java.lang.String addressModelVMDistrictName = null;
        // bound data
        java.lang.String addressModelVMDetailedAddress = null;
        boolean addressModelVMIsDefaultInt1 = false;
        java.lang.String stringBuilderAddressModelVMProvinceNameAddressModelVMCityNameAddressModelVMDistrictName = null;
        int addressModelVMIsDefault1 = 0;
        java.lang.String addressModelVMContactName = null;
        java.lang.String addressModelVMContactNumber = null;
        AddressModelVM addressModelVM = mAddressModelVM;

        // 0x1ff covers flags 0 to 8. Flags 9 and 10 are never set on the field, only on the local
        // copy further down.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x103 is flags 0, 1 and 8. For example, a contactName event gives 0x2, and 0x2 &
            // 0x103 is nonzero, so only the name is read. A new model (0x1) or the initial pass
            // (0x100) also match.
            if ((dirtyFlags & 0x103L) != 0) {
                if (addressModelVM != null) {
                    // read addressModelVM.contactName
                    addressModelVMContactName = addressModelVM.getContactName();
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (addressModelVM != null) {
                    // read addressModelVM.contactNumber
                    addressModelVMContactNumber = addressModelVM.getContactNumber();
                }
            }
            // With a null model all three parts stay null, and StringBuilder.append turns each
            // into the text "null". For example, province "A", city "B" and district "C" give "A B
            // C".
            if ((dirtyFlags & 0x139L) != 0) {
                if (addressModelVM != null) {
                    // read addressModelVM.provinceName
                    addressModelVMProvinceName = addressModelVM.getProvinceName();
                    // read addressModelVM.cityName
                    addressModelVMCityName = addressModelVM.getCityName();
                    // read addressModelVM.districtName
                    addressModelVMDistrictName = addressModelVM.getDistrictName();
                }

                // provinceName + " " + cityName + " " + districtName
                stringBuilderAddressModelVMProvinceNameAddressModelVMCityNameAddressModelVMDistrictName = new StringBuilder().append(addressModelVMProvinceName).append(" ").append(addressModelVMCityName).append(" ").append(addressModelVMDistrictName).toString();
            }
            // isDefault is an int: only 1 maps to true, and any other value, including the 0 left
            // when the model is null, maps to false.
            if ((dirtyFlags & 0x181L) != 0) {
                if (addressModelVM != null) {
                    // read addressModelVM.isDefault
                    addressModelVMIsDefault1 = addressModelVM.getIsDefault();
                }

                // read addressModelVM.isDefault == 1
                addressModelVMIsDefaultInt1 = (addressModelVMIsDefault1) == (1);
                if((dirtyFlags & 0x181L) != 0) {
                    if(addressModelVMIsDefaultInt1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read (addressModelVM.isDefault == 1) ? true : false
                addressModelVMIsDefaultInt1BooleanTrueBooleanFalse = ((addressModelVMIsDefaultInt1) ? (true) : (false));
            }
            // 0x141 is flags 0, 6 and 8, the same three conditions that gate the setText below.
            if ((dirtyFlags & 0x141L) != 0) {
                if (addressModelVM != null) {
                    // read addressModelVM.detailedAddress
                    addressModelVMDetailedAddress = addressModelVM.getDetailedAddress();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x141L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            // Text that the inverse listener just pushed into the model therefore does not rewrite
            // the field or fire the watcher again.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.edtDetailAddress, addressModelVMDetailedAddress);
        }
        // Watchers are attached only on the initial pass. The listeners read mAddressModelVM on
        // each change, so swapping models needs no re-attach.
        if ((dirtyFlags & 0x100L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtDetailAddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtDetailAddressandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtPhoneandroidTextAttrChanged);
        }
        // Mask 0x103 (model, contactName, initial pass), the same one used when reading the name
        // above.
        if ((dirtyFlags & 0x103L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.edtName, addressModelVMContactName);
        }
        // Mask 0x105 is flags 0, 2 and 8, matching the phone read above.
        if ((dirtyFlags & 0x105L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.edtPhone, addressModelVMContactNumber);
        }
        // Mask 0x181 is flags 0, 7 and 8. The switch gets false whenever isDefault is not exactly
        // 1.
        if ((dirtyFlags & 0x181L) != 0) {
            CoreBinding.loadSwichButtonStatus(this.sbBtn, addressModelVMIsDefaultInt1BooleanTrueBooleanFalse);
        }
        // Mask 0x139, the same as the read that built the joined string.
        if ((dirtyFlags & 0x139L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, stringBuilderAddressModelVMProvinceNameAddressModelVMCityNameAddressModelVMDistrictName);
        }
    }
    @NonNull
    public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and returns the binding it creates for the layout.
        return DataBindingUtil.<ActivityAddressEditBinding>inflate(inflater, com.elbetix.sxtn.R.layout.activity_address_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Has no parent view, so the layout is inflated unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root through bind,
        // which checks its layout tag.
        return bind(inflater.inflate(com.elbetix.sxtn.R.layout.activity_address_edit, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddressEditBinding bind(@NonNull android.view.View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressEditBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The inflated root carries the tag "layout/activity_address_edit_0". A view from any
        // other layout, or with no tag, throws here instead of failing on a cast in mapBindings.
        if (!"layout/activity_address_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and schedules the first bind.
        return new ActivityAddressEditBinding(bindingComponent, view);
    }
}
