/*
 * Shows a paged list of courses for one course type taken from the launching intent, fetched from
 * "index/course/sort.json" ten items per page. initData requests the first page, replaces the list
 * with it and records the server's total page count. The load-more listener set in initView asks
 * for later pages and appends them to the adapter. Both paths share curPage and totolPage, which
 * decide when paging stops. Tapping a row opens the course detail screen with that course's id.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.RecommendCourseItemAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.ActivitySearchResultBinding;
import com.elbetix.sxtn.model.IndexCourseModel;
import com.elbetix.sxtn.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseListActivity extends BaseActivity<ActivitySearchResultBinding> {
    /**
     * Course type id from the "id" extra, 0 when the extra is absent; it is sent as courseTypeId
     * on every request.
     */
    private int id;
    private String title;
    private List<IndexCourseModel> indexCourseModels = new ArrayList<>();
    private RecommendCourseItemAdapter recommendCourseItemAdapter;
    /**
     * 1-based number of the page last requested; it is pre-incremented before each load-more
     * request.
     */
    private int curPage = 1;
    /**
     * Total page count reported by the first response; load more stops once curPage reaches it.
     */
    private int totolPage = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
        setTitleTxt(title);
        // Shows a progress dialog that can't be cancelled; finish dismisses it after either
        // success or error.
        TipsUtils.showProgress(this, "请稍后...", false);
        Map<String, Object> params = new HashMap<>();
        params.put("courseTypeId", id);
        new GetReq("index/course/sort.json", new HttpCallback<ResponseModel>() {

            @Override
            public void success(ResponseModel data) {
                // The first page resets the paging state, so later loads count on from page 1
                // against the newly reported total.
                totolPage = data.getPage().getTotalPages();
                curPage = 1;
                indexCourseModels = data.toDataList(IndexCourseModel.class);
                recommendCourseItemAdapter.setNewData(indexCourseModels);
                // When the first page comes back empty, a fresh empty view asks the user to try
                // another category.
                if (indexCourseModels.size() == 0) {
                    EmptyView emptyView = new EmptyView(CourseListActivity.this);
                    emptyView.setHintText("没有找到相关课程\n赶紧换一个栏目试试吧！");
                    recommendCourseItemAdapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setParams(params).setPage(10, curPage).send();
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvResult.setLayoutManager(manager);
        recommendCourseItemAdapter = new RecommendCourseItemAdapter(R.layout.item_information_type_2, indexCourseModels);
        recommendCourseItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(CourseListActivity.this, DetailCourseActivity.class);
            // Looks up the tapped course by its position in indexCourseModels and passes its id as
            // the courseId extra.
            intent.putExtra("courseId", indexCourseModels.get(position).getId());
            startActivity(intent);
        });
        mBinding.rvResult.setAdapter(recommendCourseItemAdapter);
        recommendCourseItemAdapter.bindToRecyclerView(mBinding.rvResult);
        // Keeps the load-more footer off while the loaded items don't fill the screen.
        recommendCourseItemAdapter.disableLoadMoreIfNotFullPage();
        recommendCourseItemAdapter.setOnLoadMoreListener(() -> {
            // Runs the page check 300 ms later on the list view.
            mBinding.rvResult.postDelayed(() -> {
                // Example: with totolPage 3, two load-more calls request pages 2 and 3. A third
                // call sees 3 >= 3 and marks the end without sending a request.
                if (curPage >= totolPage) {
                    recommendCourseItemAdapter.loadMoreEnd();
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("courseTypeId", id);
                    new GetReq("index/course/sort.json", new HttpCallback<ResponseModel>() {

                        @Override
                        public void success(ResponseModel data) {
                            List<IndexCourseModel> models = data.toDataList(IndexCourseModel.class);
                            // Appends the new page and lets the footer trigger the next load.
                            recommendCourseItemAdapter.addData(models);
                            recommendCourseItemAdapter.loadMoreComplete();
                        }

                        @Override
                        public void error(String msg) {
                            // roll back so a retry requests the same page again
                            curPage--;
                            recommendCourseItemAdapter.loadMoreFail();
                        }

                        @Override
                        public void finish(ResponseModel responseModel) {

                        }
                    }).setParams(params).setPage(10, ++curPage).send();
                }
            }, 300);
        }, mBinding.rvResult);
        // Sets the hint shown while the adapter has no items.
        EmptyView emptyView = new EmptyView(this);
        emptyView.setHintText("没有找到相关课程\n赶紧换一个栏目试试吧！");
        recommendCourseItemAdapter.setEmptyView(emptyView);
        // Turns off nested scrolling for the list.
        mBinding.rvResult.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
