/*
 * Binds each GoodsModel to a cell: the cover goes through ImgHandler into iv_img, the item name
 * into tv_title, and the current price into tv_price after StringUtil.vampPrice formats it with 2.
 * Its convert matches MallRecommendItemAdapter's line for line.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.model.GoodsModel;
import com.elbetix.sxtn.utils.ImgHandler;
import com.elbetix.sxtn.utils.StringUtil;

import java.util.List;

/**
 * 书城商品（三列网格）元素：封面、名称、现价
 */
public class MallBookItemAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    public MallBookItemAdapter(int layoutResId, @Nullable List<GoodsModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        ImgHandler.showImage(mContext, item.getCoverImg(), helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getItemName());
        helper.setText(R.id.tv_price, StringUtil.vampPrice(mContext, 2, item.getCurPrice()));
    }
}
