/*
 * Gives public, typed access to the six views of one goods review row and binds no data to them.
 * mapBindings returns seven slots, the root plus the views found by the ids in sViewsWithIds, and
 * the constructor casts each slot to its field for callers to fill directly. The dirty flag only
 * records whether the one empty pass scheduled by invalidateAll has run. Inflate and bind both end
 * in the constructor after the root tag check.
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
 * Binds one goods review row.
 */
public class ItemGoodsEvaluationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The number is the slot in the mapped array; the constructor's casts depend on it, so a
        // slot and its cast must change together.
        sViewsWithIds.put(R.id.civ_portrait, 1);
        sViewsWithIds.put(R.id.tv_author_name, 2);
        sViewsWithIds.put(R.id.rb_rank_star, 3);
        sViewsWithIds.put(R.id.tv_rank, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
    }

    // views
    @NonNull
    public final com.elbetix.sxtn.widget.CircleImageView civPortrait;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RatingBar rbRankStar;
    @NonNull
    public final android.widget.TextView tvAuthorName;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvRank;
    @NonNull
    public final android.widget.TextView tvTime;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemGoodsEvaluationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed-object slots: the layout declares no variables, so nothing is registered for
        // change callbacks.
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 6 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.civPortrait = (com.elbetix.sxtn.widget.CircleImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared here and replaced below by setRootTag, which attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        this.rbRankStar = (android.widget.RatingBar) bindings[3];
        this.tvAuthorName = (android.widget.TextView) bindings[2];
        this.tvContent = (android.widget.TextView) bindings[5];
        this.tvRank = (android.widget.TextView) bindings[4];
        this.tvTime = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // Queues one pass so the binding reports no pending work once the pass has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag 0x1 only marks that a pass is owed.
            mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever observed, so this always reports that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the entire pass, since no view is written by expression.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemGoodsEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row and builds this binding; the view joins root only when
        // attachToRoot is true.
        return DataBindingUtil.<ItemGoodsEvaluationBinding>inflate(inflater, R.layout.item_goods_evaluation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGoodsEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then sends the view through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_goods_evaluation, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGoodsEvaluationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodsEvaluationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from this row layout, including one with no tag, fails here, and
        // its tag appears in the message.
        if (!"layout/item_goods_evaluation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsEvaluationBinding(bindingComponent, view);
    }
}
