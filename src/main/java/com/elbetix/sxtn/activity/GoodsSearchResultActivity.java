/*
 * Shows goods matching a category id and an optional keyword in a two-column grid, ten per page,
 * with load-more paging. initData reads both values from the intent and loads page 1, which sets
 * totolPage and replaces the grid's data; each later page is fetched by the load-more listener
 * built in initView and appended. curPage and totolPage are the state shared by the two paths, and
 * both success callbacks use the adapter that initView creates. A tap on a goods card opens its
 * detail screen with that goods id.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.MallRecommendItemAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.utils.DensityUtil;
import com.elbetix.sxtn.databinding.ActivityGoodsSearchResultBinding;
import com.elbetix.sxtn.model.GoodsModel;
import com.elbetix.sxtn.widget.EmptyView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSearchResultActivity extends BaseActivity<ActivityGoodsSearchResultBinding> {
    private MallRecommendItemAdapter adapter;
    /**
     * Page last requested, 1-based; advanced before each load-more request and stepped back if it
     * fails.
     */
    private int curPage = 1;
    /**
     * Taken from the first page's response; until then it is 1, which would end paging at once.
     */
    private int totolPage = 1;
    private Long categoryId;
    private List<GoodsModel> goodsModels = new ArrayList<>();
    private String keyword;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goods_search_result;
    }

    @Override
    protected void initData() {
        // Defaults to 0 when absent, and is sent as categoryId in every request either way.
        categoryId = getIntent().getLongExtra("categoryId", 0L);
        keyword = getIntent().getStringExtra("keyword");
        getListData();
    }

    private void getListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        // An empty or missing keyword is left out of the query rather than sent blank.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        new GetReq("prod/item.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                totolPage = data.getPage().getTotalPages();
                goodsModels = data.toDataList(GoodsModel.class);
                adapter.setNewData(goodsModels);
                // The hint view replaces the loading view set in initView only when the result is
                // empty.
                if (goodsModels.size() <= 0) {
                    EmptyView emptyView = new EmptyView(GoodsSearchResultActivity.this);
                    emptyView.setHintText("没有找到相关商品\n赶紧换一个关键词试试吧！");
                    adapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {

            }
        }).setParams(map).setPage(10, curPage).send();
    }

    @Override
    protected void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mBinding.rvContent.setLayoutManager(gridLayoutManager);
        mBinding.rvContent.addItemDecoration(
                new GridSpacingItemDecoration(2, DensityUtil.dip2px(this, 8), true));
        mBinding.rvContent.setAdapter(adapter);
        adapter = new MallRecommendItemAdapter(R.layout.item_home_mall, goodsModels);
        adapter.bindToRecyclerView(mBinding.rvContent);
        adapter.disableLoadMoreIfNotFullPage();

        // The position is looked up in the goodsModels field, which the first page's response
        // sets.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(GoodsSearchResultActivity.this, DetailGoodsActivity.class);
            intent.putExtra("goodsId", goodsModels.get(position).getId());
            startAnimActivity(intent);
        });

        adapter.setOnLoadMoreListener(() -> mBinding.rvContent.postDelayed(() -> {
            // Example: with totolPage 3, two load-mores fetch pages 2 and 3, and the third finds
            // curPage 3 >= 3 and ends paging.
            if (curPage >= totolPage) {
                adapter.loadMoreEnd();
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("categoryId", categoryId);
                if (!TextUtils.isEmpty(keyword)) {
                    map.put("keyword", keyword);
                }
                new GetReq("prod/item.json", new HttpCallback<ResponseModel>() {
                    @Override
                    public void success(ResponseModel data) {
                        List<GoodsModel> goodsModels = data.toDataList(GoodsModel.class);
                        adapter.addData(goodsModels);
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void error(String msg) {
                        // the retry asks for the failed page again
                        curPage--;
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void finish(ResponseModel responseModel) {

                    }
                }).setParams(map).setPage(10, ++curPage).send();
            }
        }, 300), mBinding.rvContent);
        // 设置为空时的样式
        adapter.setEmptyView(R.layout.view_loading, mBinding.rvContent);

        mBinding.rvContent.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {

    }
}
