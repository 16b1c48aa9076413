/*
 * Wraps the cus_action_bar layout: left and right areas, each holding an image and a text view,
 * plus a title text. Each is exposed as a public field after one walk of the view tree.
 * Construction goes through bind, which checks the root tag first, or through
 * DataBindingUtil.inflate. The constructor fills eight slots and then marks a single dirty bit.
 * The next binding pass only clears that bit, so callers change the icons, texts and visibility
 * directly.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbetix.sxtn.R;

/**
 * Binds cus_action_bar, the custom view BaseActivity puts in the action bar.
 */
public class CusActionBarBinding extends ViewDataBinding {

    /**
     * No included layouts, so no child bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Shared id-to-slot table. Slot numbers 1 to 7 here match the casts in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_layout, 1);
        sViewsWithIds.put(R.id.left_img, 2);
        sViewsWithIds.put(R.id.left_txt, 3);
        sViewsWithIds.put(R.id.title_txt, 4);
        sViewsWithIds.put(R.id.right_layout, 5);
        sViewsWithIds.put(R.id.right_img, 6);
        sViewsWithIds.put(R.id.right_txt, 7);
    }

    // views
    @NonNull
    public final ImageView leftImg;
    @NonNull
    public final RelativeLayout leftLayout;
    @NonNull
    public final TextView leftTxt;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView rightImg;
    @NonNull
    public final RelativeLayout rightLayout;
    @NonNull
    public final TextView rightTxt;
    @NonNull
    public final TextView titleTxt;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CusActionBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 and seven mapped ids. For example, title_txt maps to slot 4,
        // which is cast to TextView and stored in titleTxt.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.leftImg = (ImageView) bindings[2];
        // left_layout and right_layout must be RelativeLayouts in the layout, or these casts throw
        // ClassCastException.
        this.leftLayout = (RelativeLayout) bindings[1];
        this.leftTxt = (TextView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag, which bind checked, before setRootTag records this binding
        // on the root.
        this.mboundView0.setTag(null);
        this.rightImg = (ImageView) bindings[6];
        this.rightLayout = (RelativeLayout) bindings[5];
        this.rightTxt = (TextView) bindings[7];
        this.titleTxt = (TextView) bindings[4];
        setRootTag(root);
        // Starts the binding as pending; the field initializer of -1 is replaced by the single bit
        // 1.
        invalidateAll();
    }

    /**
     * The flag write is locked against concurrent reads; requestRebind then schedules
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
     * A set bit means a pass is owed. It stays set from construction or invalidateAll until
     * executeBindings runs.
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
     * Returns true for any variable id, though nothing is kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observables are registered, so this never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The pass does no view work; clearing the flag under the lock is what makes
     * hasPendingBindings turn false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // nothing is bound in this layout
    }

    /**
     * Chooses the default component and then calls the four-argument overload.
     */
    @NonNull
    public static CusActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CusActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the action bar layout into root, honouring attachToRoot, and
        // returns its binding.
        return DataBindingUtil.<CusActionBarBinding>inflate(inflater, R.layout.cus_action_bar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CusActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CusActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and nothing attached, then passes the view to bind.
        return bind(inflater.inflate(R.layout.cus_action_bar, null, false), bindingComponent);
    }

    @NonNull
    public static CusActionBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CusActionBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found unless the view is a cus_action_bar root;
        // an untagged view fails too.
        if (!"layout/cus_action_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CusActionBarBinding(bindingComponent, view);
    }
}
