/*
 * Binds a course review: a circular portrait, the nickname, the score as text and as stars, the
 * content, and a time made by parsing createdDate and passing the result to
 * DateUtil.getSpellingText.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.utils.DateUtil;
import com.elbetix.sxtn.model.CourseEvaluationBean;
import com.elbetix.sxtn.utils.ImgHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class CourseEvaluationAdapter extends BaseQuickAdapter<CourseEvaluationBean, BaseViewHolder> {
    /**
     * One parser per adapter, matching createdDate text in year-month-day hour:minute:second form.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public CourseEvaluationAdapter(int layoutResId, @Nullable List<CourseEvaluationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseEvaluationBean item) {
        ImgHandler.showCircleImage(mContext, item.getPortrait(), helper.getView(R.id.civ_portrait));
        helper.setText(R.id.tv_author_name, item.getNickname());
        // The "" prefix turns the numeric score into its string form for the label.
        helper.setText(R.id.tv_rank, "" + item.getScore());
        ((RatingBar) helper.getView(R.id.rb_rank_star)).setRating(item.getScore().floatValue());
        helper.setText(R.id.tv_content, item.getContent());
        try {
            helper.setText(R.id.tv_time, DateUtil.getSpellingText(dateFormat.parse(item.getCreatedDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
