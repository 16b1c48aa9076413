/*
 * Holds RecommendItemModel rows with a layout chosen by the caller; convert sets nothing, so each
 * row shows its layout exactly as inflated.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.model.RecommendItemModel;

import java.util.List;

/**
 * 推荐列表元素
 */
public class RecommendItemAdapter extends BaseQuickAdapter<RecommendItemModel, BaseViewHolder> {

    public RecommendItemAdapter(int layoutResId, @Nullable List<RecommendItemModel> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RecommendItemModel item) {

    }
}
