/*
 * Shows a course's evaluations in a paged list under a rating-summary header, and lets the user
 * submit a star rating with text. Course data arrives through the sticky RxBus event
 * "COURSEBEAN_MSG". That event sets courseId and the rating flag, fills the shared summary view
 * model and starts the first-page fetch. Later pages are requested with the id of the last loaded
 * comment as "lastId". The "do evaluation" button opens a bottom dialog. Submitting from it posts
 * a comment, turns rating off and reloads the first page.
 */
package com.elbetix.sxtn.fragment.course;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.CourseEvaluationAdapter;
import com.elbetix.sxtn.common.constants.Constants;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.DialogEvaluationBinding;
import com.elbetix.sxtn.databinding.FragmentCourseEvaluationBinding;
import com.elbetix.sxtn.databinding.HeaderCourseEvaluationBinding;
import com.elbetix.sxtn.fragment.BaseFragment;
import com.elbetix.sxtn.model.CourseBean;
import com.elbetix.sxtn.model.CourseEvaluationBean;
import com.elbetix.sxtn.viewmodel.CourseEvaluationCountVM;
import com.elbetix.sxtn.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseEvaluationFragment extends BaseFragment<FragmentCourseEvaluationBinding> {

    private CourseEvaluationAdapter evaluationAdapter;
    /**
     * Backing list handed to the adapter. The first-page fetch refills it in place, and load-more
     * reads its last element to build the next page key.
     */
    private List<CourseEvaluationBean> modelList;
    private HeaderCourseEvaluationBinding headerBinding;
    private DialogEvaluationBinding evaluationBinding;
    private Dialog evaDialog;
    /**
     * Copied into evaluationCountVM whenever it changes, since the layouts read the view model
     * rather than this field.
     */
    private boolean isNeedEva = false;//是否需要评价
    /**
     * Shared by the fragment layout and the list header, so one update shows in both.
     */
    private CourseEvaluationCountVM evaluationCountVM;
    /**
     * Filled only by the sticky course event. Both list requests and the comment body use it.
     */
    private Long courseId;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Requests the first page (type 1, no lastId) for courseId, with the id substituted into the
     * {id} path placeholder via setIds. On success it replaces the whole list. Errors are ignored,
     * so the previous contents stay.
     */
    private void getEvaData() {

        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);

        new GetReq("osr/course/{id}/comment.json", new HttpCallback<ResponseModel>() {

            @Override
            public void success(ResponseModel data) {
                List<CourseEvaluationBean> evaluationBeanList = data.toDataList(CourseEvaluationBean.class);
                // Clearing and refilling keeps the same list instance that the adapter and the
                // load-more path hold.
                modelList.clear();
                modelList.addAll(evaluationBeanList);
                evaluationAdapter.setNewData(modelList);
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void finish(ResponseModel responseModel) {

            }


        }).setParams(map).setIds(new String[]{courseId + ""}).send();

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
        return R.layout.fragment_course_evaluation;
    }


    @Override
    protected void initData() {
        // Created here because initView passes modelList to the adapter and the header binds
        // evaluationCountVM.
        modelList = new ArrayList<>();
        evaluationCountVM = new CourseEvaluationCountVM();
        // Zero defaults keep the bound layouts valid until the course event supplies real numbers.
        evaluationCountVM.setAverageScore(0f);
        evaluationCountVM.setCount(0);
        evaluationCountVM.setIsNeedEva(isNeedEva);
        mBinding.setCountVM(evaluationCountVM);
    }

    @Override
    protected void initView() {

        evaluationAdapter = new CourseEvaluationAdapter(R.layout.item_course_evaluation, modelList);
        evaluationAdapter.setHeaderAndEmpty(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.rvEvaluation.setLayoutManager(linearLayoutManager);
        mBinding.rvEvaluation.setAdapter(evaluationAdapter);
        evaluationAdapter.bindToRecyclerView(mBinding.rvEvaluation);
        evaluationAdapter.disableLoadMoreIfNotFullPage();

        // Each load-more waits one second on the RecyclerView's queue, then asks for the page
        // after the last loaded comment. An empty page ends paging, and a failed request marks the
        // load as failed.
        evaluationAdapter.setOnLoadMoreListener(() -> {
            //上拉加载
            mBinding.rvEvaluation.postDelayed(() -> {

                Map<String, Object> map = new HashMap<>();
                map.put("type", 1);
                // With an empty list no lastId is sent, so this is the same request as the first
                // page.
                if (modelList.size() > 0) {
                    map.put("lastId", modelList.get(modelList.size() - 1).getId());
                }
                new GetReq("osr/course/{id}/comment.json", new HttpCallback<ResponseModel>() {

                    @Override
                    public void success(ResponseModel data) {
                        List<CourseEvaluationBean> evaluationBeanList = data.toDataList(CourseEvaluationBean.class);
                        if (evaluationBeanList.size() == 0) {
                            evaluationAdapter.loadMoreEnd();

                        } else {
                            evaluationAdapter.addData(evaluationBeanList);
                            evaluationAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        evaluationAdapter.loadMoreFail();
                    }

                    @Override
                    public void finish(ResponseModel responseModel) {

                    }


                }).setParams(map).setIds(new String[]{courseId + ""}).send();


            }, 1000);


        }, mBinding.rvEvaluation);

        // The header is inflated here, after initData, because it binds evaluationCountVM.
        evaluationAdapter.setHeaderView(getHeadView());
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setHintText("暂无评价数据哦~");
        evaluationAdapter.setEmptyView(emptyView);
        // Tapping the empty view retries the first-page fetch.
        evaluationAdapter.getEmptyView().setOnClickListener(v -> getEvaData());

        // Being sticky, this also receives a course posted before the subscription, and the
        // subscription is dropped in onDestroy.
        RxBus.getDefault().subscribeSticky(this, "COURSEBEAN_MSG", new RxBus.Callback<CourseBean>() {
            @Override
            public void onEvent(CourseBean courseBean) {
                courseId = courseBean.getId();
                // Only a value equal to 1 enables rating. It is set before updateevaluationCount,
                // which copies it into the view model.
                isNeedEva = courseBean.getIsNeedComment().equals(1) ? true : false;
                updateevaluationCount(courseBean);
                // Loaded only after courseId is known, because the request path needs it.
                getEvaData();

            }
        });


    }

    @Override
    protected void initListener() {
        // Only the "do evaluation" button is registered here. The dialog's close and submit
        // buttons are registered in initEvaDialog, and all three are handled by onClick.
        mBinding.tvDoEvaluation.setOnClickListener(this);
    }

    private View getHeadView() {
        // Inflated without a parent so the adapter can attach it as its header view.
        View headerView = getLayoutInflater().inflate(R.layout.header_course_evaluation, null);
        headerBinding = DataBindingUtil.bind(headerView);
        headerBinding.setCountVM(evaluationCountVM);
        return headerView;
    }

    /**
     * Turns each score bucket's percent into a whole number by multiplying by 100 and truncating;
     * for example, 0.456 becomes 45. Scores outside 1–5 are skipped, and buckets missing from the
     * list keep their earlier ratio.
     */
    private void updateevaluationCount(CourseBean courseBean) {
        evaluationCountVM.setCount(courseBean.getTotalCount().intValue());
        evaluationCountVM.setAverageScore(courseBean.getAverageScore());
        evaluationCountVM.setIsNeedEva(isNeedEva);
        for (CourseBean.ScoreStatVOListBean scoreBean : courseBean.getScoreStatVOList()) {

            switch (scoreBean.getScore().intValue()) {
                case 1:
                    evaluationCountVM.setScoreOneRatio((int) (scoreBean.getPercent() * 100));
                    break;
                case 2:
                    evaluationCountVM.setScoreTwoRatio((int) (scoreBean.getPercent() * 100));
                    break;
                case 3:
                    evaluationCountVM.setScoreThreeRatio((int) (scoreBean.getPercent() * 100));
                    break;
                case 4:
                    evaluationCountVM.setScoreFourRatio((int) (scoreBean.getPercent() * 100));
                    break;
                case 5:
                    evaluationCountVM.setScoreFiveRatio((int) (scoreBean.getPercent() * 100));
                    break;
            }

        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_close:
                evaDialog.dismiss();
                break;
            case R.id.tv_do_evaluation:
                initEvaDialog();
                break;

            case R.id.tv_submit:
                // The cast truncates, so a rating of 3.5 would be sent as 3.
                int star = (int) evaluationBinding.srbStar.getRating();
                CommentModel commentModel = new CommentModel(courseId, evaluationBinding.etContent.getText().toString(), star);
                // Non-cancelable progress. It is dismissed in finish, not in success or error.
                TipsUtils.showProgress(getActivity(), R.string.progress_tip, false);
                new PostReq("osr/comment/submit.json", new HttpCallback<ResponseModel>() {

                    @Override
                    public void success(ResponseModel data) {
                        TipsUtils.toast(getActivity(), "评价成功");
                        evaDialog.dismiss();
                        // Clearing the flag and the view model hides the rating entry. Reloading
                        // the first page shows the new comment.
                        isNeedEva = false;
                        evaluationCountVM.setIsNeedEva(false);
                        getEvaData();
                    }

                    @Override
                    public void error(String msg) {
                        // On failure the dialog stays open, so the user can submit the same text
                        // again.
                        TipsUtils.toast(getActivity(), msg);
                    }

                    @Override
                    public void finish(ResponseModel responseModel) {
                        TipsUtils.dismissProgress();
                    }
                }).setData(commentModel).send();
                break;

        }

    }

    /**
     * Builds a new dialog on every tap. evaDialog and evaluationBinding always refer to the latest
     * one, which the close and submit cases use.
     */
    private void initEvaDialog() {
        evaDialog = new Dialog(getActivity(), R.style.BottomStyleDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_evaluation, null);
        evaDialog.setContentView(view);
        evaluationBinding = DataBindingUtil.bind(view);
        evaluationBinding.ivClose.setOnClickListener(this);
        evaluationBinding.tvSubmit.setOnClickListener(this);
        // Star changes refresh the hint; the rating is truncated first, so 4.5 shows the hint for
        // 4.
        evaluationBinding.srbStar.setOnStarChangeListener(rating -> {
            int star = (int) rating;
            setHintText(star);
        });
        Window window = evaDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is applied after setContentView, through the window's attributes, before
        // showing.
        lp.width = Constants.WINDOW_WIDTH;
        window.setAttributes(lp);
        evaDialog.show();
    }

    /**
     * Values outside 1–5, such as 0, leave the current hint text unchanged.
     */
    private void setHintText(int star) {
        switch (star) {
            case 1:
                evaluationBinding.tvRankHint.setText(R.string.course_eva_hint1);
                break;
            case 2:
                evaluationBinding.tvRankHint.setText(R.string.course_eva_hint2);
                break;
            case 3:
                evaluationBinding.tvRankHint.setText(R.string.course_eva_hint3);
                break;
            case 4:
                evaluationBinding.tvRankHint.setText(R.string.course_eva_hint4);
                break;
            case 5:
                evaluationBinding.tvRankHint.setText(R.string.course_eva_hint5);
                break;
        }
    }

    /**
     * Body passed to setData for the submit request: the course id as targetId, the typed text and
     * the whole-star score.
     */
    private class CommentModel {
        Long targetId;
        String content;
        Integer score;

        public CommentModel(Long targetId, String content, Integer score) {
            this.targetId = targetId;
            this.content = content;
            this.score = score;
        }

    }
}
