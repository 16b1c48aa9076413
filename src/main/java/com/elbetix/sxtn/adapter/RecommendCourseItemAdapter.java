/*
 * Binds a recommended-course row: the cover image and title, plus the study count in whichever of
 * the two count views the inflated layout contains.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.model.IndexCourseModel;
import com.elbetix.sxtn.utils.ImgHandler;

import java.util.List;

/**
 * 推荐课程列表元素
 */
public class RecommendCourseItemAdapter extends BaseQuickAdapter<IndexCourseModel, BaseViewHolder> {

    public RecommendCourseItemAdapter(int layoutResId, @Nullable List<IndexCourseModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexCourseModel item) {
        ImgHandler.showImage(mContext, item.getCoverImg(), helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getTitle());
        // getView returns null when the layout has no view with this id. These checks therefore
        // let one adapter serve layouts that carry either view, and both views receive the same
        // study-count text.
        if (helper.getView(R.id.tv_person_learn) != null){
            helper.setText(R.id.tv_person_learn, item.getStudyNum() + "人在正在学习");
        }

        if (helper.getView(R.id.tv_time) != null){
            helper.setText(R.id.tv_time, item.getStudyNum() + "人在正在学习");
        }
    }
}
