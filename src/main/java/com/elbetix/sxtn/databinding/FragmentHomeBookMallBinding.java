/*
 * Maps a layout whose LinearLayout root holds two RecyclerViews, one for categories and one for
 * content, into typed fields. Each static inflate overload reaches the constructor either through
 * DataBindingUtil.inflate or through bind, and bind first checks the root's layout tag. The
 * constructor maps the tree into three slots, casts them into fields, clears the root's tag and
 * marks the binding dirty. The binding holds no data beyond mDirtyFlags, and the three lifecycle
 * methods read and write that flag under the instance lock.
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
 * Binds the book mall tab: the category list beside the goods grid.
 */
public class FragmentHomeBookMallBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * rv_catalog maps to slot 1 and rv_content to slot 2. With the root in slot 0, mapBindings
     * needs 3 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_catalog, 1);
        sViewsWithIds.put(R.id.rv_content, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvCatalog;
    /**
     * The two lists are separate fields from separate slots, so swapping their ids in the layout
     * would silently swap which RecyclerView each field holds.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rvContent;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The base class is told there are 0 observed local fields, which is consistent with
     * onFieldChange always returning false.
     */
    public FragmentHomeBookMallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 2 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Cleared only after mapBindings has read it. A later bind on this root then sees null and
        // throws.
        this.mboundView0.setTag(null);
        this.rvCatalog = (android.support.v7.widget.RecyclerView) bindings[1];
        // The cast fails with ClassCastException if rv_content in the layout is not a
        // RecyclerView.
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[2];
        // Lets DataBindingUtil.getBinding return this binding for the same root view.
        setRootTag(root);
        // Comes last so the rebind request follows the assignment of all three fields. It also
        // moves the flag from -1L to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because there is one thing to invalidate: the whole binding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Example: with the flag at 0x1 after construction this returns true, and after
                // executeBindings writes 0 it returns false.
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
        // No observable is registered, so this always reports that nothing changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole rebind, because neither list has bound attributes.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentHomeBookMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBookMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses root for layout params and attaches the view only when attachToRoot is true.
        return DataBindingUtil.<FragmentHomeBookMallBinding>inflate(inflater, R.layout.fragment_home_book_mall, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBookMallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBookMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then hands the view to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_home_book_mall, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeBookMallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBookMallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that does not carry this layout's root tag, including a root whose tag
        // a constructor has already cleared.
        if (!"layout/fragment_home_book_mall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBookMallBinding(bindingComponent, view);
    }
}
