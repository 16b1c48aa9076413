/*
 * Holds the views of activity_setting, five RelativeLayout rows and a log-out text, and runs the
 * data-binding refresh cycle for a layout with no expressions. The constructor maps seven slots
 * from the view tree, casts them into final fields, tags the root with this binding and requests a
 * first pass. executeBindings then just zeroes the dirty flags. Static inflate and bind methods
 * build instances, bind only after checking the root's tag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbetix.sxtn.R;

/**
 * Binds activity_setting: the settings rows and the log-out button.
 */
public class ActivitySettingBinding extends ViewDataBinding {

    /**
     * Null: no included layouts for mapBindings to set up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot index per view id; each must equal the index the constructor casts from.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids start at slot 1 because slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_information, 1);
        sViewsWithIds.put(R.id.rl_feed_back, 2);
        sViewsWithIds.put(R.id.rl_change_psw, 3);
        sViewsWithIds.put(R.id.rl_check_version, 4);
        sViewsWithIds.put(R.id.rl_about_us, 5);
        // Slot 6 is the highest, so the array needs seven entries.
        sViewsWithIds.put(R.id.tv_exit_login, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlAboutUs;
    @NonNull
    public final RelativeLayout rlChangePsw;
    @NonNull
    public final RelativeLayout rlCheckVersion;
    @NonNull
    public final RelativeLayout rlFeedBack;
    @NonNull
    public final RelativeLayout rlInformation;
    @NonNull
    public final TextView tvExitLogin;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields, since nothing in the layout is bound by expression.
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six mapped ids at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag string from the root, so a second bind on the same view throws.
        this.mboundView0.setTag(null);
        this.rlAboutUs = (RelativeLayout) bindings[5];
        this.rlChangePsw = (RelativeLayout) bindings[3];
        this.rlCheckVersion = (RelativeLayout) bindings[4];
        this.rlFeedBack = (RelativeLayout) bindings[2];
        this.rlInformation = (RelativeLayout) bindings[1];
        this.tvExitLogin = (TextView) bindings[6];
        // Keeps this binding on the root view for lookup from the view later.
        setRootTag(root);
        // Runs after all casts; it overwrites the -1L starting flags, all bits set, with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write and the reset in executeBindings apart.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass rather than binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero until executeBindings runs after construction or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any id as accepted and keeps nothing; there are no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is what makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
        // nothing is bound in this layout
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true.
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws, with the tag in the message.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Built only after the check, so the casts run on this layout's views.
        return new ActivitySettingBinding(bindingComponent, view);
    }
}
