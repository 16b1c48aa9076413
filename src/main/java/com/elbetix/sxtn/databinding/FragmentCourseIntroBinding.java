/*
 * Binds a layout whose NestedScrollView root holds a TextView to a CourseVM, but it writes nothing
 * to the views. setCourseVM only stores the reference, and executeBindings only clears the dirty
 * bits. The text view is found by its id rather than by a binding tag. Notifications routed to
 * slot 0 mark bit 0x1 only for whole-model changes. Instances come from the static inflate and
 * bind methods, and bind requires the layout tag.
 */
package com.elbetix.sxtn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elbetix.sxtn.BR;
import com.elbetix.sxtn.viewmodel.CourseVM;

public class FragmentCourseIntroBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    public final android.widget.TextView tvCourseIntro;
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    @Nullable
    private CourseVM mCourseVM;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.elbetix.sxtn.R.id.tv_course_intro, 1);
    }

    public FragmentCourseIntroBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of observed local fields. Slot 0 is the one onFieldChange handles.
        super(bindingComponent, root, 1);
        // There are two slots. Slot 0 is the root, found by its binding tag, which is then
        // cleared. Slot 1 is the text view, found through sViewsWithIds, and its tag is left
        // untouched.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCourseIntro = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit no field owns in the flag table. Writing it makes hasPendingBindings
            // return true until the next executeBindings clears it.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than courseVM returns false.
        if (BR.courseVM == variableId) {
            setCourseVM((CourseVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCourseVM(@Nullable CourseVM CourseVM) {
        // Only stores the model: no observer is registered, no dirty bit is set and no rebind is
        // requested.
        this.mCourseVM = CourseVM;
    }
    @Nullable
    public CourseVM getCourseVM() {
        return mCourseVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot handled here; any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCourseVM((CourseVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCourseVM(CourseVM CourseVM, int fieldId) {
        // Only _all, meaning the whole model, marks anything dirty. Changes to single
        // properties return false.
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
        synchronized(this) {
            // Clearing the bits is the whole pass, since no view reads from the model.
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }

    }
    @NonNull
    public static FragmentCourseIntroBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The four-argument form casts the result of DataBindingUtil
        // for fragment_course_intro to this type.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseIntroBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCourseIntroBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.elbetix.sxtn.R.layout.fragment_course_intro, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCourseIntroBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseIntroBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the layout
        // tag is checked.
        return bind(inflater.inflate(com.elbetix.sxtn.R.layout.fragment_course_intro, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCourseIntroBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseIntroBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or any tag other than this constant throws, so a binding is never built over
        // a view from another layout.
        if (!"layout/fragment_course_intro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCourseIntroBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): courseVM
        flag 1 (0x2L): null
    flag mapping end*/
}
