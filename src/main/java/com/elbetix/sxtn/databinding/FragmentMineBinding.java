/*
 * Wraps the inflated user-centre layout and exposes its header views, four menu entries, indicator
 * and pager as public fields. The constructor fills all fourteen fields from fixed slots in one
 * pass over the view tree. It then attaches itself to the root and schedules a rebind. Because the
 * layout declares no variables and observes nothing, the dirty-flag methods only record whether
 * that rebind has run. Callers create instances through the inflate or bind factories, and bind
 * checks the root's layout tag first.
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
 * Binds the user centre layout: account header, menu row, and the tabs of the user's courses.
 */
public class FragmentMineBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_mine_information, 1);
        // civ_account is slot 2, tv_name is slot 3 and tv_introduce is slot 4. The constructor
        // casts those exact slots to CircleImageView, TextView and TextView, so the numbers here
        // must stay in step with the casts.
        sViewsWithIds.put(R.id.civ_account, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_introduce, 4);
        sViewsWithIds.put(R.id.iv_conversation, 5);
        sViewsWithIds.put(R.id.iv_setting, 6);
        sViewsWithIds.put(R.id.ll_menu, 7);
        sViewsWithIds.put(R.id.ll_mine_order, 8);
        sViewsWithIds.put(R.id.ll_mine_download, 9);
        sViewsWithIds.put(R.id.ll_mine_far, 10);
        sViewsWithIds.put(R.id.ll_mine_service, 11);
        sViewsWithIds.put(R.id.view, 12);
        sViewsWithIds.put(R.id.magic_indicator, 13);
        // view_pager is the highest slot, 14. That is why mapBindings is given an array size of
        // 15.
        sViewsWithIds.put(R.id.view_pager, 14);
    }

    // views
    @NonNull
    public final com.elbetix.sxtn.widget.CircleImageView civAccount;
    @NonNull
    public final android.widget.ImageView ivConversation;
    @NonNull
    public final android.widget.ImageView ivSetting;
    @NonNull
    public final android.widget.LinearLayout llMenu;
    @NonNull
    public final android.widget.LinearLayout llMineDownload;
    @NonNull
    public final android.widget.LinearLayout llMineFar;
    @NonNull
    public final android.widget.LinearLayout llMineOrder;
    @NonNull
    public final android.widget.LinearLayout llMineService;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlMineInformation;
    @NonNull
    public final android.widget.TextView tvIntroduce;
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * Typed as a plain View, so the cast of its slot cannot fail whatever view class the layout
     * uses.
     */
    @NonNull
    public final android.view.View view;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields are registered, so only invalidateAll ever marks this binding dirty.
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 14 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // If a view's class in the layout stops matching its cast, construction throws
        // ClassCastException at that line.
        this.civAccount = (com.elbetix.sxtn.widget.CircleImageView) bindings[2];
        this.ivConversation = (android.widget.ImageView) bindings[5];
        this.ivSetting = (android.widget.ImageView) bindings[6];
        this.llMenu = (android.widget.LinearLayout) bindings[7];
        this.llMineDownload = (android.widget.LinearLayout) bindings[9];
        this.llMineFar = (android.widget.LinearLayout) bindings[10];
        this.llMineOrder = (android.widget.LinearLayout) bindings[8];
        this.llMineService = (android.widget.LinearLayout) bindings[11];
        this.magicIndicator = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[13];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removing the layout tag means bind will reject this root if it is passed in again.
        this.mboundView0.setTag(null);
        this.rlMineInformation = (android.widget.RelativeLayout) bindings[1];
        this.tvIntroduce = (android.widget.TextView) bindings[4];
        this.tvName = (android.widget.TextView) bindings[3];
        this.view = (android.view.View) bindings[12];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[14];
        setRootTag(root);
        // Leaves the binding pending until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag to 1, down from the initial -1. Any nonzero value means a rebind is still
        // due.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock as the writes, and reports true from construction until
            // the first executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The rebind consists only of resetting the flag.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets the inflater take LayoutParams from root and attach the view when attachToRoot is
        // true.
        return DataBindingUtil.<FragmentMineBinding>inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent leaves the root's layout_ attributes unapplied until the view
        // is attached. The view then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, including null after an earlier bind, throws a
        // RuntimeException that shows the tag.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }
}
