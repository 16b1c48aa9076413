/*
 * Shows course search results for a keyword passed in the launching intent. initView builds the
 * list with a loading placeholder, then initData sends a GET request with that keyword. The
 * callback either fills the adapter or swaps in a not-found hint; on error it shows a tappable
 * hint whose click restarts loading and resends the request. Each successful response replaces the
 * list field, and the item click handler reads that field, so taps index into the latest results.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.SearchItemAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.databinding.ActivitySearchResultBinding;
import com.elbetix.sxtn.model.SearchResultModel;
import com.elbetix.sxtn.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果展示
 */
public class SearchResultActivity extends BaseActivity<ActivitySearchResultBinding> {

    /**
     * Starts empty so the adapter can be built before any response arrives; each successful search
     * replaces it wholesale rather than appending to it.
     */
    private List<SearchResultModel> searchResultModels = new ArrayList<>();
    private SearchItemAdapter adapter;
    private String keyword;
    /**
     * Hint used when the request fails; it is built in initView and given its retry click in
     * initListener, so both must have run before an error comes back.
     */
    private View noDataView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Read again from the intent on every call, so a retry repeats exactly the same search.
        keyword = intent.getStringExtra("keyword");
        //添加keyword
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        // The callback uses adapter and noDataView, so initView must have created both before the
        // response arrives.
        new GetReq("index/search.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                searchResultModels = data.toDataList(SearchResultModel.class);

                // setNewData hands the fresh list to the adapter; an empty list leaves nothing to
                // show, which the next step covers with a newly built not-found hint.
                adapter.setNewData(searchResultModels);
                //没有搜到
                if (searchResultModels.size() <= 0) {
                    EmptyView view = new EmptyView(SearchResultActivity.this);
                    view.setHintText("没有找到相关课程\n赶紧换一个关键词试试吧！");
                    adapter.setEmptyView(view);
                }
            }

            @Override
            public void error(String msg) {
                // On failure a toast is shown, and the hint view, tapped to retry, replaces the
                // loading view.
                showToast(msg);
                adapter.setEmptyView(noDataView);
            }

            @Override
            public void finish(ResponseModel responseModel) {

            }
        }).setParams(params).send();

    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvResult.setLayoutManager(manager);

        adapter = new SearchItemAdapter(R.layout.item_search, searchResultModels);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Only items of type 1 react to a tap, opening course detail with their id; every
            // other type is ignored.
            switch (searchResultModels.get(position).getItemType()) {
                case 1:
                    Intent intent = new Intent(this, DetailCourseActivity.class);
                    intent.putExtra("courseId", searchResultModels.get(position).getId());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        });
        // The loading layout stays as the empty view until a response or an error replaces it.
        adapter.setEmptyView(R.layout.view_loading, mBinding.rvResult);
        mBinding.rvResult.setAdapter(adapter);
        //关闭recyclerview滑动效果
        mBinding.rvResult.setNestedScrollingEnabled(false);

        EmptyView view = new EmptyView(this);
        view.setHintText("没有搜索到相关数据，换个词儿试试吧~");
        noDataView = view;
    }

    @Override
    protected void initListener() {

        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown again before resending so the failure hint does not linger
                // while the retry is in flight.
                adapter.setEmptyView(R.layout.view_loading, mBinding.rvResult);
                initData();
            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
