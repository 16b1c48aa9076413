/*
 * Shows the courses shared with the user, using the same layout, adapter, model and flow as the
 * purchased-courses screen, but requesting a different endpoint and showing its own hint text. The
 * list reloads on every resume, on pull-to-refresh, on a tap on the no-data view, and on a true
 * value under the RxBus tag PURCHASED_COURSES_REFRESH_MSG, so one event refreshes both screens. A
 * response with no items swaps the loading view for noDataView. noDataView is created in initView
 * and used by initListener, so that order is required.
 */
package com.elbetix.sxtn.fragment.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.CourseStudyActivity;
import com.elbetix.sxtn.activity.DetailCourseActivity;
import com.elbetix.sxtn.adapter.PruchasedCoursesItemAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.databinding.FragmentMinePurchasedCoursesBinding;
import com.elbetix.sxtn.fragment.BaseFragment;
import com.elbetix.sxtn.model.PurchasedCourseModel;
import com.elbetix.sxtn.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 我的-分享课程
 */
public class MineSharedCoursesFragment extends BaseFragment<FragmentMinePurchasedCoursesBinding> {

    /**
     * Empty at first so the adapter has non-null data. It is reassigned by each successful
     * response and read by position in the click listeners.
     */
    private List<PurchasedCourseModel> purchasedCourseModels = new ArrayList<>();
    private PruchasedCoursesItemAdapter adapter;
    /**
     * Set up in initView and shown as the empty view when the shared list comes back empty.
     */
    private View noDataView;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine_purchased_courses;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.bg_tab_select).init();
    }

    @Override
    protected void initListener() {
        // A tap on the no-data view restores the loading view and requests the list again.
        noDataView.setOnClickListener(v -> {
            adapter.setEmptyView(R.layout.view_loading, mBinding.rvContent);
            initData();
        });
    }

    @Override
    protected void initData() {
        new GetReq("el/user/course/shared.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                // The list reference is replaced, keeping the click listeners aligned with the
                // adapter's new data.
                purchasedCourseModels = data.toDataList(PurchasedCourseModel.class);
                adapter.setNewData(purchasedCourseModels);
                // A zero-size result shows noDataView. Errors show only a toast and leave whatever
                // empty view is present.
                if (purchasedCourseModels.size() <= 0) {
                    adapter.setEmptyView(noDataView);
                }
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                // Ends the refresh spinner whether the request succeeded or failed.
                mBinding.swlRefresh.setRefreshing(false);
            }
        }).send();
    }

    @Override
    protected void initView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        mBinding.rvContent.setLayoutManager(llm);

        adapter = new PruchasedCoursesItemAdapter(R.layout.item_purchased_courses, purchasedCourseModels);
        adapter.setEmptyView(R.layout.view_loading, mBinding.rvContent);
        // Only the tv_go_on_learn child is handled. Expired courses open the detail page; others
        // open the study screen at lastReadId, passed as curItemId.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_go_on_learn:
                    if (purchasedCourseModels.get(position).isExpire()) {
                        Intent intent = new Intent(getActivity(), DetailCourseActivity.class);
                        intent.putExtra("courseId",purchasedCourseModels.get(position).getCourseId());
                        startAnimActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), CourseStudyActivity.class);
                        intent.putExtra("courseId", purchasedCourseModels.get(position).getCourseId());
                        intent.putExtra("curItemId", purchasedCourseModels.get(position).getLastReadId());
                        startActivity(intent);
                    }
                    break;
            }
        });
        // A row tap opens course detail regardless of expiry.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent i = new Intent(getActivity(), DetailCourseActivity.class);
            i.putExtra("courseId", purchasedCourseModels.get(position).getCourseId());
            startAnimActivity(i);
        });
        mBinding.rvContent.setAdapter(adapter);

        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setHintText("您暂时还没有任何共享课程哟~");
        noDataView = emptyView;

        // Pull-to-refresh swaps in the loading view before requesting again.
        mBinding.swlRefresh.setOnRefreshListener(() -> {
            adapter.setEmptyView(R.layout.view_loading, mBinding.rvContent);
            initData();
        });

        // Shares its tag with the purchased-courses screen. Only a true payload reloads.
        RxBus.getDefault().subscribe(this, "PURCHASED_COURSES_REFRESH_MSG", new RxBus.Callback<Boolean>() {
            @Override
            public void onEvent(Boolean b) {
                if (b) {
                    initData();
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends the request again.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }
}
