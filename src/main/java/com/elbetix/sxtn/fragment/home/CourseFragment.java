package com.elbetix.sxtn.fragment.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.CourseListActivity;
import com.elbetix.sxtn.activity.DetailCourseActivity;
import com.elbetix.sxtn.adapter.CourseCatalogItemAdapter;
import com.elbetix.sxtn.adapter.RecommendCourseItemAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.FragmentHomeCoursesBinding;
import com.elbetix.sxtn.fragment.BaseFragment;
import com.elbetix.sxtn.model.IndexCourseCatalogModel;
import com.elbetix.sxtn.model.IndexCourseModel;
import com.elbetix.sxtn.widget.EmptyView;

import java.util.List;

public class CourseFragment extends BaseFragment<FragmentHomeCoursesBinding> {

    private List<IndexCourseCatalogModel> indexCourseCatalogModels;
    private List<IndexCourseModel> indexCourseModels;
    private RecommendCourseItemAdapter recommendCourseItemAdapter;
    private CourseCatalogItemAdapter courseCatalogItemAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home_courses;
    }

    @Override
    protected void initData() {
        getCourseCatalogData();
    }

    private void getCourseCatalogData() {
        new GetReq("index/sort/list.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                indexCourseCatalogModels = data.toDataList(IndexCourseCatalogModel.class);
                // The column count follows the category count. 5, 9 or 10 categories switch to 5
                // columns (10 fills two full rows, 9 leaves one gap), and any other count keeps
                // the 4 columns from initView.
                int size = indexCourseCatalogModels.size();
                switch (size) {
                    case 5:
                    case 9:
                    case 10:
                        StaggeredGridLayoutManager catalogLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
                        mBinding.rvCatalog.setLayoutManager(catalogLayoutManager);
                        break;
                }
                courseCatalogItemAdapter.setSize(size);
                courseCatalogItemAdapter.setNewData(indexCourseCatalogModels);

                // Courses are requested only after this success. A failed category request just
                // shows a toast and no course list.
                getCourseData();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {

            }
        }).send();
    }

    private void getCourseData() {
        // Clearing the data while the hint is the empty view shows the hint during the request,
        // and it stays there if the request fails.
        recommendCourseItemAdapter.setNewData(null);
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setHintText("没有找到相关课程\n赶紧换一个栏目试试吧！");
        recommendCourseItemAdapter.setEmptyView(emptyView);
        // A progress dialog the user cannot cancel, dismissed in finish.
        TipsUtils.showProgress(getActivity(), "请稍后...", false);
        // This request is not paged: its whole result replaces the list.
        new GetReq("osr/course/isSelected.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                indexCourseModels = data.toDataList(IndexCourseModel.class);
                recommendCourseItemAdapter.setNewData(indexCourseModels);
                // A zero-size result gets a fresh hint view.
                if (indexCourseModels.size() == 0) {
                    EmptyView emptyView = new EmptyView(getActivity());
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
        }).send();
    }

    @Override
    protected void initView() {
        // 4 columns by default. The category callback may switch this to 5.
        StaggeredGridLayoutManager catalogLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mBinding.rvCatalog.setLayoutManager(catalogLayoutManager);
        courseCatalogItemAdapter = new CourseCatalogItemAdapter(R.layout.item_courses_catalog, indexCourseCatalogModels);
        mBinding.rvCatalog.setAdapter(courseCatalogItemAdapter);
        courseCatalogItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), CourseListActivity.class);
            intent.putExtra("id", indexCourseCatalogModels.get(position).getId());
            intent.putExtra("title", indexCourseCatalogModels.get(position).getTitle());
            startAnimActivity(intent);
        });
        // Until categories arrive, the empty catalog shows the fragment_home_courses_head layout
        // in their place.
        courseCatalogItemAdapter.setEmptyView(View.inflate(getActivity(), R.layout.fragment_home_courses_head, null));

        // Turns off nested scrolling for the catalog grid, and the course list below does the
        // same.
        mBinding.rvCatalog.setNestedScrollingEnabled(false);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvContent.setLayoutManager(layoutManager);
        recommendCourseItemAdapter = new RecommendCourseItemAdapter(R.layout.item_information_type_2, indexCourseModels);
        recommendCourseItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), DetailCourseActivity.class);
            intent.putExtra("courseId", indexCourseModels.get(position).getId());
            // Opened with plain startActivity, while a category tap uses startAnimActivity.
            startActivity(intent);
        });
        mBinding.rvContent.setAdapter(recommendCourseItemAdapter);
        // Binding ties the adapter to the list, which disableLoadMoreIfNotFullPage uses to check
        // whether the rows fill the view.
        recommendCourseItemAdapter.bindToRecyclerView(mBinding.rvContent);
        recommendCourseItemAdapter.disableLoadMoreIfNotFullPage();
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setHintText("没有找到相关课程\n赶紧换一个栏目试试吧！");
        recommendCourseItemAdapter.setEmptyView(emptyView);
        mBinding.rvContent.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
