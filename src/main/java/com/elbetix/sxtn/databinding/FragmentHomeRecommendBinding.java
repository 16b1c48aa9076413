/*
 * Wraps the inflated recommend-tab layout and exposes its banner, three lists and root scroll view
 * as public fields. A single tree walk in the constructor fills them from slots set by the id
 * table. The binding holds no data of its own; the dirty flag only tracks whether the scheduled
 * empty rebind has run. Callers obtain instances through the inflate and bind factories, and bind
 * checks the root's layout tag before wrapping.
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
 * Binds the recommend tab: banner, courses, books and the information feed in one scroll view.
 */
public class FragmentHomeRecommendBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        // Slots follow this table, not the order of the fields. rv_course is 2 and rv_book is 3,
        // so the constructor reads rvBook from bindings[3] even though it assigns rvBook before
        // rvCourse.
        sViewsWithIds.put(R.id.rv_course, 2);
        sViewsWithIds.put(R.id.rv_book, 3);
        sViewsWithIds.put(R.id.rv_information, 4);
    }

    // views
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvBook;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvCourse;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvInformation;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollView;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentHomeRecommendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 4 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.banner = (com.youth.banner.Banner) bindings[1];
        this.rvBook = (android.support.v7.widget.RecyclerView) bindings[3];
        this.rvCourse = (android.support.v7.widget.RecyclerView) bindings[2];
        this.rvInformation = (android.support.v7.widget.RecyclerView) bindings[4];
        // The root is slot 0. Here it is a public field, scrollView, rather than a private one.
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        // After the tag is cleared, bind rejects this root if it is passed in again.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Leaves the binding pending until the requested rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while the flag is nonzero, which holds from construction until the first
        // executeBindings.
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
        // Clearing the flag is the whole rebind; the views are left unchanged.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentHomeRecommendBinding>inflate(inflater, R.layout.fragment_home_recommend, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_ attributes stay unapplied until it is
        // attached, and then passes the view through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_home_recommend, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeRecommendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly this layout's marker throws here, including a root
        // already wrapped once, whose tag is now null.
        if (!"layout/fragment_home_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeRecommendBinding(bindingComponent, view);
    }
}
