/*
 * Holds the views of the activity_information_comment layout and keeps the EditText text in
 * two-way sync with the content property of an InformationCommentVM. setInformationCommentVM (or
 * setVariable) attaches the view model to observable slot 0, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then copies getContent into edtComment. When bit 0x2 is set, as the
 * constructor does through invalidateAll, it also installs a text watcher whose listener writes
 * each edit back through setContent. Setters, change callbacks and executeBindings share
 * mDirtyFlags, and each of them touches it only inside synchronized(this).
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

import com.elbetix.sxtn.BR;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.viewmodel.InformationCommentVM;

public class ActivityInformationCommentBinding extends android.databinding.ViewDataBinding {
    /**
     * No included layouts, so mapBindings has no nested bindings to create for this layout.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression: btn_submit gets slot 2, while slots 0 and 1 (root and EditText) are found by
     * their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_submit, 2);
    }

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText edtComment;
    /**
     * Runs when edtComment's text changes and pushes the current text into the view model. With no
     * view model set, the edit is not stored anywhere.
     */
    private InverseBindingListener edtCommentTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of modelVM.content
            //         is modelVM.setContent((java.lang.String) callbackArg_0)
            // edtComment.getTextString()
            java.lang.String edtCommentGetTextString = null;
            // modelVM != null
            boolean modelVMJavaLangObjectNull = false;

            edtCommentGetTextString = TextViewBindingAdapter.getTextString(edtComment);

            // localize variables for thread safety
            // modelVM
            InformationCommentVM modelVM = mInformationCommentVM;

            modelVMJavaLangObjectNull = (modelVM) != (null);
            if (modelVMJavaLangObjectNull) {
                modelVM.setContent(edtCommentGetTextString);
            }
        }
    };
    @Nullable
    private InformationCommentVM mInformationCommentVM;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 means the view model changed; bit 0x2 means a full rebind that also installs the
     * text watcher. The field starts as -1L (all bits set), and the constructor narrows it to 0x2
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityInformationCommentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable slot, which updateRegistration(0, ...) uses
        // for the view model.
        super(bindingComponent, root, 1);
        // Fills 3 slots: index 0 is the root, index 1 is the tagged EditText, and index 2 is
        // btn_submit through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[2];
        this.edtComment = (EditText) bindings[1];
        // Clears the binding marker tag once the view is mapped, which leaves the view's tag free
        // for other uses.
        this.edtComment.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings so the watcher is installed and the text is set (null
        // while no view model is attached).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of ORing. 0x2 alone is enough, because executeBindings tests 0x3
                // for the text and 0x2 for the watcher, so it triggers both.
                mDirtyFlags = 0x2L;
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
     * Only the informationCommentVM id is accepted; any other id leaves state unchanged and
     * returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // setInformationCommentVM notifies the informationCommentVM id.
        if (BR.informationCommentVM == variableId) {
            setInformationCommentVM((InformationCommentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInformationCommentVM(@Nullable InformationCommentVM InformationCommentVM) {
        // Moves the change listener in slot 0 onto the new object, so its notifications reach
        // onFieldChange with localFieldId 0; passing null just detaches it.
        updateRegistration(0, InformationCommentVM);
        this.mInformationCommentVM = InformationCommentVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.informationCommentVM);
        super.requestRebind();
    }
    @Nullable
    public InformationCommentVM getInformationCommentVM() {
        return mInformationCommentVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; returning false for other slots requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInformationCommentVM((InformationCommentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInformationCommentVM(InformationCommentVM InformationCommentVM, int fieldId) {
        // _all means all properties changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so bits set while binding runs are kept for
        // the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String informationCommentVMContent = null;
        // variables
        InformationCommentVM informationCommentVM = mInformationCommentVM;

        // 0x3 covers a new view model and a full rebind. With a null view model the content stays
        // null and that null is written to the EditText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (informationCommentVM != null) {
                    // read informationCommentVM.content
                    informationCommentVMContent = informationCommentVM.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.edtComment, informationCommentVMContent);
        }
        // The watcher is tied to bit 0x2 only, so swapping the view model (bit 0x1) does not add
        // it again.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edtComment, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtCommentTextAttrChanged);
        }
    }

    @NonNull
    public static ActivityInformationCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInformationCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which can attach the root to the given parent and
        // returns this binding type.
        return android.databinding.DataBindingUtil.<ActivityInformationCommentBinding>inflate(inflater, com.elbetix.sxtn.R.layout.activity_information_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityInformationCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInformationCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached root right away.
        return bind(inflater.inflate(com.elbetix.sxtn.R.layout.activity_information_comment, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityInformationCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInformationCommentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout's tag "layout/activity_information_comment_0"; any other
        // view fails here with a RuntimeException showing its tag.
        if (!"layout/activity_information_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInformationCommentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): informationCommentVM
        flag 1 (0x2L): null
    flag mapping end*/
}
