/*
 * Holds direct references to the close icon and the three share rows of activity_share, found by
 * id when the layout is inflated or bound. Each inflate overload ends either in
 * DataBindingUtil.inflate or in bind. bind checks the root's layout tag before calling the
 * constructor, which puts views into slots and marks the binding dirty. Nothing in the layout is
 * bound by expression, so the dirty flag only goes from set to cleared on the first binding pass.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elbetix.sxtn.R;

/**
 * Binds activity_share: the share targets and the close button.
 */
public class ActivityShareBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings has no child bindings to create for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the root,
     * so the ids start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_share_close, 1);
        sViewsWithIds.put(R.id.ll_wechat_share, 2);
        sViewsWithIds.put(R.id.ll_wechat_circle_share, 3);
        sViewsWithIds.put(R.id.ll_qq_share, 4);
    }

    // views
    @NonNull
    public final ImageView ivShareClose;
    @NonNull
    public final LinearLayout llQqShare;
    @NonNull
    public final LinearLayout llWechatCircleShare;
    @NonNull
    public final LinearLayout llWechatShare;
    @NonNull
    private final RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 5 covers the root at slot 0 plus the four ids in sViewsWithIds. Each cast below
        // reads the slot its id maps to; for example, ll_qq_share maps to 4, so bindings[4]
        // becomes llQqShare.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivShareClose = (ImageView) bindings[1];
        this.llQqShare = (LinearLayout) bindings[4];
        this.llWechatCircleShare = (LinearLayout) bindings[3];
        this.llWechatShare = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag that bind already checked; setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer of -1 ran right after the super call; this call narrows it
        // to bit 0 and schedules the first pass.
        invalidateAll();
    }

    /**
     * The write is made under the same lock that hasPendingBindings and executeBindings use, so
     * they never see a half-updated flag. requestRebind then asks the base class to run
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction, or from any invalidateAll call, until executeBindings clears
     * the flags.
     */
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
     * Returns true for any id without storing anything, as there are no variables to assign.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are registered, so a field change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // nothing is bound in this layout
    }

    /**
     * Uses the default component. Passing attachToRoot as true adds the inflated view to root.
     */
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityShareBinding>inflate(inflater, R.layout.activity_share, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the root's layout params are not resolved against one before
     * bind runs.
     */
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_share, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that is not an activity_share root. A view with no tag also fails,
        // because equals returns false for null; the message shows whatever tag was found.
        if (!"layout/activity_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShareBinding(bindingComponent, view);
    }
}
