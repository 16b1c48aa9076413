/*
 * Binds a ListItemVM to a list row whose single TextView shows the model's name. setListItemVM and
 * property-change callbacks set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings takes and clears the bits, then sets the text whenever any of them was set. The
 * static inflate and bind factories construct the binding only after checking the root's tag.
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
import com.elbetix.sxtn.viewmodel.ListItemVM;

public class TestListItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private ListItemVM mListItemVM;

    /**
     * One observable slot is reserved for the model, and mapBindings gathers 2 views into indices
     * 0 and 1.
     */
    public TestListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 2 alone, which the 0x7 mask in
        // executeBindings catches, so the first pass sets the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing clears earlier bits; bit 2 alone still forces a full
            // refresh because there is only one bound view.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.listItemVM is handled; other ids return false, and a value that is not a
        // ListItemVM fails the cast.
        if (BR.listItemVM == variableId) {
            setListItemVM((ListItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListItemVM(@Nullable ListItemVM ListItemVM) {
        // Slot 0 ties the model's change events to onFieldChange with localFieldId 0.
        updateRegistration(0, ListItemVM);
        this.mListItemVM = ListItemVM;
        synchronized(this) {
            // Bit 0 means the model reference itself was replaced.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listItemVM);
        super.requestRebind();
    }
    @Nullable
    public ListItemVM getListItemVM() {
        return mListItemVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeListItemVM((ListItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListItemVM(ListItemVM ListItemVM, int fieldId) {
        // _all means every property may have changed, so it marks the whole variable dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            // name
            synchronized(this) {
                    // Bit 1 marks only the name, but it falls inside the same 0x7 mask, so in
                    // effect any reported change rereads and resets the text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Changes to other properties do not affect this row and report false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock, so a change arriving mid-pass
        // sets new bits and triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elbetix.sxtn.viewmodel.ListItemVM listItemVM = mListItemVM;
        java.lang.String listItemVMName = null;

        // 0x7 covers bits 0 to 2, so every reason for a rebind rereads the name; a null model
        // leaves it null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (listItemVM != null) {
                    // read listItemVM.Name
                    listItemVMName = listItemVM.getName();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Uses the same mask as above and writes the value read there, which is null when no
            // model is bound.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, listItemVMName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listItemVM
        flag 1 (0x2L): listItemVM.name
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static TestListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TestListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TestListItemBinding>inflate(inflater, R.layout.test_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TestListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TestListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root is left unattached, then validates it through
        // bind.
        return bind(inflater.inflate(R.layout.test_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static TestListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TestListItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/test_list_item_0"; any other tag, or none, throws a
        // RuntimeException that names the tag found.
        if (!"layout/test_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TestListItemBinding(bindingComponent, view);
    }
}
