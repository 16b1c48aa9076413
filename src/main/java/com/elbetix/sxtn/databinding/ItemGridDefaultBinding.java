/*
 * Binds a UserVM to a grid cell that holds a circular portrait and a name label. A setter or a
 * property-change callback sets bits in mDirtyFlags under the object's lock and asks for a rebind.
 * executeBindings later takes and clears those bits, then refreshes only the views whose inputs
 * changed. When the model's type is 2, the cell shows the fixed "ADD_USER" image value and the
 * add_user_hint string instead of the model's own portrait and name. Instances come from the
 * static inflate and bind factories, which check the root's tag before constructing.
 */
package com.elbetix.sxtn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elbetix.sxtn.BR;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.viewmodel.UserVM;

public class ItemGridDefaultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.elbetix.sxtn.widget.CircleImageView civPortrait;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvName;
    // variables
    @Nullable
    private UserVM mUserVM;

    /**
     * Wraps an already-inflated root whose views carry binding tags; the 1 passed to super
     * reserves one observable slot, which setUserVM uses as slot 0, and mapBindings collects 3
     * views into indices 0 to 2.
     */
    public ItemGridDefaultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.civPortrait = (com.elbetix.sxtn.widget.CircleImageView) bindings[1];
        // Once mapBindings has located the views, their binding tags are cleared.
        this.civPortrait.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial value of mDirtyFlags with bit 4 alone, so
        // the first executeBindings sets both the image and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending bits; bit 4 alone is enough because
            // the masks 0x1f, 0x17 and 0x1b all include it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.userVM is accepted; any other id returns false without touching state, and a
        // value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.userVM == variableId) {
            setUserVM((UserVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserVM(@Nullable UserVM UserVM) {
        // Slot 0 routes this model's property-change events to onFieldChange with localFieldId 0.
        updateRegistration(0, UserVM);
        this.mUserVM = UserVM;
        synchronized(this) {
            // Bit 0 marks the whole model as new and lies in both 0x17 and 0x1b, so the portrait
            // and the name are both redone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userVM);
        super.requestRebind();
    }
    @Nullable
    public UserVM getUserVM() {
        return mUserVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUserVM((UserVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserVM(UserVM UserVM, int fieldId) {
        // _all means any property may have changed, so it sets the same bit as replacing the
        // whole variable.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.type) {
            // type
            synchronized(this) {
                    // Bit 1 (type) lies in both 0x17 and 0x1b, since the type decides what both
                    // the image and the label show.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.portrait) {
            // portrait
            synchronized(this) {
                    // Bit 2 (portrait) lies in 0x17 only, so a portrait change reloads the image
                    // but leaves the label alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            // name
            synchronized(this) {
                    // Bit 3 (name) lies in 0x1b only: a name change gives 0x8 & 0x17 = 0, so no
                    // image load, and 0x8 & 0x1b = 0x8, so the text is set.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other properties of the model do not feed any view here, so they report no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step, so a change arriving during the pass
        // sets fresh bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String portraitOrAddUser = null;
        java.lang.String userVMPortrait = null;
        java.lang.String nameOrAddUserHint = null;
        java.lang.String userVMName = null;
        // With a null model the type stays 0, which is not 2, so both views take the model branch
        // and get null values.
        int userVMType = 0;
        boolean userVMTypeEqualsInt2 = false;
        com.elbetix.sxtn.viewmodel.UserVM userVM = mUserVM;

        // 0x1f covers bits 0 to 4, that is, any input change; the type is read only then.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (userVM != null) {
                    // read userVM.type
                    userVMType = userVM.getType();
                }


                // read userVM.type == 2
                userVMTypeEqualsInt2 = (userVMType) == (2);
            // The branch bits record which side of type == 2 the image uses: 0x40 for the fixed
            // value, 0x20 for the model's portrait.
            if((dirtyFlags & 0x17L) != 0) {
                if(userVMTypeEqualsInt2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // In the same way, 0x100 selects the hint string and 0x80 selects the model's name.
            if((dirtyFlags & 0x1bL) != 0) {
                if(userVMTypeEqualsInt2) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // The portrait getter runs only on the non-2 branch, so a type-2 item never reads its
        // portrait.
        if ((dirtyFlags & 0x20L) != 0) {

                if (userVM != null) {
                    // read userVM.Portrait
                    userVMPortrait = userVM.getPortrait();
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                if (userVM != null) {
                    // read userVM.Name
                    userVMName = userVM.getName();
                }
        }

        if ((dirtyFlags & 0x1bL) != 0) {
            // read userVM.type == 2 ? @string/add_user_hint : userVM.name
            if(userVMTypeEqualsInt2) {
                // The hint is looked up through the label's own resources.
                nameOrAddUserHint = tvName.getResources().getString(R.string.add_user_hint);
            } else {
                nameOrAddUserHint = userVMName;
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // read userVM.type == 2 ? "ADD_USER" : userVM.portrait
            if(userVMTypeEqualsInt2) {
                // For type 2 the loader receives this fixed value instead of the model's portrait.
                portraitOrAddUser = "ADD_USER";
            } else {
                portraitOrAddUser = userVMPortrait;
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // Skipped when only bit 3 is set, so a name change never reloads the image.
            com.elbetix.sxtn.utils.CoreBinding.loadCircleImageFromUrl(this.civPortrait, portraitOrAddUser);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, nameOrAddUserHint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userVM
        flag 1 (0x2L): userVM.type
        flag 2 (0x4L): userVM.portrait
        flag 3 (0x8L): userVM.name
        flag 4 (0x10L): null
        flag 5 (0x20L): userVM.type == 2 ? "ADD_USER" : userVM.portrait
        flag 6 (0x40L): userVM.type == 2 ? "ADD_USER" : userVM.portrait
        flag 7 (0x80L): userVM.type == 2 ? @string/add_user_hint : userVM.name
        flag 8 (0x100L): userVM.type == 2 ? @string/add_user_hint : userVM.name
    flag mapping end*/
    @NonNull
    public static ItemGridDefaultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGridDefaultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemGridDefaultBinding>inflate(inflater, R.layout.item_grid_default, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemGridDefaultBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGridDefaultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.item_grid_default, null, false), bindingComponent);
    }
    @NonNull
    public static ItemGridDefaultBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGridDefaultBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not match this layout's root tag, and throws a
        // RuntimeException that includes the tag it found.
        if (!"layout/item_grid_default_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGridDefaultBinding(bindingComponent, view);
    }
}
