/*
 * Ties the views of the activity_order_detail layout to public fields, so callers can reach them
 * without lookups by id. The static table gives each id a slot number. The constructor has
 * mapBindings fill a 47-slot array from the view tree and casts each slot into its field. The
 * static inflate and bind methods are the entry points that create an instance. No variable is
 * bound: the dirty flag is the only state, set by invalidateAll and cleared by executeBindings
 * under the instance lock, and hasPendingBindings reports it.
 */
package com.elbetix.sxtn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.widget.CircleImageView;

public class ActivityOrderDetailBinding extends ViewDataBinding {

    /**
     * Null, so mapBindings creates no nested bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the
        // root view, so the numbers run from 1 to 46 and the constructor sizes the array at 47. A
        // new view needs the next free number and a matching rise in that size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.rl_title, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.title_txt, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
        sViewsWithIds.put(R.id.tv_intro, 6);
        sViewsWithIds.put(R.id.iv_status, 7);
        sViewsWithIds.put(R.id.rl_express, 8);
        sViewsWithIds.put(R.id.iv_img, 9);
        sViewsWithIds.put(R.id.tv_order_no, 10);
        sViewsWithIds.put(R.id.tv_order_time, 11);
        sViewsWithIds.put(R.id.tv_copy_express, 12);
        sViewsWithIds.put(R.id.rl_order_address, 13);
        sViewsWithIds.put(R.id.iv_img1, 14);
        sViewsWithIds.put(R.id.tv_order_name, 15);
        sViewsWithIds.put(R.id.tv_order_phone, 16);
        sViewsWithIds.put(R.id.tv_order_address, 17);
        sViewsWithIds.put(R.id.iv_img2, 18);
        sViewsWithIds.put(R.id.tv_name, 19);
        sViewsWithIds.put(R.id.tv_call, 20);
        sViewsWithIds.put(R.id.rv_content, 21);
        sViewsWithIds.put(R.id.rv_pay_type, 22);
        sViewsWithIds.put(R.id.tv_pay_type, 23);
        sViewsWithIds.put(R.id.rv_goods_price, 24);
        sViewsWithIds.put(R.id.tv_goods_price, 25);
        sViewsWithIds.put(R.id.rv_express_price, 26);
        sViewsWithIds.put(R.id.tv_express_price, 27);
        sViewsWithIds.put(R.id.rv_order_discount, 28);
        sViewsWithIds.put(R.id.tv_order_discount, 29);
        sViewsWithIds.put(R.id.rv_order_remark, 30);
        sViewsWithIds.put(R.id.tv_order_remark, 31);
        sViewsWithIds.put(R.id.rl_total, 32);
        sViewsWithIds.put(R.id.tv_num, 33);
        sViewsWithIds.put(R.id.tv_order_price, 34);
        sViewsWithIds.put(R.id.rl_order_info, 35);
        sViewsWithIds.put(R.id.tv_order_num, 36);
        sViewsWithIds.put(R.id.tv_copy_order, 37);
        sViewsWithIds.put(R.id.tv_order_date, 38);
        sViewsWithIds.put(R.id.tv_pay_date, 39);
        sViewsWithIds.put(R.id.tv_express, 40);
        sViewsWithIds.put(R.id.tv_cancel_order, 41);
        sViewsWithIds.put(R.id.tv_del_order, 42);
        sViewsWithIds.put(R.id.tv_confirm_order, 43);
        sViewsWithIds.put(R.id.tv_to_pay, 44);
        sViewsWithIds.put(R.id.tv_to_evaluate, 45);
        sViewsWithIds.put(R.id.tv_reminder_shipment, 46);
    }

    // views
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final ImageView ivImg1;
    @NonNull
    public final CircleImageView ivImg2;
    @NonNull
    public final ImageView ivStatus;
    /**
     * Root view in slot 0, kept private; callers reach it through the inherited getRoot.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlExpress;
    @NonNull
    public final RelativeLayout rlOrderAddress;
    @NonNull
    public final RelativeLayout rlOrderInfo;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final RelativeLayout rlTotal;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final RelativeLayout rvExpressPrice;
    @NonNull
    public final RelativeLayout rvGoodsPrice;
    @NonNull
    public final RelativeLayout rvOrderDiscount;
    @NonNull
    public final RelativeLayout rvOrderRemark;
    @NonNull
    public final RelativeLayout rvPayType;
    @NonNull
    public final TextView titleTxt;
    @NonNull
    public final TextView tvCall;
    @NonNull
    public final TextView tvCancelOrder;
    @NonNull
    public final TextView tvConfirmOrder;
    @NonNull
    public final TextView tvCopyExpress;
    @NonNull
    public final TextView tvCopyOrder;
    @NonNull
    public final TextView tvDelOrder;
    @NonNull
    public final TextView tvExpress;
    @NonNull
    public final TextView tvExpressPrice;
    @NonNull
    public final TextView tvGoodsPrice;
    @NonNull
    public final TextView tvIntro;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvOrderAddress;
    @NonNull
    public final TextView tvOrderDate;
    @NonNull
    public final TextView tvOrderDiscount;
    @NonNull
    public final TextView tvOrderName;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvOrderNum;
    @NonNull
    public final TextView tvOrderPhone;
    @NonNull
    public final TextView tvOrderPrice;
    @NonNull
    public final TextView tvOrderRemark;
    @NonNull
    public final TextView tvOrderTime;
    @NonNull
    public final TextView tvPayDate;
    @NonNull
    public final TextView tvPayType;
    @NonNull
    public final TextView tvReminderShipment;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvToEvaluate;
    @NonNull
    public final TextView tvToPay;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and puts each view whose id is in sViewsWithIds at its
        // slot. For example, R.id.iv_back has slot 3, so bindings[3] becomes ivBack below. A cast
        // throws ClassCastException if a layout view is of a different type than its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[3];
        this.ivImg = (ImageView) bindings[9];
        this.ivImg1 = (ImageView) bindings[14];
        this.ivImg2 = (CircleImageView) bindings[18];
        this.ivStatus = (ImageView) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the plain tag that bind checked, so passing this same view to bind again fails
        // that check with a RuntimeException.
        this.mboundView0.setTag(null);
        this.rlExpress = (RelativeLayout) bindings[8];
        this.rlOrderAddress = (RelativeLayout) bindings[13];
        this.rlOrderInfo = (RelativeLayout) bindings[35];
        this.rlTitle = (RelativeLayout) bindings[2];
        this.rlTop = (RelativeLayout) bindings[1];
        this.rlTotal = (RelativeLayout) bindings[32];
        this.rvContent = (RecyclerView) bindings[21];
        this.rvExpressPrice = (RelativeLayout) bindings[26];
        this.rvGoodsPrice = (RelativeLayout) bindings[24];
        this.rvOrderDiscount = (RelativeLayout) bindings[28];
        this.rvOrderRemark = (RelativeLayout) bindings[30];
        this.rvPayType = (RelativeLayout) bindings[22];
        this.titleTxt = (TextView) bindings[4];
        this.tvCall = (TextView) bindings[20];
        this.tvCancelOrder = (TextView) bindings[41];
        this.tvConfirmOrder = (TextView) bindings[43];
        this.tvCopyExpress = (TextView) bindings[12];
        this.tvCopyOrder = (TextView) bindings[37];
        this.tvDelOrder = (TextView) bindings[42];
        this.tvExpress = (TextView) bindings[40];
        this.tvExpressPrice = (TextView) bindings[27];
        this.tvGoodsPrice = (TextView) bindings[25];
        this.tvIntro = (TextView) bindings[6];
        this.tvName = (TextView) bindings[19];
        this.tvNum = (TextView) bindings[33];
        this.tvOrderAddress = (TextView) bindings[17];
        this.tvOrderDate = (TextView) bindings[38];
        this.tvOrderDiscount = (TextView) bindings[29];
        this.tvOrderName = (TextView) bindings[15];
        this.tvOrderNo = (TextView) bindings[10];
        this.tvOrderNum = (TextView) bindings[36];
        this.tvOrderPhone = (TextView) bindings[16];
        this.tvOrderPrice = (TextView) bindings[34];
        this.tvOrderRemark = (TextView) bindings[31];
        this.tvOrderTime = (TextView) bindings[11];
        this.tvPayDate = (TextView) bindings[39];
        this.tvPayType = (TextView) bindings[23];
        this.tvReminderShipment = (TextView) bindings[46];
        this.tvStatus = (TextView) bindings[5];
        this.tvToEvaluate = (TextView) bindings[45];
        this.tvToPay = (TextView) bindings[44];
        // Stores this binding on the root view so the library can later find the binding from the
        // view.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which later runs executeBindings and
        // clears the flag.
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags under the lock, so an invalidateAll racing with this call is not
            // lost. No view is updated; the only effect is that hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root element's layout params are not generated. The
        // result then goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.activity_order_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of the activity_order_detail layout carries this tag. Any other view, or
        // one whose tag an earlier binding already cleared, throws here before a binding is built.
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailBinding(bindingComponent, view);
    }
}
