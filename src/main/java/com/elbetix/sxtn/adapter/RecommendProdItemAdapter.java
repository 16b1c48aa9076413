/*
 * Binds a recommended-product row: the cover image through ImgHandler, the title, the introduction
 * text, and the sales volume followed by a bought-count suffix.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.model.IndexProdModel;
import com.elbetix.sxtn.utils.ImgHandler;

import java.util.List;

/**
 * 推荐商品列表元素
 */
public class RecommendProdItemAdapter extends BaseQuickAdapter<IndexProdModel, BaseViewHolder> {

    public RecommendProdItemAdapter(int layoutResId, @Nullable List<IndexProdModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexProdModel item) {
        ImgHandler.showImage(mContext,item.getCoverImg(),helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_content,item.getIntro());
        // The sales volume is concatenated as-is, e.g. 120 is shown as 120 followed by the
        // people-bought text.
        helper.setText(R.id.tv_buy_num,item.getSalesVolume()+"人已购买");
    }
}
