/*
 * Lays out catalog tiles, each with a logo and a title, sized to a quarter of the screen width or
 * to a fifth for certain tile counts.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.model.IndexCourseCatalogModel;
import com.elbetix.sxtn.utils.ImgHandler;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.List;

public class CourseCatalogItemAdapter extends BaseQuickAdapter<IndexCourseCatalogModel, BaseViewHolder> {
    /**
     * Tile count read by the width rule; it stays 0 until setSize is called, so set it before the
     * rows bind.
     */
    private int size;
    public CourseCatalogItemAdapter(int layoutResId, @Nullable List<IndexCourseCatalogModel> data) {
        super(layoutResId, data);
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexCourseCatalogModel item) {
        RelativeLayout relativeLayout = helper.getView(R.id.rl_item_catalog);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.width = CommonUtil.getScreenWidth(mContext) / 4;
        // Example on a 1080-pixel-wide screen: 270 px normally, 216 px when size is 5, 9 or 10.
        if (size == 5 || size == 9 || size == 10) {
            layoutParams.width = CommonUtil.getScreenWidth(mContext) / 5;
        }
        relativeLayout.setLayoutParams(layoutParams);
        ImgHandler.showImage(mContext, item.getLogo(), helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_catalog_name, item.getTitle());
    }
}
