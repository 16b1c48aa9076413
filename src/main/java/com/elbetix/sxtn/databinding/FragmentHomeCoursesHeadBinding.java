/*
 * Wraps an inflated layout whose only mapped view is its LinearLayout root. That root is kept
 * private, so the binding exposes no view fields of its own. The constructor walks the tree once,
 * attaches the binding to the root, and schedules a rebind that only clears the dirty flag.
 * Callers obtain instances through the inflate and bind factories.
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

/**
 * Binds the plain empty view shown by the course category grid.
 */
public class FragmentHomeCoursesHeadBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * This is null because no child view has an id to map, so mapBindings fills only slot 0, with
     * the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentHomeCoursesHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0);
        // Slot 0 is the root; the layout has no other mapped view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // With its tag cleared, this root can no longer pass the tag check in bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor's call leaves 1 here. hasPendingBindings treats any nonzero value as
            // pending until executeBindings sets it back to 0.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later rather than running it now.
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentHomeCoursesHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeCoursesHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentHomeCoursesHeadBinding>inflate(inflater, R.layout.fragment_home_courses_head, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeCoursesHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeCoursesHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are not applied until the view is added to
        // one.
        return bind(inflater.inflate(R.layout.fragment_home_courses_head, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeCoursesHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeCoursesHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view tagged for a different layout, or one whose tag became null in an
        // earlier bind, fails here. The thrown message includes the tag that was found.
        if (!"layout/fragment_home_courses_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeCoursesHeadBinding(bindingComponent, view);
    }
}
