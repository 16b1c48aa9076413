/*
 * Binds product review rows: a round avatar, the nickname, a numeric score with a star rating, the
 * content, and a relative time text built from the creation date.
 */
package com.elbetix.sxtn.adapter;

import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.utils.DateUtil;
import com.elbetix.sxtn.model.CommentModel;
import com.elbetix.sxtn.utils.ImgHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class GoodsEvaluationAdapter extends BaseQuickAdapter<CommentModel, BaseViewHolder> {

    public GoodsEvaluationAdapter(int layoutResId, List<CommentModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentModel item) {
        ImgHandler.showCircleImage(mContext, item.getPortrait(), helper.getView(R.id.civ_portrait));
        helper.setText(R.id.tv_author_name, item.getNickname());
        // intValue truncates, so a score of 4.5 shows as "4" while the stars below show four and a
        // half.
        helper.setText(R.id.tv_rank, item.getScore().intValue() + "");
        ((RatingBar) helper.getView(R.id.rb_rank_star)).setRating(item.getScore());
        helper.setText(R.id.tv_content, item.getContent());
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The date must match yyyy-MM-dd HH:mm:ss; if parsing fails, the exception is printed
            // and tv_time is left as it was.
            helper.setText(R.id.tv_time, DateUtil.getSpellingText(simpleDateFormat.parse(item.getCreatedDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
