/*
 * Binds one goods line of an order: the cover image, title, SKU value names, current price,
 * original price struck through, and the quantity.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.model.OrderModel;
import com.elbetix.sxtn.model.SkuValueListBean;
import com.elbetix.sxtn.utils.ImgHandler;
import com.elbetix.sxtn.utils.StringUtil;

import java.util.List;

/**
 * 订单中的商品元素
 */
public class OrderItemGoodsAdapter extends BaseQuickAdapter<OrderModel.ProdOrderItemVOListBean, BaseViewHolder> {

    public OrderItemGoodsAdapter(int layoutResId, @Nullable List<OrderModel.ProdOrderItemVOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel.ProdOrderItemVOListBean item) {
        ImgHandler.showImage(mContext, item.getCoverImg(), helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getTitle());
        // Joins the SKU value names with a space after each one, e.g. names A and B give "A B ";
        // an empty list leaves the detail text empty.
        String sku = "";
        for (SkuValueListBean skuValueListBean : item.getSkuValueList()) {
            sku = sku + skuValueListBean.getName() + " ";
        }
        helper.setText(R.id.tv_detail, sku);
        helper.setText(R.id.tv_price_now, mContext.getString(R.string.rmb) + StringUtil.retainDecimal(2, item.getCurPrice()));
        // The old price gets the same currency prefix, and the strikethrough span runs from 0 to
        // the string's full length, so the prefix is struck too.
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.rmb) + StringUtil.retainDecimal(2, item.getPrice()));
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price_old, spannableString);
        // The quantity is shown after an x, e.g. 2 becomes x2.
        helper.setText(R.id.tv_num, "x" + item.getNum());
    }
}
