/*
 * Binds each FavorBean to a row: its cover goes through ImgHandler into iv_img and its title into
 * tv_title. The caller supplies the row layout.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.model.FavorBean;
import com.elbetix.sxtn.utils.ImgHandler;

import java.util.List;

/**
 * 我的收藏（订阅课程）列表元素
 */
public class FavorItemAdapter extends BaseQuickAdapter<FavorBean, BaseViewHolder> {

    public FavorItemAdapter(int layoutResId, @Nullable List<FavorBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavorBean item) {
        ImgHandler.showImage(mContext, item.getCoverImg(), helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
