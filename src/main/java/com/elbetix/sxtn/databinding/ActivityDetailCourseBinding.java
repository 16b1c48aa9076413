/*
 * Binds the course-detail layout's views to a CourseVM and tracks which model fields changed since
 * the last pass in the mDirtyFlags bit mask. The constructor pulls the views out of the inflated
 * tree with mapBindings, then invalidateAll marks everything dirty and requests a rebind.
 * setCourseVM registers the model at local slot 0 so its property notifications reach
 * onFieldChange, which ORs in one bit per field. executeBindings later takes and clears the mask
 * under the lock and updates only the views whose inputs changed. The static inflate and bind
 * factories either inflate the layout or wrap an existing view whose root tag matches.
 */
package com.elbetix.sxtn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbetix.sxtn.BR;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.viewmodel.CourseVM;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityDetailCourseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Banner bIntroBanner;
    @NonNull
    public final ImageView ivDownload;
    @NonNull
    public final ImageView ivFavorBtn1;
    @NonNull
    public final ImageView ivFavorBtn2;
    @NonNull
    public final ImageView ivQa;
    @NonNull
    public final ImageView ivShare1;
    @NonNull
    public final ImageView ivShare2;
    @NonNull
    public final LinearLayout llBottomBar;
    @Nullable
    private CourseVM mCourseVM;
    /**
     * Guarded by synchronized(this). Bits 1–32 stand for single model fields and 64 for a full
     * refresh. The higher bits (128–65536) are only ever ORed into the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final RelativeLayout mboundView5;
    @NonNull
    public final MagicIndicator miIndicator;
    @NonNull
    public final CoordinatorLayout tsvScrollview;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvExpiry;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final ViewPager vpContent;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.b_intro_banner, 9);
        sViewsWithIds.put(R.id.tv_expiry, 10);
        sViewsWithIds.put(R.id.iv_share1, 11);
        sViewsWithIds.put(R.id.iv_download, 12);
        sViewsWithIds.put(R.id.mi_indicator, 13);
        sViewsWithIds.put(R.id.vp_content, 14);
        sViewsWithIds.put(R.id.iv_qa, 15);
        sViewsWithIds.put(R.id.iv_share2, 16);
        sViewsWithIds.put(R.id.tv_buy, 17);
    }

    /**
     * The 1 passed to super is the number of observable locals (the CourseVM at slot 0). The 18
     * passed to mapBindings is the slot count 0–17. The initial -1 is replaced by invalidateAll at
     * the end.
     */
    public ActivityDetailCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.bIntroBanner = (Banner) bindings[9];
        this.ivDownload = (ImageView) bindings[12];
        this.ivFavorBtn1 = (ImageView) bindings[6];
        this.ivFavorBtn1.setTag(null);
        this.ivFavorBtn2 = (ImageView) bindings[8];
        this.ivFavorBtn2.setTag(null);
        this.ivQa = (ImageView) bindings[15];
        this.ivShare1 = (ImageView) bindings[11];
        this.ivShare2 = (ImageView) bindings[16];
        this.llBottomBar = (LinearLayout) bindings[7];
        this.llBottomBar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.miIndicator = (MagicIndicator) bindings[13];
        this.tsvScrollview = (CoordinatorLayout) bindings[1];
        this.tsvScrollview.setTag(null);
        this.tvBuy = (TextView) bindings[17];
        this.tvExpiry = (TextView) bindings[10];
        this.tvPrice = (TextView) bindings[4];
        this.tvPrice.setTag(null);
        this.vpContent = (ViewPager) bindings[14];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is included in every mask that executeBindings tests (127, 89, 67, 69, 97),
            // so a full invalidate refreshes every bound view.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the -1 a new instance holds before invalidateAll runs.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only courseVM is accepted; any other id returns false. A value that is not a
        // CourseVM makes the cast throw.
        if (BR.courseVM == variableId) {
            setCourseVM((CourseVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCourseVM(@Nullable CourseVM CourseVM) {
        // Moves the observer at local slot 0 from the old model to the new one, so later changes
        // on this model arrive in onFieldChange with localFieldId 0. Passing null only drops the
        // old observation.
        updateRegistration(0, CourseVM);
        this.mCourseVM = CourseVM;
        synchronized (this) {
            // Bit 1 is part of every group mask, so swapping the model recomputes every view, not
            // only one field.
            this.mDirtyFlags |= 1;
        }
        // Lets listeners on the binding itself hear that courseVM was replaced.
        notifyPropertyChanged(BR.courseVM);
        super.requestRebind();
    }

    @Nullable
    public CourseVM getCourseVM() {
        return this.mCourseVM;
    }

    /**
     * Only slot 0 is registered, so other slot ids are ignored. A true result means a dirty bit
     * was recorded.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCourseVM((CourseVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCourseVM(CourseVM CourseVM, int fieldId) {
        // Field ids map to dirty bits: _all (whole model) -> 1, isBought -> 2, name -> 4,
        // favoriteCount -> 8, boughtCount -> 16, isFavor -> 32. Any other id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.isBought) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.name) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BR.favoriteCount) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == BR.boughtCount) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != BR.isFavor) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    /**
     * Builds every value first from the snapshot of the mask, then writes to the views in a second
     * phase.
     */
    protected void executeBindings() {
        long dirtyFlags;
        String countsText = null;
        int boughtCount = 0;
        synchronized (this) {
            // Snapshot and reset happen together under the lock. A change that arrives during the
            // pass sets a fresh bit for the next pass instead of being wiped out.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int favoriteCount = 0;
        Drawable ivFavorBtn2IsFavorBooleanTrueIvFavorBtn2AndroidDrawableIconFavoriteCheckIvFavorBtn2AndroidDrawableIconFavoriteUncheck = null;
        boolean isBought = false;
        int viewVISIBLEViewGONE = 0;
        boolean isFavor = false;
        int viewGONEViewVISIBLE = 0;
        String courseVMName = null;
        Drawable ivFavorBtn1IsFavorBooleanTrueIvFavorBtn1AndroidDrawableIconFavoriteCheckIvFavorBtn1AndroidDrawableIconFavoriteUncheck = null;
        CourseVM courseVM = this.mCourseVM;
        float scrollPaddingBottom = 0.0f;
        // 127 covers bits 1 through 64. If none is set, no model getter is called, and each apply
        // block below is skipped too because its mask is a subset of 127.
        if ((dirtyFlags & 127) != 0) {
            // 89 = 64 + 16 + 8 + 1: the counts line depends on favoriteCount and boughtCount and on
            // the model itself. With a null model both counts stay 0.
            if ((dirtyFlags & 89) != 0) {
                if (courseVM != null) {
                    boughtCount = courseVM.getBoughtCount();
                    favoriteCount = courseVM.getFavoriteCount();
                }
                // With favoriteCount 3 and boughtCount 5 the text is "3", the favorite_count_hint
                // string, four spaces, "5", then the bought_count_hint string. The strings are
                // read through mboundView3's resources.
                countsText = favoriteCount + this.mboundView3.getResources().getString(R.string.favorite_count_hint)
                        + "    " + boughtCount + this.mboundView3.getResources().getString(R.string.bought_count_hint);
            }
            // 67 = 64 + 2 + 1: only isBought or a model change re-reads it. A null model
            // counts as not bought.
            if ((dirtyFlags & 67) != 0) {
                if (courseVM != null) {
                    isBought = courseVM.getIsBought();
                }
                if ((dirtyFlags & 67) != 0) {
                    if (isBought) {
                        dirtyFlags |= 1024 | 16384 | 65536;
                    } else {
                        dirtyFlags |= 512 | 8192 | 32768;
                    }
                }
                // mboundView5 is shown only when bought; the bottom bar and price are shown only
                // when not bought.
                viewVISIBLEViewGONE = isBought ? View.VISIBLE : View.GONE;
                if (isBought) {
                    viewGONEViewVISIBLE = View.GONE;
                } else {
                    viewGONEViewVISIBLE = View.VISIBLE;
                }
                // The scroll view's bottom padding equals course_opera_bar_height exactly when the
                // bottom bar is visible, and zero otherwise.
                if (isBought) {
                    scrollPaddingBottom = this.tsvScrollview.getResources().getDimension(R.dimen.zero_dimen);
                } else {
                    scrollPaddingBottom = this.tsvScrollview.getResources().getDimension(R.dimen.course_opera_bar_height);
                }
            }
            // 69 = 64 + 4 + 1: the name follows the name field. A null model leaves the name null,
            // and that null is passed to setText.
            if ((dirtyFlags & 69) != 0 && courseVM != null) {
                courseVMName = courseVM.getName();
            }
            // 97 = 64 + 32 + 1: isFavor drives both favorite buttons. Both always show the
            // same checked or unchecked icon, and a null model shows unchecked.
            if ((dirtyFlags & 97) != 0) {
                if (courseVM != null) {
                    isFavor = courseVM.getIsFavor();
                }
                if ((dirtyFlags & 97) != 0) {
                    if (isFavor) {
                        dirtyFlags |= 256 | 4096;
                    } else {
                        dirtyFlags |= 128 | 2048;
                    }
                }
                if (isFavor) {
                    ivFavorBtn2IsFavorBooleanTrueIvFavorBtn2AndroidDrawableIconFavoriteCheckIvFavorBtn2AndroidDrawableIconFavoriteUncheck = getDrawableFromResource(this.ivFavorBtn2, R.drawable.icon_favorite_check);
                } else {
                    ivFavorBtn2IsFavorBooleanTrueIvFavorBtn2AndroidDrawableIconFavoriteCheckIvFavorBtn2AndroidDrawableIconFavoriteUncheck = getDrawableFromResource(this.ivFavorBtn2, R.drawable.icon_favorite_uncheck);
                }
                if (isFavor) {
                    ivFavorBtn1IsFavorBooleanTrueIvFavorBtn1AndroidDrawableIconFavoriteCheckIvFavorBtn1AndroidDrawableIconFavoriteUncheck = getDrawableFromResource(this.ivFavorBtn1, R.drawable.icon_favorite_check);
                } else {
                    ivFavorBtn1IsFavorBooleanTrueIvFavorBtn1AndroidDrawableIconFavoriteCheckIvFavorBtn1AndroidDrawableIconFavoriteUncheck = getDrawableFromResource(this.ivFavorBtn1, R.drawable.icon_favorite_uncheck);
                }
            }
        }
        // Each apply block uses the same mask as its compute block, so a view is written only when
        // one of its inputs changed or after a full invalidate.
        if ((dirtyFlags & 97) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivFavorBtn1, ivFavorBtn1IsFavorBooleanTrueIvFavorBtn1AndroidDrawableIconFavoriteCheckIvFavorBtn1AndroidDrawableIconFavoriteUncheck);
            ImageViewBindingAdapter.setImageDrawable(this.ivFavorBtn2, ivFavorBtn2IsFavorBooleanTrueIvFavorBtn2AndroidDrawableIconFavoriteCheckIvFavorBtn2AndroidDrawableIconFavoriteUncheck);
        }
        if ((dirtyFlags & 67) != 0) {
            this.llBottomBar.setVisibility(viewGONEViewVISIBLE);
            this.mboundView5.setVisibility(viewVISIBLEViewGONE);
            // getDimension returned the value in pixels as a float, which is the form this adapter
            // takes.
            ViewBindingAdapter.setPaddingBottom(this.tsvScrollview, scrollPaddingBottom);
            this.tvPrice.setVisibility(viewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 69) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, courseVMName);
        }
        if ((dirtyFlags & 89) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, countsText);
        }
    }

    @NonNull
    public static ActivityDetailCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and build the binding, optionally attaching it
        // to root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_detail_course, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDetailCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_detail_course, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDetailCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetailCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag, and a view from any other layout fails the check. A
        // mismatch or a null tag throws a RuntimeException instead of returning a binding.
        if ("layout/activity_detail_course_0".equals(view.getTag())) {
            return new ActivityDetailCourseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
