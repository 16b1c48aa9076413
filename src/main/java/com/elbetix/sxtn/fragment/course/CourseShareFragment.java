/*
 * Shows the users a course is shared with in a grid, plus an add tile that requests a share image
 * and opens ShareCourseActivity with its URL. The sticky "COURSEBEAN_MSG" event stores the course
 * and rebuilds both the grid list and the hint text. In that list, type 1 marks a shared user and
 * type 2 marks the add tile. The click handler reads the stored courseBean, so it relies on that
 * event having arrived first. A maxShareNum of 0 is treated as unlimited.
 */
package com.elbetix.sxtn.fragment.course;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.ShareCourseActivity;
import com.elbetix.sxtn.adapter.CommonUserAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.FragmentCourseShareBinding;
import com.elbetix.sxtn.fragment.BaseFragment;
import com.elbetix.sxtn.model.CourseBean;
import com.elbetix.sxtn.viewmodel.UserVM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseShareFragment extends BaseFragment<FragmentCourseShareBinding> {
    private List<UserVM> userVMList;
    private CommonUserAdapter userAdapter;
    /**
     * Latest course from the sticky event, read later by the grid click handler.
     */
    private CourseBean courseBean;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_course_share;
    }

    @Override
    protected void initData() {
        userVMList = new ArrayList<>();
    }

    @Override
    protected void initView() {

        userAdapter = new CommonUserAdapter(getActivity(), userVMList);
        mBinding.gvCourseUser.setAdapter(userAdapter);
        //设置item点击背景色
        mBinding.gvCourseUser.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mBinding.gvCourseUser.setOnItemClickListener((adapterView, view, i, l) -> {
            if (userVMList.get(i).getType() == 2) {
                // Only the add tile reacts to clicks. With maxShareNum 5 and sharedNum 4, 5 - 4 -
                // 1 = 0, so the toast is shown; with sharedNum 3 the result is 1 and sharing goes
                // ahead. A maxShareNum of 0 skips the check.
                if (courseBean.getMaxShareNum() != 0 && courseBean.getMaxShareNum() - courseBean.getSharedNum() - 1 <= 0) {
                    showToast("您当前套餐已经剩余0人可共享，无法生成分享图片！");
                } else if (userVMList.get(i).getType() == 2) {
                    toShare(courseBean.getId());
                }
            }
        });
        RxBus.getDefault().subscribeSticky(this, "COURSEBEAN_MSG", new RxBus.Callback<CourseBean>() {
            @Override
            public void onEvent(CourseBean courseBean1) {
                courseBean = courseBean1;
                // Clearing first keeps repeated events from duplicating entries.
                userVMList.clear();
                for (CourseBean.UserShareBean userShareBean : courseBean.getUserShare()) {
                    UserVM userVM = new UserVM();
                    userVM.setId(userShareBean.getId());
                    userVM.setName(userShareBean.getNickname());
                    userVM.setType(1);
                    userVM.setPortrait(userShareBean.getPortrait());
                    userVMList.add(userVM);
                }
                // The add tile is added only for authorityStatus 1, and only while slots remain or
                // the plan is unlimited. For example, max 5 with 4 shared gives 1 > 0, so the tile
                // is added.
                if (courseBean.getAuthorityStatus() == 1 && (courseBean.getMaxShareNum() - courseBean.getSharedNum() > 0 || courseBean.getMaxShareNum() == 0)) {
                    UserVM userVM = new UserVM();
                    userVM.setType(2);
                    userVMList.add(userVM);
                }
                userAdapter.notifyDataSetChanged();
                if (courseBean.getAuthorityStatus() == 1) {
                    if (courseBean.getMaxShareNum() == 0) {
                        // For an unlimited plan the hint shows only the shared count.
                        mBinding.tvShareHint.setText("您已购买无限人数套餐，当前已共享" + courseBean.getSharedNum() + "人");
                    } else {
                        // The remaining count uses the same max − shared − 1 formula as the click
                        // check; a 5-person plan with 3 shared shows 1.
                        mBinding.tvShareHint.setText("您已购买" + courseBean.getMaxShareNum() + "人套餐，剩余" + (courseBean.getMaxShareNum() - courseBean.getSharedNum() - 1) + "人可共享");
                    }
                } else if (courseBean.getAuthorityStatus() == 2) {
                    // Status 2 names the first share entry as the giver, so it requires userShare
                    // to have at least one element.
                    mBinding.tvShareHint.setText(courseBean.getUserShare().get(0).getNickname() + "免费共享了一门课程给你，赶快去学习吧～");
                }

            }
        });
    }

    /**
     * Requests the share image for the course under a non-cancelable progress dialog. On success
     * it passes the returned url to ShareCourseActivity as the "url" extra. Progress is dismissed
     * in both success and finish.
     */
    private void toShare(Long id) {
        TipsUtils.showProgress(getActivity(), R.string.progress_tip, false);
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", id);
        new GetReq("open/course/share_img.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                TipsUtils.dismissProgress();
                Intent intent = new Intent(getActivity(), ShareCourseActivity.class);
                intent.putExtra("url", data.toDataModel(ImageDataModel.class).url);
                startAnimActivity(intent);
            }

            @Override
            public void error(String error) {
                TipsUtils.toast(getActivity(), error);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setParams(map).send();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    /**
     * Shape the response data is mapped into; only url is read.
     */
    class ImageDataModel {
        String url;
    }
}
