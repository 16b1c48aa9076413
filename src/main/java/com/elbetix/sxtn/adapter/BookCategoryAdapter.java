/*
 * Renders the category list, highlighting the checked entry with a white background and
 * primary-dark text while the rest use the tab background and black text.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.model.MallIndexModel;

import java.util.List;

public class BookCategoryAdapter extends BaseQuickAdapter<MallIndexModel.CategoryListBean, BaseViewHolder> {
    public BookCategoryAdapter(int layoutResId, @Nullable List<MallIndexModel.CategoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallIndexModel.CategoryListBean item) {
        // Both branches set background, text and color, so a recycled row never keeps the previous
        // item's highlight.
        if (item.isChecked()){
            helper.getView(R.id.rl_content).setBackgroundColor(mContext.getResources().getColor(R.color.white));
            TextView textView = helper.getView(R.id.tv_catalog);
            textView.setText(item.getCatName());
            textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            helper.getView(R.id.rl_content).setBackgroundColor(mContext.getResources().getColor(R.color.bg_tab));
            TextView textView = helper.getView(R.id.tv_catalog);
            textView.setText(item.getCatName());
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
