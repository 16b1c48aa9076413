/*
 * Shows a strip of thumbnails for ImageThumbnailView models, always inflating item_thumbview and
 * loading each model's URL into its image view through ImgHandler.showThumbnailImage.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.utils.ImgHandler;
import com.elbetix.sxtn.widget.ImageThumbnailView;

import java.util.List;

/**
 * 缩略图适配器
 */
public class ThumbnailViewAdapter extends BaseQuickAdapter<ImageThumbnailView.ThumbnailModel, BaseViewHolder> {
    /**
     * The layout is fixed to item_thumbview, so callers pass only the data list.
     */
    public ThumbnailViewAdapter(@Nullable List<ImageThumbnailView.ThumbnailModel> data) {
        super(R.layout.item_thumbview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageThumbnailView.ThumbnailModel item) {
        ImgHandler.showThumbnailImage(mContext, item.getUrl(), helper.getView(R.id.iv_thumbnail_image));
    }
}
