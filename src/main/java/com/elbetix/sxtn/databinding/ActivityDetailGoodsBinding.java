/*
 * Holds typed references to the goods-detail layout's views; the layout has no variables or
 * expressions to bind. The constructor fills the public fields from mapBindings, and only the root
 * is located by its tag. setVariable accepts any id and returns true, onFieldChange always reports
 * no change, and executeBindings only clears the dirty mask. Callers therefore work with the view
 * fields directly. The inflate and bind factories follow the same tag-checked path as the course
 * binding.
 */
package com.elbetix.sxtn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.widget.BadgeView;
import com.elbetix.sxtn.widget.ImageTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityDetailGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final BadgeView bvShoppingCount;
    @NonNull
    public final ImageView iconTabBack;
    @NonNull
    public final ImageTextView itvMallFavor;
    @NonNull
    public final ImageTextView itvMallHome;
    @NonNull
    public final ImageTextView itvMallShoppingCart;
    @NonNull
    public final ImageView ivBackBtn;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final MagicIndicator miTabIndicator;
    @NonNull
    public final RelativeLayout rlPagerTab;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvShoppingCart;
    @NonNull
    public final View vStatusBarFiller;
    @NonNull
    public final ViewPager vpGoodsContent;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_goods_content, 1);
        sViewsWithIds.put(R.id.rl_pager_tab, 2);
        sViewsWithIds.put(R.id.v_status_bar_filler, 3);
        sViewsWithIds.put(R.id.icon_tab_back, 4);
        sViewsWithIds.put(R.id.mi_tab_indicator, 5);
        sViewsWithIds.put(R.id.iv_back_btn, 6);
        sViewsWithIds.put(R.id.itv_mall_home, 7);
        sViewsWithIds.put(R.id.itv_mall_favor, 8);
        sViewsWithIds.put(R.id.itv_mall_shopping_cart, 9);
        sViewsWithIds.put(R.id.bv_shopping_count, 10);
        sViewsWithIds.put(R.id.tv_shopping_cart, 11);
        sViewsWithIds.put(R.id.tv_buy, 12);
    }

    public ActivityDetailGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable locals, so no model is ever registered and onFieldChange has nothing to
        // receive.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 13 slots: the root at 0 plus the twelve id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bvShoppingCount = (BadgeView) bindings[10];
        this.iconTabBack = (ImageView) bindings[4];
        this.itvMallFavor = (ImageTextView) bindings[8];
        this.itvMallHome = (ImageTextView) bindings[7];
        this.itvMallShoppingCart = (ImageTextView) bindings[9];
        this.ivBackBtn = (ImageView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.miTabIndicator = (MagicIndicator) bindings[5];
        this.rlPagerTab = (RelativeLayout) bindings[2];
        this.tvBuy = (TextView) bindings[12];
        this.tvShoppingCart = (TextView) bindings[11];
        this.vStatusBarFiller = (View) bindings[3];
        this.vpGoodsContent = (ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single bit 1 is the only flag this binding uses. It stands for a full refresh.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no bound expressions, a pass only resets the mask, after which hasPendingBindings
     * returns false. No view is touched.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityDetailGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_detail_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDetailGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_detail_goods, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDetailGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for the goods-detail layout is accepted. Any other tag, including
        // null, throws a RuntimeException.
        if ("layout/activity_detail_goods_0".equals(view.getTag())) {
            return new ActivityDetailGoodsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
