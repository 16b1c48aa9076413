/*
 * Binds the review dialog layout and exposes its close icon, star bar, hint text, input field and
 * submit text as public fields. bind checks the root tag and then calls the constructor. The
 * constructor fills six slots through mapBindings, detaches the layout tag and schedules one
 * binding pass. That pass only clears the dirty flag, so reading the typed text and stars and
 * reacting to clicks is left to the caller.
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
 * Binds the course review dialog: close icon, star bar with its hint, the text field and the submit button.
 */
public class DialogEvaluationBinding extends ViewDataBinding {

    /**
     * No include tags in this layout, so no child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Shared table that maps each view id to the slot the constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.srb_star, 2);
        sViewsWithIds.put(R.id.tv_rank_hint, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.tv_submit, 5);
    }

    // views
    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.elbetix.sxtn.widget.StarRatingBar srbStar;
    @NonNull
    public final android.widget.TextView tvRankHint;
    @NonNull
    public final android.widget.TextView tvSubmit;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DialogEvaluationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 5 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etContent = (android.widget.EditText) bindings[4];
        this.ivClose = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        // Requires the layout to use the app's own StarRatingBar for srb_star, or this cast throws
        // ClassCastException.
        this.srbStar = (com.elbetix.sxtn.widget.StarRatingBar) bindings[2];
        this.tvRankHint = (android.widget.TextView) bindings[3];
        this.tvSubmit = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Replaces the initial -1 flag with the single bit 1 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Flag write under the same lock that the reading methods use, followed by a request to run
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
     * True while a pass is owed, that is, from construction or invalidateAll until
     * executeBindings.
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
     * Returning false tells the caller the id was not taken, so nothing is stored for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    /**
     * Nothing is observed, so no field change leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole pass; no view is touched here.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and calls the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates dialog_evaluation into root and returns its binding.
        return DataBindingUtil.<DialogEvaluationBinding>inflate(inflater, R.layout.dialog_evaluation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds through bind, so the root tag check still applies.
        return bind(inflater.inflate(R.layout.dialog_evaluation, null, false), bindingComponent);
    }

    @NonNull
    public static DialogEvaluationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEvaluationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view lacking the dialog_evaluation root tag, including an untagged one, causes a
        // RuntimeException that shows the tag found.
        if (!"layout/dialog_evaluation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogEvaluationBinding(bindingComponent, view);
    }
}
