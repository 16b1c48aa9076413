/*
 * Two-level expandable list: view type 0 rows are groups (CourseItemModel), and view type 1 rows
 * are their sub-items (CourseSubItemModel), which the library's expand and collapse insert and
 * remove. A tap on a group toggles it and reports the new state, and a tap on a sub-item goes to
 * the same OnItemPressListener. The flags from setChargeType decide whether a sub-item offers a
 * free trial, so they should be set before the rows bind.
 */
package com.elbetix.sxtn.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.model.CourseItemModel;
import com.elbetix.sxtn.model.CourseSubItemModel;

import java.util.List;

public class CourseItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Both flags affect only type-1 sub-items, and either one being true is enough to show the
     * trial hint.
     */
    private boolean isCharge;
    private boolean isShopping;
    /**
     * Optional; each call site checks it for null, so rows still work without a listener.
     */
    private OnItemPressListener onItemPressListener;

    public CourseItemAdapter(List<MultiItemEntity> data) {
        super(data);
        // These type numbers must match what the items return from getItemType; convert handles
        // only 0 and 1.
        addItemType(0, R.layout.item_course);
        addItemType(1, R.layout.item_course_sub_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                // The cast relies on view type 0 belonging to CourseItemModel items.
                final CourseItemModel itemModel = (CourseItemModel) item;
                helper.setText(R.id.tv_item_name, itemModel.getTitle());

                // The arrow shows the current state: up when expanded, down when collapsed.
                if (itemModel.isExpanded()) {
                    helper.setImageResource(R.id.iv_arrow, R.drawable.icon_arrow_up);
                } else {
                    helper.setImageResource(R.id.iv_arrow, R.drawable.icon_arrow_down);
                }
                helper.itemView.setOnClickListener(v -> {
                    // The position is read at click time, not at bind time, because expanding or
                    // collapsing other groups shifts the rows.
                    int pos = helper.getAdapterPosition();
                    // The listener gets the state after the toggle: false after a collapse, true
                    // after an expand.
                    if (itemModel.isExpanded()) {
                        collapse(pos, true);
                        if (onItemPressListener != null) {
                            onItemPressListener.onItemPress(false, itemModel, helper.itemView);
                        }
                    } else {
                        expand(pos, true);
                        if (onItemPressListener != null) {
                            onItemPressListener.onItemPress(true, itemModel, helper.itemView);
                        }
                    }
                });
                break;
            case 1:
                final CourseSubItemModel subItemModel = (CourseSubItemModel) item;
                helper.setText(R.id.tv_item_name, subItemModel.getTitle());
                // Resets hint text, color and play icon (shown) first because holders are recycled. The
                // branches below override only what they change.
                helper.setText(R.id.tv_hint, "");
                helper.setTextColor(R.id.tv_hint, ContextCompat.getColor(mContext, R.color.default_gray));
                helper.setGone(R.id.iv_play, true);
                // Type 0 shows 需购买 in place of the play icon. Type 1 shows 免费试看 in its place only
                // when isCharge or isShopping is set. Any other case keeps the blank hint and the icon.
                if (subItemModel.getType() == 0) { //需购买
                    helper.setText(R.id.tv_hint, "需购买");
                    helper.setGone(R.id.iv_play, false);
                } else if (subItemModel.getType() == 1 && (isCharge || isShopping)) { //可试看
                    helper.setText(R.id.tv_hint, "免费试看");
                    helper.setTextColor(R.id.tv_hint, ContextCompat.getColor(mContext, R.color.colorPrimary));
                    helper.setGone(R.id.iv_play, false);
                }

                // fileType 1 is labeled 视频; any other value, 0 included, shows 照片集.
                if (subItemModel.getFileType() == 1) {
                    helper.setText(R.id.tv_item_type, "视频");
                } else {
                    helper.setText(R.id.tv_item_type, "照片集");
                }

                // A sub-item tap only notifies the listener; no expand or collapse applies.
                helper.itemView.setOnClickListener(v -> {
                    if (onItemPressListener != null) {
                        onItemPressListener.onSubItemPress(subItemModel, helper.itemView);
                    }
                });
                break;
            // Other view types bind nothing.
            default:
                break;
        }
    }

    /**
     *  设置
     *  @param isCharge 课程是否为计费
     *  @param isShopping 课程是否被购买
     */
    public void setChargeType(boolean isCharge, boolean isShopping) {
        // Only stores the flags; rows already on screen keep their hint until they are bound
        // again.
        this.isCharge = isCharge;
        this.isShopping = isShopping;
    }

    /**
     * 设置回调
     */
    public void setOnItemPressListener(OnItemPressListener onItemPressListener) {
        this.onItemPressListener = onItemPressListener;
    }

    public interface OnItemPressListener {
        void onItemPress(boolean isExpanded, CourseItemModel courseItemModel, View itemView);
        void onSubItemPress(CourseSubItemModel subItemModel, View itemView);
    }

    /**
     * 折叠所有内容
     */
    public void collapseAll() {
        // Walks from the last data row down to the first, offset by the header count, so
        // collapsing a later group does not shift positions still to be visited. Example: one
        // header and 4 items give i = 4, 3, 2, 1. Both flags are false, unlike the animated
        // collapse used on a tap.
        for (int i = mData.size() - 1 + getHeaderLayoutCount(); i >= getHeaderLayoutCount(); i--) {
            collapse(i, false, false);
        }
    }
}
