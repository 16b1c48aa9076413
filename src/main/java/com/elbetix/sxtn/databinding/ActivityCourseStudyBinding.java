/*
 * Binds the course study screen's layout to a CourseVM: it maps the inflated view tree into typed
 * view fields, listens to the view model, and writes its name and favorite flag into two text
 * views. Setting the view model or getting one of its change events ORs bits into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears that mask under a lock and updates
 * only the views whose bits are set. The static inflate and bind methods build an instance, and
 * bind first checks the root view's tag.
 */
package com.elbetix.sxtn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.elbetix.sxtn.BR;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.viewmodel.CourseVM;
import com.elbetix.sxtn.widget.ImageThumbnailView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ActivityCourseStudyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value is the slot this view takes in the array that mapBindings returns. Slots 0 to
        // 2 hold the root and the two text views that carry bound values, so only the other views
        // with ids are listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sgvp_video, 3);
        sViewsWithIds.put(R.id.ll_doc_content, 4);
        sViewsWithIds.put(R.id.iv_thumbnail_back, 5);
        sViewsWithIds.put(R.id.tv_directory_index, 6);
        sViewsWithIds.put(R.id.iv_enlarge_btn, 7);
        sViewsWithIds.put(R.id.itv_thumbnail_list, 8);
        sViewsWithIds.put(R.id.iv_default_image, 9);
        sViewsWithIds.put(R.id.ll_unbought_mask, 10);
        sViewsWithIds.put(R.id.tv_to_buy, 11);
        sViewsWithIds.put(R.id.iv_back_btn, 12);
        sViewsWithIds.put(R.id.tv_share, 13);
        sViewsWithIds.put(R.id.tv_download, 14);
        sViewsWithIds.put(R.id.rl_goods, 15);
        sViewsWithIds.put(R.id.tv_title_name, 16);
        sViewsWithIds.put(R.id.iv_img, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
        sViewsWithIds.put(R.id.tv_cur_price, 19);
        sViewsWithIds.put(R.id.tv_price, 20);
        sViewsWithIds.put(R.id.btn_buy, 21);
        sViewsWithIds.put(R.id.ll_course_detail, 22);
        sViewsWithIds.put(R.id.tv_count_hint, 23);
        sViewsWithIds.put(R.id.rv_course_list, 24);
    }

    @NonNull
    public final Button btnBuy;
    @NonNull
    public final ImageThumbnailView itvThumbnailList;
    @NonNull
    public final ImageView ivBackBtn;
    @NonNull
    public final ImageView ivDefaultImage;
    @NonNull
    public final ImageView ivEnlargeBtn;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final ImageView ivThumbnailBack;
    @NonNull
    public final LinearLayout llCourseDetail;
    @NonNull
    public final LinearLayout llDocContent;
    @NonNull
    public final LinearLayout llUnboughtMask;
    /**
     * Bit 0x1 marks courseVM replaced or fully changed, 0x2 isFavor, 0x4 name, 0x8 a
     * full invalidate. 0x10 and 0x20 are only set during a pass.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private CourseVM mCourseVM;
    @NonNull
    public final RelativeLayout rlGoods;
    @NonNull
    public final RecyclerView rvCourseList;
    @NonNull
    public final StandardGSYVideoPlayer sgvpVideo;
    @NonNull
    public final TextView tvCountHint;
    @NonNull
    public final TextView tvCourseName;
    @NonNull
    public final TextView tvCurPrice;
    @NonNull
    public final TextView tvDirectoryIndex;
    @NonNull
    public final TextView tvDownload;
    @NonNull
    public final TextView tvFavor;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleName;
    @NonNull
    public final TextView tvToBuy;

    public ActivityCourseStudyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable slots this binding keeps, and the only one
        // is slot 0, for courseVM.
        super(bindingComponent, root, 1);
        // Every bit starts set, so hasPendingBindings reports true until invalidateAll narrows the
        // mask at the end of the constructor.
        this.mDirtyFlags = -1;
        // 25 is the size of the bindings array, covering slots 0 through 24.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.btnBuy = (Button) bindings[21];
        this.itvThumbnailList = (ImageThumbnailView) bindings[8];
        this.ivBackBtn = (ImageView) bindings[12];
        this.ivDefaultImage = (ImageView) bindings[9];
        this.ivEnlargeBtn = (ImageView) bindings[7];
        this.ivImg = (ImageView) bindings[17];
        this.ivThumbnailBack = (ImageView) bindings[5];
        this.llCourseDetail = (LinearLayout) bindings[22];
        this.llDocContent = (LinearLayout) bindings[4];
        this.llUnboughtMask = (LinearLayout) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapping used to find this view, so only the binding's own root tag
        // set below stays on the tree.
        this.mboundView0.setTag(null);
        this.rlGoods = (RelativeLayout) bindings[15];
        this.rvCourseList = (RecyclerView) bindings[24];
        this.sgvpVideo = (StandardGSYVideoPlayer) bindings[3];
        this.tvCountHint = (TextView) bindings[23];
        this.tvCourseName = (TextView) bindings[2];
        this.tvCourseName.setTag(null);
        this.tvCurPrice = (TextView) bindings[19];
        this.tvDirectoryIndex = (TextView) bindings[6];
        this.tvDownload = (TextView) bindings[14];
        this.tvFavor = (TextView) bindings[1];
        this.tvFavor.setTag(null);
        this.tvPrice = (TextView) bindings[20];
        this.tvShare = (TextView) bindings[13];
        this.tvTitle = (TextView) bindings[18];
        this.tvTitleName = (TextView) bindings[16];
        this.tvToBuy = (TextView) bindings[11];
        this.setRootTag(root);
        // Schedules the first pass so the views reflect whatever courseVM holds at that time.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x8 falls inside every mask that executeBindings
            // tests (0xf, 0xd and 0xb), so this one bit refreshes both views.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed, including the constructor's initial -1.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns false for any id other than courseVM, so callers can tell the variable was not
     * applied.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.courseVM:
                this.setCourseVM((CourseVM) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCourseVM(@Nullable CourseVM CourseVM) {
        // Attaches slot 0's listener to the new view model, which is the slot that onFieldChange
        // handles as case 0.
        this.updateRegistration(0, CourseVM);
        this.mCourseVM = CourseVM;
        synchronized (this) {
            // 0x1 falls in both 0xd and 0xb, so a new view model refreshes both the name and the
            // favorite icon.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.courseVM);
        // Only schedules executeBindings and does not run it here.
        super.requestRebind();
    }

    @Nullable
    public CourseVM getCourseVM() {
        return this.mCourseVM;
    }

    /**
     * Returning true tells the base class to schedule a rebind, and false ignores the change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch ((localFieldId)) {
            case 0:
                return this.onChangeCourseVM((CourseVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCourseVM(CourseVM CourseVM, int fieldId) {
        // _all means the whole object changed, so it is treated like replacing courseVM.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 0x2 falls only in 0xb, so a favorite change redraws the icon and leaves the name alone.
        if (fieldId == BR.isFavor) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 0x4 falls only in 0xd, so a name change resets only the course name text.
        if (fieldId == BR.name) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Changes to any other property of the view model return false and cause no rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the mask together under the lock means a change that arrives
            // during this pass sets fresh bits and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean courseVMIsFavor = false;
        java.lang.String courseVMName = null;
        boolean androidDrawableIconFavoriteUncheckTvFavorIsFavor = false;
        Drawable tvFavorAndroidDrawableIconFavoriteCheckTvFavorIsFavorAndroidDrawableIconFavoriteUncheck = null;
        CourseVM courseVM = this.mCourseVM;

        // 0xf is the union of the four input bits, so the expression block is skipped when none of
        // them is set.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1, 0x4 and 0x8. For example, a name change leaves 0x4: 0x4 & 0xd is
                // nonzero, but 0x4 & 0xb is 0, so the favorite branch below is skipped.
                if ((dirtyFlags & 0xdL) != 0) {
                        // With no view model, courseVMName stays null and the name view is set to
                        // null text below.
                        if (courseVM != null) {
                            // read courseVM.name
                            courseVMName = courseVM.getName();
                        }
                }
                // 0xb is 0x1, 0x2 and 0x8, the cases in which the favorite icon has to be chosen
                // again.
                if ((dirtyFlags & 0xbL) != 0) {
                        // With no view model, courseVMIsFavor stays false, so the unchecked icon
                        // is chosen.
                        if (courseVM != null) {
                            // read courseVM.isFavor
                            courseVMIsFavor = courseVM.getIsFavor();
                        }
                    // Marks the branch taken in the local mask: 0x20 for a favorite and 0x10 for
                    // not. These bits never reach mDirtyFlags.
                    if((dirtyFlags & 0xbL) != 0) {
                        if(courseVMIsFavor) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        androidDrawableIconFavoriteUncheckTvFavorIsFavor = courseVMIsFavor;
                        // pick the checked or unchecked favorite icon
                        tvFavorAndroidDrawableIconFavoriteCheckTvFavorIsFavorAndroidDrawableIconFavoriteUncheck = androidDrawableIconFavoriteUncheckTvFavorIsFavor ? getDrawableFromResource(tvFavor, R.drawable.icon_favorite_check) : getDrawableFromResource(tvFavor, R.drawable.icon_favorite_uncheck);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs only when a bit in 0xd was set, so a favorite change alone never resets the
            // course name.
            TextViewBindingAdapter.setText(this.tvCourseName, courseVMName);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Sets the chosen icon as the top compound drawable of the favor view.
            TextViewBindingAdapter.setDrawableTop(this.tvFavor, tvFavorAndroidDrawableIconFavoriteCheckTvFavorIsFavorAndroidDrawableIconFavoriteUncheck);
        }
    }
    @NonNull
    public static ActivityCourseStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and attaches only when attachToRoot is
        // true.
        return DataBindingUtil.<ActivityCourseStudyBinding>inflate(inflater, R.layout.activity_course_study, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCourseStudyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root's tag is checked just as
        // it is for views inflated elsewhere.
        return bind(inflater.inflate(R.layout.activity_course_study, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCourseStudyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseStudyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not match this layout. A null tag also fails, since
        // equals(null) returns false.
        if (!"layout/activity_course_study_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCourseStudyBinding(bindingComponent, view);
    }
}
