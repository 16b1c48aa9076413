/*
 * Keeps a course review header in step with one observable count model. The constructor maps the
 * nine views. setCountVM then registers the model, so its property-change callbacks reach
 * onFieldChange, which turns each property into one bit of mDirtyFlags. requestRebind schedules
 * executeBindings, which takes and clears the bits under the lock and rewrites only the views
 * whose mask matches. invalidateAll sets the full-rebind bit that every mask contains, so the
 * first pass writes every view. The static inflate and bind methods are the entry points, and each
 * one ends in the constructor.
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

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.viewmodel.CourseEvaluationCountVM;

/**
 * Binds the course review header to a CourseEvaluationCountVM: the average score as text and
 * stars, the review count, and one bar per score from 5 down to 1 showing its ratio in percent.
 */
public class HeaderCourseEvaluationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view here is found by its binding tag rather than by a plain id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.RatingBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    @NonNull
    private final android.widget.ProgressBar mboundView8;
    // variables
    @Nullable
    private CourseEvaluationCountVM mCountVM;
    // dirty flag
    private long mDirtyFlags = -1L;

    public HeaderCourseEvaluationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot, which setCountVM fills as local field 0.
        super(bindingComponent, root, 1);
        // Slot 0 is the root; slots 1 to 8 are the views tagged binding_1 to binding_8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's binding tag is cleared here; the root instead gets the binding
        // attached by setRootTag below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RatingBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first scheduled pass fills every view even before a model
        // is set; with no model each view shows the unboxed default of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is contained in every mask in executeBindings, so assigning it rather than
            // OR-ing it still refreshes all eight views.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones start value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 12: countVM
        if (com.elbetix.sxtn.BR.countVM == variableId) {
            setCountVM((CourseEvaluationCountVM) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setCountVM(@Nullable CourseEvaluationCountVM CountVM) {
        // Moves the property listener from the old model to the new one, or drops it for null, so
        // later changes arrive in onFieldChange with local id 0.
        updateRegistration(0, CountVM);
        this.mCountVM = CountVM;
        synchronized (this) {
            // Bit 0x1 is in every mask, so a new model refreshes all views on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.elbetix.sxtn.BR.countVM);
        super.requestRebind();
    }
    @Nullable
    public CourseEvaluationCountVM getCountVM() {
        return mCountVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCountVM((CourseEvaluationCountVM) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a changed property into its dirty bit. For example, a scoreFourRatio change sets 0x40;
     * in the next pass only the 0x141 mask matches, so only mboundView5 is rewritten. _all sets
     * the model bit and so refreshes everything.
     */
    private boolean onChangeCountVM(CourseEvaluationCountVM CountVM, int fieldId) {
        long flag;
        if (fieldId == com.elbetix.sxtn.BR._all) {
            flag = 0x1L;
        }
        else if (fieldId == com.elbetix.sxtn.BR.count) {
            flag = 0x2L;
        }
        else if (fieldId == com.elbetix.sxtn.BR.averageScore) {
            flag = 0x4L;
        }
        else if (fieldId == com.elbetix.sxtn.BR.scoreOneRatio) {
            flag = 0x8L;
        }
        else if (fieldId == com.elbetix.sxtn.BR.scoreTwoRatio) {
            flag = 0x10L;
        }
        else if (fieldId == com.elbetix.sxtn.BR.scoreThreeRatio) {
            flag = 0x20L;
        }
        else if (fieldId == com.elbetix.sxtn.BR.scoreFourRatio) {
            flag = 0x40L;
        }
        else if (fieldId == com.elbetix.sxtn.BR.scoreFiveRatio) {
            flag = 0x80L;
        }
        else {
            // Properties this header does not show return false and request no rebind.
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are read and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseEvaluationCountVM countVM = mCountVM;
        // Each mask is the model bit 0x1, the property's own bit and the full-rebind bit 0x100. A
        // null model or a null property unboxes to 0.
        if ((dirtyFlags & 0x105L) != 0) {
            // One read feeds both the text and the stars: 4.5 shows as "4.5" and four and a half
            // stars, while a null model or score gives "0.0" and no stars.
            float averageScore = ViewDataBinding.safeUnbox(countVM == null ? null : countVM.getAverageScore());
            // read String.valueOf(countVM.averageScore)
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, String.valueOf(averageScore));
            this.mboundView2.setRating(averageScore);
        }
        // A count of 12 gives "12" followed by the fixed suffix; a null model or count gives "0"
        // with the suffix.
        if ((dirtyFlags & 0x103L) != 0) {
            // read countVM.count + "人评价"
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3,
                    ViewDataBinding.safeUnbox(countVM == null ? null : countVM.getCount()) + "人评价");
        }
        // The bars run from score 5 in mboundView4 down to score 1 in mboundView8. Each ratio goes
        // unchanged into setProgress, so it is measured against the bar's own maximum.
        if ((dirtyFlags & 0x181L) != 0) {
            this.mboundView4.setProgress(ViewDataBinding.safeUnbox(countVM == null ? null : countVM.getScoreFiveRatio()));
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.mboundView5.setProgress(ViewDataBinding.safeUnbox(countVM == null ? null : countVM.getScoreFourRatio()));
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.mboundView6.setProgress(ViewDataBinding.safeUnbox(countVM == null ? null : countVM.getScoreThreeRatio()));
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.mboundView7.setProgress(ViewDataBinding.safeUnbox(countVM == null ? null : countVM.getScoreTwoRatio()));
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.mboundView8.setProgress(ViewDataBinding.safeUnbox(countVM == null ? null : countVM.getScoreOneRatio()));
        }
    }

    @NonNull
    public static HeaderCourseEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument form lets a caller supply its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderCourseEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding from it, attaching to root
        // only when attachToRoot is true.
        return DataBindingUtil.<HeaderCourseEvaluationBinding>inflate(inflater, R.layout.header_course_evaluation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HeaderCourseEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderCourseEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout attributes that need a parent are not applied;
        // the view then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.header_course_evaluation, null, false), bindingComponent);
    }

    @NonNull
    public static HeaderCourseEvaluationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderCourseEvaluationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag. Any other view, including
        // one with no tag, is rejected with its actual tag in the message.
        if (!"layout/header_course_evaluation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderCourseEvaluationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): countVM
        flag 1 (0x2L): countVM.count
        flag 2 (0x4L): countVM.averageScore
        flag 3 (0x8L): countVM.scoreOneRatio
        flag 4 (0x10L): countVM.scoreTwoRatio
        flag 5 (0x20L): countVM.scoreThreeRatio
        flag 6 (0x40L): countVM.scoreFourRatio
        flag 7 (0x80L): countVM.scoreFiveRatio
        flag 8 (0x100L): null
    flag mapping end*/
}
