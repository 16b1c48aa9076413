/*
 * Binds a goods layout to a GoodsContentVM by writing its price, title and description into three
 * TextViews. The banner, web view and the other views are only exposed as fields.
 * setGoodsContentVM registers the model in slot 0 and marks bit 0x1, and per-property
 * notifications return through onFieldChange to set 0x2, 0x4 or 0x8. executeBindings takes and
 * clears these bits under the binding's lock, then rebuilds and writes only the texts whose bits
 * are set. Bit 0x10 from invalidateAll forces all three. Instances come from the static inflate
 * and bind methods.
 */
package com.elbetix.sxtn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elbetix.sxtn.BR;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.viewmodel.GoodsContentVM;

public class FragmentGoodsContentsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    public final android.widget.TextView tvCurPrice;
    @NonNull
    public final android.widget.LinearLayout llDimension;
    @NonNull
    public final com.elbetix.sxtn.widget.Banner bGoogsImg;
    @NonNull
    public final android.widget.TextView tvGoodsTitle;
    @NonNull
    public final android.widget.TextView tvDimension;
    @NonNull
    public final android.widget.TextView tvOriginPrice;
    @NonNull
    public final android.widget.TextView tvIntro;
    @NonNull
    public final android.support.v4.widget.NestedScrollView nsvContent;
    @NonNull
    public final com.elbetix.sxtn.widget.NoScrollWebView nswvDescContent;
    @Nullable
    private GoodsContentVM mGoodsContentVM;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x10
     * before any pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.b_googs_img, 4);
        sViewsWithIds.put(R.id.tv_origin_price, 5);
        sViewsWithIds.put(R.id.ll_dimension, 6);
        sViewsWithIds.put(R.id.tv_dimension, 7);
        sViewsWithIds.put(R.id.nswv_desc_content, 8);
    }

    public FragmentGoodsContentsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Nine slots in total. Only the tagged ones (0 to 3) have their tags cleared below, and
        // the views found by id keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bGoogsImg = (com.elbetix.sxtn.widget.Banner) bindings[4];
        this.llDimension = (android.widget.LinearLayout) bindings[6];
        this.nsvContent = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.nsvContent.setTag(null);
        this.nswvDescContent = (com.elbetix.sxtn.widget.NoScrollWebView) bindings[8];
        this.tvCurPrice = (android.widget.TextView) bindings[1];
        this.tvCurPrice.setTag(null);
        this.tvDimension = (android.widget.TextView) bindings[7];
        this.tvGoodsTitle = (android.widget.TextView) bindings[2];
        this.tvGoodsTitle.setTag(null);
        this.tvIntro = (android.widget.TextView) bindings[3];
        this.tvIntro.setTag(null);
        this.tvOriginPrice = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the unowned bit in the flag table. It falls inside every mask in
            // executeBindings (0x13, 0x15, 0x19 and 0x1f), so a full refresh rewrites all three
            // texts.
            mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than goodsContentVM returns false.
        if (BR.goodsContentVM == variableId) {
            setGoodsContentVM((GoodsContentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsContentVM(@Nullable GoodsContentVM GoodsContentVM) {
        // Slot 0 must match case 0 in onFieldChange so that later price, title and description
        // changes on this model reach onChangeGoodsContentVM.
        updateRegistration(0, GoodsContentVM);
        this.mGoodsContentVM = GoodsContentVM;
        synchronized(this) {
            // 0x1 is part of each per-text mask, so a new model, including null, refreshes price,
            // title and description together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goodsContentVM);
        super.requestRebind();
    }
    @Nullable
    public GoodsContentVM getGoodsContentVM() {
        return mGoodsContentVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled. Any other localFieldId returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsContentVM((GoodsContentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsContentVM(GoodsContentVM GoodsContentVM, int fieldId) {
        // _all marks the whole model (0x1); price, title and description mark their own bits
        // (0x2, 0x4, 0x8), following the flag table below. Other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.price) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits in one locked step. Bits set by notifications during this
            // pass stay in mDirtyFlags for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodsContentVMTitle = null;
        com.elbetix.sxtn.viewmodel.GoodsContentVM goodsContentVM = mGoodsContentVM;
        java.lang.String goodsContentVMDescription = null;
        java.lang.Float goodsContentVMPrice = null;
        java.lang.String tvCurPriceAndroidStringRmbStringUtilRetainDecimalInt2GoodsContentVMPrice = null;

        // 0x1f is the union of all five bits, so none of the reads below run when nothing is
        // pending.
        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x15 is 0x10 | 0x4 | 0x1, so the title is re-read on a full refresh, a new model
                // or a title change, but not when only the price or description changed. A null
                // model leaves it null.
                if ((dirtyFlags & 0x15L) != 0 && goodsContentVM != null) {
                    // read goodsContentVM.title
                    goodsContentVMTitle = goodsContentVM.getTitle();
                }
                // 0x19 is 0x10 | 0x8 | 0x1, and the same rule applies to the description.
                if ((dirtyFlags & 0x19L) != 0 && goodsContentVM != null) {
                    // read goodsContentVM.description
                    goodsContentVMDescription = goodsContentVM.getDescription();
                }


                // 0x13 is 0x10 | 0x2 | 0x1, the mask for the price. Unlike the other two texts,
                // the price text is built even when the model or price is null, because safeUnbox
                // turns a null Float into 0f before StringUtil.retainDecimal is called with 2.
                if ((dirtyFlags & 0x13L) != 0) {

                        if (goodsContentVM != null) {
                            // read goodsContentVM.price
                            goodsContentVMPrice = goodsContentVM.getPrice();
                        }


                        // read android.databinding.ViewDataBinding.safeUnbox(goodsContentVM.price)
                        float androidDatabindingViewDataBindingSafeUnboxGoodsContentVMPrice = android.databinding.ViewDataBinding.safeUnbox(goodsContentVMPrice);
                        // read StringUtil.retainDecimal(2, android.databinding.ViewDataBinding.safeUnbox(goodsContentVM.price))
                        java.lang.String stringUtilRetainDecimalInt2GoodsContentVMPrice = com.elbetix.sxtn.utils.StringUtil.retainDecimal(2, androidDatabindingViewDataBindingSafeUnboxGoodsContentVMPrice);

                    // read (@string/rmb) + (StringUtil.retainDecimal(2, android.databinding.ViewDataBinding.safeUnbox(goodsContentVM.price)))
                    tvCurPriceAndroidStringRmbStringUtilRetainDecimalInt2GoodsContentVMPrice = (tvCurPrice.getResources().getString(R.string.rmb)) + (stringUtilRetainDecimalInt2GoodsContentVMPrice);
                }
        }
        // Each view is written only under its own mask. Example: dirty bits of just 0x4 pass 0x15
        // but give zero against 0x13 and 0x19, so a lone title change updates tvGoodsTitle alone.
        if ((dirtyFlags & 0x13L) != 0) {

            // The text is the R.string.rmb resource string followed directly by the retainDecimal
            // result, with nothing between them.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurPrice, tvCurPriceAndroidStringRmbStringUtilRetainDecimalInt2GoodsContentVMPrice);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsTitle, goodsContentVMTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIntro, goodsContentVMDescription);
        }
    }
    @NonNull
    public static FragmentGoodsContentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsContentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Casts whatever DataBindingUtil returns for fragment_goods_contents to this type. The
        // other inflate and bind overloads fall back to the default component.
        return (FragmentGoodsContentsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.elbetix.sxtn.R.layout.fragment_goods_contents, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGoodsContentsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsContentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the layout
        // tag is checked.
        return bind(inflater.inflate(com.elbetix.sxtn.R.layout.fragment_goods_contents, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentGoodsContentsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsContentsBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or any tag other than this constant throws, so a binding is never built over
        // a view from another layout.
        if (!"layout/fragment_goods_contents_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGoodsContentsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): goodsContentVM
        flag 1 (0x2L): goodsContentVM.price
        flag 2 (0x4L): goodsContentVM.title
        flag 3 (0x8L): goodsContentVM.description
        flag 4 (0x10L): null
    flag mapping end*/
}
