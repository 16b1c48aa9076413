/*
 * Gives typed access to the poster preview image, the share and save rows, and the close text
 * button of activity_share_course. The constructor runs once per root view, reached through bind
 * or DataBindingUtil.inflate, and fills the fields from the slots mapBindings returns. A dirty
 * flag starts set and is cleared by the first binding pass. No values are pushed into the views,
 * so callers set images, text and click handlers on the public fields themselves.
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
import android.widget.TextView;

import com.elbetix.sxtn.R;

/**
 * Binds activity_share_course: the poster preview, the share targets and the close button.
 */
public class ActivityShareCourseBinding extends ViewDataBinding {

    /**
     * This layout has no include tags, so there are no child bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot table read by mapBindings. It is filled once in the static block and shared by
     * every instance.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_review_image, 1);
        sViewsWithIds.put(R.id.ll_wechat_share, 2);
        sViewsWithIds.put(R.id.ll_qq_share, 3);
        sViewsWithIds.put(R.id.ll_save_image, 4);
        sViewsWithIds.put(R.id.tv_share_close_btn, 5);
    }

    // views
    @NonNull
    public final ImageView ivReviewImage;
    @NonNull
    public final LinearLayout llQqShare;
    @NonNull
    public final LinearLayout llSaveImage;
    @NonNull
    public final LinearLayout llWechatShare;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvShareCloseBtn;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityShareCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five mapped ids. For example, tv_share_close_btn maps to
        // slot 5, which is cast to TextView, so the view with that id must be a TextView or the
        // cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivReviewImage = (ImageView) bindings[1];
        this.llQqShare = (LinearLayout) bindings[3];
        this.llSaveImage = (LinearLayout) bindings[4];
        this.llWechatShare = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, which has served its purpose in bind, before setRootTag
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.tvShareCloseBtn = (TextView) bindings[5];
        setRootTag(root);
        // Sets the pending flag to 1 and schedules a pass; until that pass runs,
        // hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Takes the lock so the flag write is consistent with the reads in hasPendingBindings and
     * executeBindings. requestRebind runs outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * A nonzero flag means a pass is still owed. Only executeBindings resets the flag to zero.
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
     * Accepts any id and returns true, yet keeps nothing, because no variables exist here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing is observed, so false is returned and no rebind follows any field change.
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
     * Delegates to the four-argument form with the default component.
     */
    @NonNull
    public static ActivityShareCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates activity_share_course into root and returns the binding it creates
     * for that root.
     */
    @NonNull
    public static ActivityShareCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityShareCourseBinding>inflate(inflater, R.layout.activity_share_course, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityShareCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and attaches nothing, then hands the view to bind for the tag
     * check and construction.
     */
    @NonNull
    public static ActivityShareCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_share_course, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityShareCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as the activity_share_course root passes. Any other tag, or no tag at
        // all, raises a RuntimeException that includes the tag found.
        if (!"layout/activity_share_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShareCourseBinding(bindingComponent, view);
    }
}
