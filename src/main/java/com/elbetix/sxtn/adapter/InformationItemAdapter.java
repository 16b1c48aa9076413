/*
 * Binds each IndexInformationModel to a row: the cover goes through ImgHandler into iv_img, the
 * title into tv_title, and the created date string into tv_time as it arrives. The caller chooses
 * the row layout.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.model.IndexInformationModel;
import com.elbetix.sxtn.utils.ImgHandler;

import java.util.List;

/**
 * 资讯列表元素：封面、标题、发布时间
 */
public class InformationItemAdapter extends BaseQuickAdapter<IndexInformationModel, BaseViewHolder> {

    public InformationItemAdapter(int layoutResId, @Nullable List<IndexInformationModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexInformationModel item) {
        ImgHandler.showImage(mContext, item.getCoverImg(), helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreatedDate());
    }
}
