/*
 * Binds a search-result row. The image and title are filled the same way for every result, while
 * the count line depends on the item type.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.model.SearchResultModel;
import com.elbetix.sxtn.utils.ImgHandler;

import java.util.List;

/**
 * 搜索结果列表元素
 */
public class SearchItemAdapter extends BaseQuickAdapter<SearchResultModel, BaseViewHolder> {

    public SearchItemAdapter(int layoutResId, @Nullable List<SearchResultModel> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchResultModel item) {
        ImgHandler.showImage(mContext,item.getCoverImg(),helper.getView(R.id.iv_img));

        helper.setText(R.id.tv_title,item.getTitle());

        // Type 1 shows the study count as learners, type 2 shows the same field as buyers, and
        // type 3 shows the creation date. Any other type sets nothing, so tv_num keeps the text of
        // the row it was reused from.
        switch (item.getItemType()){
            case 1:
                helper.setText(R.id.tv_num,item.getStudyNum()+"人正在学习");
                break;
            case 2:
                helper.setText(R.id.tv_num,item.getStudyNum()+"人已购买");
                break;
            case 3:
                helper.setText(R.id.tv_num,item.getCreatedDate());
                break;
        }
    }
}
