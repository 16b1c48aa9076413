/*
 * Binds a layout with a RelativeLayout root, a RecyclerView and a TextView to a
 * CourseEvaluationCountVM, so that the model's isNeedEva value shows or hides the TextView and
 * sets the list's bottom padding. setCountVM registers the model in observer slot 0 and marks bit
 * 0x1. Later notifications from that model return through onFieldChange and onChangeCountVM, which
 * set 0x1 or 0x2. All pending bits live in mDirtyFlags, which is guarded by synchronizing on the
 * binding, and executeBindings takes and clears them before it writes to the views. Instances come
 * from the static inflate and bind methods, and bind rejects a view that lacks the expected layout
 * tag.
 */
package com.elbetix.sxtn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elbetix.sxtn.BR;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.viewmodel.CourseEvaluationCountVM;

public class FragmentCourseEvaluationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.TextView tvDoEvaluation;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvEvaluation;
    @Nullable
    private CourseEvaluationCountVM mCountVM;
    /**
     * Pending-change bits, numbered as in the flag table at the end. The field starts with every
     * bit set, but the constructor's invalidateAll replaces that with 0x4 before any binding pass
     * runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentCourseEvaluationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields, which matches the single slot 0 used by
        // setCountVM and onFieldChange.
        super(bindingComponent, root, 1);
        // There are no includes and no id map, so all three slots come from views that carry
        // binding tags: 0 is the root, 1 is the list and 2 is the text view. Each tag is cleared
        // once its view is found.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvEvaluation = (android.support.v7.widget.RecyclerView) bindings[1];
        this.rvEvaluation.setTag(null);
        this.tvDoEvaluation = (android.widget.TextView) bindings[2];
        this.tvDoEvaluation.setTag(null);
        setRootTag(root);
        // Makes the first pass write both views even if no model has been set, in which case
        // isNeedEva counts as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x4 is the bit no field owns, and every 0x7 mask in
            // executeBindings includes it, so a full refresh recomputes both outputs.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than countVM returns false, so the caller can tell
        // the value was not taken.
        if (BR.countVM == variableId) {
            setCountVM((CourseEvaluationCountVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCountVM(@Nullable CourseEvaluationCountVM CountVM) {
        // Slot 0 must match case 0 in onFieldChange so that property changes on the new model come
        // back here. The call replaces any earlier registration in that slot.
        updateRegistration(0, CountVM);
        this.mCountVM = CountVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.countVM);
        super.requestRebind();
    }
    @Nullable
    public CourseEvaluationCountVM getCountVM() {
        return mCountVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. Only slot 0 exists here,
        // so any other id returns false and nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeCountVM((CourseEvaluationCountVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountVM(CourseEvaluationCountVM CountVM, int fieldId) {
        // _all means the whole model changed (0x1), and isNeedEva means only it changed
        // (0x2). Other ids return false and do not rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isNeedEva) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits in one locked step means a change that arrives while
            // the views are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean countVMIsNeedEva = null;
        int countVMIsNeedEvaViewVISIBLEViewGONE = 0;
        float countVMIsNeedEvaRvEvaluationAndroidDimenCourseOperaBarHeightRvEvaluationAndroidDimenZeroDimen = 0f;
        com.elbetix.sxtn.viewmodel.CourseEvaluationCountVM countVM = mCountVM;

        // 0x7 is 0x1 | 0x2 | 0x4, so a new model, an isNeedEva change or a full refresh each
        // recompute visibility and padding together.
        if ((dirtyFlags & 0x7L) != 0) {



            if (countVM != null) {
                // read countVM.isNeedEva
                countVMIsNeedEva = countVM.getIsNeedEva();
            }


            // safeUnbox turns a null Boolean into false, whether it comes from a missing model or
            // an unset value, so that case hides the text view and uses zero_dimen padding.
            final boolean androidDatabindingViewDataBindingSafeUnboxCountVMIsNeedEva = ViewDataBinding.safeUnbox(countVMIsNeedEva);


            if ((dirtyFlags & 0x7L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxCountVMIsNeedEva) {
                        // These bits are set only in the local copy, and they record which branch
                        // was taken, numbered as in the flag table.
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read androidDatabindingViewDataBindingSafeUnboxCountVMIsNeedEva ? View.VISIBLE : View.GONE
                countVMIsNeedEvaViewVISIBLEViewGONE = ((androidDatabindingViewDataBindingSafeUnboxCountVMIsNeedEva) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read androidDatabindingViewDataBindingSafeUnboxCountVMIsNeedEva ? @dimen/course_opera_bar_height : @dimen/zero_dimen
                countVMIsNeedEvaRvEvaluationAndroidDimenCourseOperaBarHeightRvEvaluationAndroidDimenZeroDimen = androidDatabindingViewDataBindingSafeUnboxCountVMIsNeedEva ? 
                    rvEvaluation.getResources().getDimension(R.dimen.course_opera_bar_height) : rvEvaluation.getResources().getDimension(R.dimen.zero_dimen);
        }
        // Example: isNeedEva true gives VISIBLE and a bottom padding equal to the
        // course_opera_bar_height dimension in pixels. False or null gives GONE and the zero_dimen
        // dimension.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapter.setPaddingBottom(this.rvEvaluation, countVMIsNeedEvaRvEvaluationAndroidDimenCourseOperaBarHeightRvEvaluationAndroidDimenZeroDimen);
            this.tvDoEvaluation.setVisibility(countVMIsNeedEvaViewVISIBLEViewGONE);
        }
    }
    @NonNull
    public static FragmentCourseEvaluationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The four-argument form casts whatever DataBindingUtil
        // returns for fragment_course_evaluation to this type.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseEvaluationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCourseEvaluationBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.elbetix.sxtn.R.layout.fragment_course_evaluation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCourseEvaluationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseEvaluationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the layout
        // tag is checked.
        return bind(inflater.inflate(com.elbetix.sxtn.R.layout.fragment_course_evaluation, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCourseEvaluationBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseEvaluationBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the constant means a null or foreign tag throws rather than building a
        // binding over the wrong views.
        if (!"layout/fragment_course_evaluation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCourseEvaluationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): countVM
        flag 1 (0x2L): countVM.isNeedEva
        flag 2 (0x4L): null
        flag 3 (0x8L): countVM.isNeedEva?View.VISIBLE:View.GONE
        flag 4 (0x10L): countVM.isNeedEva?View.VISIBLE:View.GONE
        flag 5 (0x20L): countVM.isNeedEva?@dimen/course_opera_bar_height:@dimen/zero_dimen
        flag 6 (0x40L): countVM.isNeedEva?@dimen/course_opera_bar_height:@dimen/zero_dimen
    flag mapping end*/
}
