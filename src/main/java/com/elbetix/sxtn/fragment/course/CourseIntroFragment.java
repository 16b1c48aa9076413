/*
 * Renders a course's HTML description into a text view using RichText. The content comes from the
 * sticky "COURSEBEAN_MSG" RxBus event, so a course posted before this fragment subscribes is still
 * shown. Each later post re-renders the description, and the subscription is removed in onDestroy.
 */
package com.elbetix.sxtn.fragment.course;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.databinding.FragmentCourseIntroBinding;
import com.elbetix.sxtn.fragment.BaseFragment;
import com.elbetix.sxtn.model.CourseBean;
import com.zzhoujay.richtext.RichText;

public class CourseIntroFragment extends BaseFragment<FragmentCourseIntroBinding> {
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
        return R.layout.fragment_course_intro;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The cache directory is set up before subscribing, because a sticky event may be
        // delivered right away and render at once.
        RichText.initCacheDir(getActivity());
        RxBus.getDefault().subscribeSticky(this, "COURSEBEAN_MSG", new RxBus.Callback<CourseBean>() {
            @Override
            public void onEvent(CourseBean courseBean) {
                RichText.fromHtml(courseBean.getContent())
                        .into(mBinding.tvCourseIntro);
            }
        });


    }

    @Override
    protected void initListener() {

    }
}
