/*
 * Shows the user's favourited courses in a vertical list and opens the course detail screen when a
 * row is tapped. initView builds the adapter with a loading placeholder, and initData fetches the
 * favourites list and hands it to that adapter. If the list comes back empty or the request fails,
 * the placeholder is replaced by a hint view. Both pull-to-refresh and tapping that hint view put
 * the loading placeholder back and call initData again.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.FavorItemAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.databinding.ActivityMyFavorBinding;
import com.elbetix.sxtn.model.FavorBean;
import com.elbetix.sxtn.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class MyFavorActivity extends BaseActivity<ActivityMyFavorBinding> {

    /**
     * Replaced by the list parsed from each successful response, so the click handler always
     * indexes the list most recently given to the adapter.
     */
    private List<FavorBean> favorBeans = new ArrayList<>();
    private FavorItemAdapter adapter;
    private View noDataView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_favor;
    }

    @Override
    protected void initData() {
        new GetReq("osr/course/favor_list.json", new HttpCallback<ResponseModel>() {

            @Override
            public void success(ResponseModel data) {
                favorBeans = data.toDataList(FavorBean.class);

                adapter.setNewData(favorBeans);
                // An empty result swaps the loading placeholder for noDataView; the error path
                // does the same, so the list never stays on the loading layout after a response.
                if (favorBeans.size() <= 0) {
                    adapter.setEmptyView(noDataView);
                }

            }

            @Override
            public void error(String msg) {
                showToast(msg);
                adapter.setEmptyView(noDataView);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                // Runs after both success and error, so the refresh spinner stops whichever way
                // the request ends.
                mBinding.swlRefresh.setRefreshing(false);
            }
        }).send();

    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvContent.setLayoutManager(layoutManager);
        adapter = new FavorItemAdapter(R.layout.item_favor, favorBeans);
        // The loading layout stands as the empty view until the first response replaces the data
        // or the empty view.
        adapter.setEmptyView(R.layout.view_loading, mBinding.rvContent);
        adapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(this, DetailCourseActivity.class);
                    // The position is looked up in the favorBeans field rather than in a captured
                    // list, so it matches the data set by the latest successful load.
                    intent.putExtra("courseId", favorBeans.get(position).getCourseId());
                    startAnimActivity(intent);
                }
        );
        mBinding.rvContent.setAdapter(adapter);
        mBinding.rvContent.setNestedScrollingEnabled(false);

        EmptyView emptyView = new EmptyView(this);
        emptyView.setHintText("您暂时还没有收藏任何课程哟~");
        noDataView = emptyView;
        mBinding.swlRefresh.setOnRefreshListener(() -> {
            adapter.setEmptyView(R.layout.view_loading, mBinding.rvContent);
            initData();
        });
    }

    @Override
    protected void initListener() {
        // Relies on initView having already assigned noDataView; if it has not, this call gets a
        // null view.
        noDataView.setOnClickListener(view -> {
            adapter.setEmptyView(R.layout.view_loading, mBinding.rvContent);
            initData();
        });
    }
}
