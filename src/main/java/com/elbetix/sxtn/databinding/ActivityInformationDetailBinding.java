/*
 * Gives typed, non-null references to the views of the activity_information_detail layout: a
 * scroll root, a web container, a read count, a like view, a goods block with image, titles,
 * prices and a buy button, and a comment header and list. It binds no variables and no
 * expressions. The constructor maps 13 slots once, executeBindings only clears the dirty flag, and
 * callers fill the views directly through the public fields. bind checks the root's layout tag
 * before building the object, and each inflate overload ends in either DataBindingUtil.inflate or
 * bind.
 */
package com.elbetix.sxtn.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.view.LikeView;

public class ActivityInformationDetailBinding extends android.databinding.ViewDataBinding {
    /**
     * No included layouts, so mapBindings creates no nested bindings here.
     */
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id is placed in slots 1 to 12 of the bindings array, since none of these views
        // carries a binding tag; slot 0 is the tagged root.
        sViewsWithIds.put(R.id.ll_web, 1);
        sViewsWithIds.put(R.id.tv_read_count, 2);
        sViewsWithIds.put(R.id.lv_like, 3);
        sViewsWithIds.put(R.id.rl_goods, 4);
        sViewsWithIds.put(R.id.tv_title_name, 5);
        sViewsWithIds.put(R.id.iv_img, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_cur_price, 8);
        sViewsWithIds.put(R.id.tv_price, 9);
        sViewsWithIds.put(R.id.btn_buy, 10);
        sViewsWithIds.put(R.id.tv_comment, 11);
        sViewsWithIds.put(R.id.rv_comment, 12);
    }

    @NonNull
    public final Button btnBuy;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final LinearLayout llWeb;
    @NonNull
    public final LikeView lvLike;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    public final RelativeLayout rlGoods;
    @NonNull
    public final RecyclerView rvComment;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvCurPrice;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvReadCount;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleName;
    /**
     * Starts with all bits set; the constructor then reduces this to 0x1 through invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityInformationDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, because this layout observes no object.
        super(bindingComponent, root, 0);
        // Builds a 13-entry array: the root at index 0 plus the 12 id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnBuy = (Button) bindings[10];
        this.ivImg = (ImageView) bindings[6];
        this.llWeb = (LinearLayout) bindings[1];
        this.lvLike = (LikeView) bindings[3];
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the root's binding marker tag once it has been mapped.
        this.mboundView0.setTag(null);
        this.rlGoods = (RelativeLayout) bindings[4];
        this.rvComment = (RecyclerView) bindings[12];
        this.tvComment = (TextView) bindings[11];
        this.tvCurPrice = (TextView) bindings[8];
        this.tvPrice = (TextView) bindings[9];
        this.tvReadCount = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[7];
        this.tvTitleName = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the single flag; it only keeps hasPendingBindings true until the next
                // executeBindings.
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

    /**
     * Every id and value is accepted and true is returned, yet nothing is stored, since the layout
     * uses no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No object is ever registered, so no change notification can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to apply, clearing the flags is all a pass does; afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityInformationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInformationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which can attach the root to the given parent.
        return android.databinding.DataBindingUtil.<ActivityInformationDetailBinding>inflate(inflater, com.elbetix.sxtn.R.layout.activity_information_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityInformationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInformationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root and binds it.
        return bind(inflater.inflate(com.elbetix.sxtn.R.layout.activity_information_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityInformationDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInformationDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_information_detail_0"; otherwise a
        // RuntimeException reports the tag found.
        if (!"layout/activity_information_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInformationDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
