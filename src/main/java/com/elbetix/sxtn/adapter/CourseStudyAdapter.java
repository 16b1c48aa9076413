/*
 * Binds course lesson rows: a selected state, a free or paid hint, a media type label and the
 * title. The paid hint depends on the flags set through setChargeType.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.model.CourseSubItemModel;

import java.util.List;

public class CourseStudyAdapter extends BaseQuickAdapter<CourseSubItemModel, BaseViewHolder> {


    private boolean isCharge;//是否付费
    private boolean isShopping;//是否购买

    public CourseStudyAdapter(int layoutResId, @Nullable List<CourseSubItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseSubItemModel item) {
        // Both hints are hidden first so that a recycled row does not keep an earlier item's hint;
        // setGone with true makes a view visible.
        helper.getView(R.id.ll_course_content).setSelected(item.isSelect());
        helper.setGone(R.id.iv_course_type_hint,false);
        helper.setGone(R.id.tv_course_type_hint,false);
        if (item.getType()==0){//免费
            helper.setGone(R.id.iv_course_type_hint,true);
        }else if (item.getType()==1){//付费
            // A paid lesson shows the text hint only when isCharge or isShopping is true;
            // otherwise both hints stay hidden.
            if (isCharge||isShopping){
                helper.setGone(R.id.tv_course_type_hint,true);
            }

        }
        // File type 2 is labelled as a photo set, and every other value, including unknown ones,
        // is labelled as video.
        if (item.getFileType()==2){//照片集
            helper.setText(R.id.tv_course_type,"照片集");
        }else {//视频
            helper.setText(R.id.tv_course_type,"视频");
        }

        helper.setText(R.id.tv_course_name,item.getTitle());
    }

    /**
     * Only stores the flags; rows already on screen keep their old hint until they are bound
     * again.
     */
    public void setChargeType(boolean isCharge,boolean isShopping){
        this.isCharge=isCharge;
        this.isShopping=isShopping;
    }
}
