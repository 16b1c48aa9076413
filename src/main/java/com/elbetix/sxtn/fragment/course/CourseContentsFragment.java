/*
 * Shows a course's directory as an expandable list of chapters with their lessons. The CourseBean
 * comes in through a sticky RxBus message, so one posted before this view subscribed is still
 * delivered. Each message rebuilds the list with convertDataLevel, which also fills
 * subItemModelList, the flat lesson list used to pass an index to the study screen. Each lesson's
 * type decides whether tapping it opens that screen or only shows a purchase toast.
 */
package com.elbetix.sxtn.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.CourseStudyActivity;
import com.elbetix.sxtn.adapter.CourseItemAdapter;
import com.elbetix.sxtn.databinding.FragmentCourseContentsBinding;
import com.elbetix.sxtn.fragment.BaseFragment;
import com.elbetix.sxtn.model.CourseBean;
import com.elbetix.sxtn.model.CourseItemModel;
import com.elbetix.sxtn.model.CourseSubItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CourseContentsFragment extends BaseFragment<FragmentCourseContentsBinding> {
    private List<MultiItemEntity> itemEntityList;
    private CourseItemAdapter itemAdapter;
    private CourseBean courseBean;
    private List<CourseSubItemModel> subItemModelList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }
    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_course_contents;
    }

    @Override
    protected void initData() {
        // The adapter keeps this same list instance, which later messages clear and refill in
        // place.
        itemEntityList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        itemAdapter = new CourseItemAdapter(itemEntityList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.rvCourseContent.setLayoutManager(linearLayoutManager);
        mBinding.rvCourseContent.setAdapter(itemAdapter);
        itemAdapter.expandAll();
        itemAdapter.setOnItemPressListener(new CourseItemAdapter.OnItemPressListener() {
            @Override
            public void onItemPress(boolean isExpand, CourseItemModel itemModel, View view) {

            }

            @Override
            public void onSubItemPress(CourseSubItemModel subItemModel, View view) {
                // Type 0 means no access and no trial. The toast asks the user to buy books or the
                // course, depending on the shopping flag.
                if (subItemModel.getType()==0){
                    if (courseBean.getIsShopping()==1)showToast("请先购买相关书籍");
                    else showToast("请先购买课程");
                }else {
                    Intent intent=new Intent(getActivity(),CourseStudyActivity.class);
                    // The index is the lesson's position in the flat lesson list, in directory
                    // order. Without a match, no index extra is sent.
                    if (subItemModelList.contains(subItemModel)){
                        intent.putExtra("index",subItemModelList.indexOf(subItemModel));
                    }
                    intent.putExtra("courseBean",courseBean);
                    getActivity().startActivity(intent);
                }
            }
        });
        // courseBean must be assigned before convertDataLevel runs, because that method reads its
        // authority status.
        RxBus.getDefault().subscribeSticky(this, "COURSEBEAN_MSG", new RxBus.Callback<CourseBean>() {
            @Override
            public void onEvent(CourseBean courseBean1) {
                courseBean=courseBean1;
                itemAdapter.setChargeType(courseBean1.getIsCharge()==1,courseBean1.getIsShopping()==1);
                itemEntityList.clear();
                itemEntityList.addAll(convertDataLevel(courseBean1.getDirectory()));
                itemAdapter.setNewData(itemEntityList);
                itemAdapter.expandAll();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    private List<MultiItemEntity> convertDataLevel(List<CourseBean.DirectoryBean> directoryBeanList) {
        List<CourseItemModel> courseItemModelList = new ArrayList<>();
        // Reset on every conversion so that indices always refer to the current directory.
        subItemModelList=new ArrayList<>();
        for (CourseBean.DirectoryBean bean : directoryBeanList) {
            CourseItemModel item = new CourseItemModel(bean.getId(), bean.getCourseId(),
                    bean.getParentId(), bean.getTitle(),
                    bean.getFilePath(), bean.getFileType(),bean.getTrySee());
            item.setImgList(bean.getImgList());
            courseItemModelList.add(item);
        }

        List<MultiItemEntity> res=new ArrayList<>();
        // LinkedHashMap keeps chapters in directory order for values() below. A repeated chapter
        // id replaces the earlier entry but keeps its original position.
        HashMap<Long,CourseItemModel> parentMap=new LinkedHashMap<>();
        List<CourseItemModel> childModelList=new ArrayList<>();
        for (CourseItemModel model:courseItemModelList){
            // Entries with a parent id of 0 are chapters; all others are lessons.
            if (model.getParentId().equals(0l)){
                parentMap.put(model.getId(),model);
            }else {
                childModelList.add(model);
            }
        }
        for (CourseItemModel model:childModelList){
            if (model.getParentId()!=0){
                CourseItemModel parentModel=parentMap.get(model.getParentId());
                // A lesson whose parent is not a chapter in the map, such as a third-level or
                // orphaned entry, is left out of the display and out of subItemModelList.
                if (parentModel!=null){
                    CourseSubItemModel subItemModel=new CourseSubItemModel(model.getId(),model.getCourseId(),model.getTitle(),model.getFilePath(),false,model.getFileType());
                    subItemModel.setImgList(model.getImgList());
                    // Any access (authority status above 0) gives type 2 for every lesson.
                    // Otherwise trial lessons get 1 and the rest 0. For example, status 0 with
                    // trySee true gives 1, which opens the study screen.
                    if (courseBean.getAuthorityStatus()>0)subItemModel.setType(2);
                    else if (model.getTrySee())subItemModel.setType(1);
                    else subItemModel.setType(0);
                    subItemModelList.add(subItemModel);
                    parentModel.addSubItem(subItemModel);
                }

            }
        }
        // Only chapters go into the result; the adapter reaches the lessons as their sub items,
        // and expandAll shows them.
        res.addAll(parentMap.values());

        return res;
    }

}
