/*
 * Gives the home screen typed access to its fragment container and bottom radio tab bar, with no
 * data bound into any view. Each inflate or bind factory ends in the constructor, which pulls the
 * views out of the mapped slot array, records this binding on the root and schedules one pass. The
 * dirty flags shared by invalidateAll, hasPendingBindings and executeBindings only record whether
 * that pass has run.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elbetix.sxtn.R;

/**
 * Binds activity_home: the fragment container and the bottom tab bar (home, mall, mine).
 */
public class ActivityHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow the order of these puts, not the field order, and the constructor's
        // casts read the same indices, so both must change together.
        sViewsWithIds.put(R.id.fl_container, 1);
        sViewsWithIds.put(R.id.rg_tab, 2);
        sViewsWithIds.put(R.id.rb_home, 3);
        sViewsWithIds.put(R.id.rb_mall, 4);
        sViewsWithIds.put(R.id.rb_mine, 5);
    }

    // views
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioButton rbHome;
    @NonNull
    public final RadioButton rbMall;
    @NonNull
    public final RadioButton rbMine;
    @NonNull
    public final RadioGroup rgTab;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus the five ids above. The count has to stay one above the
        // highest slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.flContainer = (FrameLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() checked, now that the slots are mapped.
        this.mboundView0.setTag(null);
        this.rbHome = (RadioButton) bindings[3];
        this.rbMall = (RadioButton) bindings[4];
        this.rbMine = (RadioButton) bindings[5];
        this.rgTab = (RadioGroup) bindings[2];
        // Attaches this binding to the root so that DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        // Turns the all-ones starting flags into 0x1 and queues the first, empty, binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this layout uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the scheduled pass zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id is answered true and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed object was registered (super was given 0), so field changes never mark
        // anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // nothing is bound in this layout
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_home under the given parent and binds the result.
        return DataBindingUtil.<ActivityHomeBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no layout params from one.
        return bind(inflater.inflate(R.layout.activity_home, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged as this layout is accepted; anything else throws before any cast.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }
}
