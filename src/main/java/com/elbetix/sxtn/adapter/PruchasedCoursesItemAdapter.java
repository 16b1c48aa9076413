/*
 * Binds a purchased-course row: the cover, title, expiry text and learned percentage, plus one
 * action button. The button's look and label depend on whether the course has expired. The button
 * is registered as a child-click target, so the screen's handler decides what a tap does.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.model.PurchasedCourseModel;
import com.elbetix.sxtn.utils.ImgHandler;

import java.util.List;

/**
 * 已购课程列表元素
 */
public class PruchasedCoursesItemAdapter extends BaseQuickAdapter<PurchasedCourseModel, BaseViewHolder> {

    public PruchasedCoursesItemAdapter(int layoutResId, @Nullable List<PurchasedCourseModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchasedCourseModel item) {
        ImgHandler.showImage(mContext, item.getCoverImg(), helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_validity_period, "有效期至" + item.getExpireDate());
        // Progress is appended as a number before a percent sign, e.g. 40 gives the text for 40%
        // learned.
        helper.setText(R.id.tv_learning, "已学" + item.getProgress() + "%");
        TextView tvGoOnLean = helper.getView(R.id.tv_go_on_learn);
        // Both branches set the background, text colour and label, so a reused row never keeps the
        // other state's styling. Expired courses get the buy-again look; the rest get the
        // continue-learning look.
        if (item.isExpire()) {
            helper.getView(R.id.tv_go_on_learn).setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_bg_go_buy));
            tvGoOnLean.setTextColor(mContext.getResources().getColor(R.color.price_red));
            helper.setText(R.id.tv_go_on_learn, "再次购买");
        } else {
            helper.getView(R.id.tv_go_on_learn).setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_bg_go_learn));
            tvGoOnLean.setTextColor(mContext.getResources().getColor(R.color.bg_tab_select));
            helper.setText(R.id.tv_go_on_learn, "继续学习");
        }
        helper.addOnClickListener(R.id.tv_go_on_learn);
    }
}
