package com.elbetix.sxtn.fragment.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.DetailGoodsActivity;
import com.elbetix.sxtn.adapter.BookCategoryAdapter;
import com.elbetix.sxtn.adapter.MallBookItemAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.FragmentHomeBookMallBinding;
import com.elbetix.sxtn.fragment.BaseFragment;
import com.elbetix.sxtn.model.GoodsModel;
import com.elbetix.sxtn.model.MallIndexModel;
import com.elbetix.sxtn.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookMallFragment extends BaseFragment<FragmentHomeBookMallBinding> {

    /**
     * The 1-based page last requested. Load-more raises it before sending and the error path
     * lowers it again.
     */
    private int curPage = 1;
    /**
     * Total page count from the last first-page response. Load-more stops once curPage reaches it.
     */
    private int totolPage = 1;
    /**
     * The selected category, sent as categoryId with every goods request.
     */
    private Long categoryId;
    private BookCategoryAdapter bookCategoryAdapter;
    private MallBookItemAdapter adapter;
    private List<MallIndexModel.CategoryListBean> categoryListBeans;
    private List<GoodsModel> goodsModels = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home_book_mall;
    }

    @Override
    protected void initData() {
        new GetReq("prod/mall/book_type.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                // The first category is checked and its goods are loaded, so this needs at least
                // one category because get(0) throws on an empty list.
                categoryListBeans = data.toDataList(MallIndexModel.CategoryListBean.class);
                categoryListBeans.get(0).setChecked(true);
                bookCategoryAdapter.setNewData(categoryListBeans);
                categoryId = categoryListBeans.get(0).getId();
                getListData();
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

    private void getListData() {
        // A progress dialog the user cannot cancel, dismissed in finish.
        TipsUtils.showProgress(getActivity(), "请稍后...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        new GetReq("prod/item.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                // Replaces the whole grid with the page in curPage, which is 1 on the first load
                // and after every category tap.
                totolPage = data.getPage().getTotalPages();
                goodsModels = data.toDataList(GoodsModel.class);
                adapter.setNewData(goodsModels);
                // With a single page (curPage 1 >= totolPage 1) load-more is switched off when the
                // rows don't fill the grid.
                if (curPage >= totolPage) {
                    adapter.disableLoadMoreIfNotFullPage();
                }
                // An empty category replaces the loading placeholder with a hint view.
                if (goodsModels.size() <= 0) {
                    EmptyView emptyView = new EmptyView(getActivity());
                    emptyView.setHintText("没有找到相关商品\n赶紧换一个分类试试吧！");
                    adapter.setEmptyView(emptyView);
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
        }).setParams(map).setPage(9, curPage).send();
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvCatalog.setLayoutManager(layoutManager);
        bookCategoryAdapter = new BookCategoryAdapter(R.layout.item_book_catalog, categoryListBeans);
        bookCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 选中处理
            for (MallIndexModel.CategoryListBean bean : categoryListBeans) bean.setChecked(false);
            // After every bean is unchecked, only the tapped one is checked, so exactly one stays
            // highlighted. setNewData redraws the list.
            categoryListBeans.get(position).setChecked(true);
            bookCategoryAdapter.setNewData(categoryListBeans);
            categoryId = categoryListBeans.get(position).getId();
            // Paging restarts for the new category before the reload, so getListData asks for page
            // 1 and replaces the grid.
            curPage = 1;
            totolPage = 1;
            getListData();
        });
        mBinding.rvCatalog.setAdapter(bookCategoryAdapter);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mBinding.rvContent.setLayoutManager(gridLayoutManager);
        mBinding.rvContent.setAdapter(adapter);
        adapter = new MallBookItemAdapter(R.layout.item_mall_book, goodsModels);
        adapter.bindToRecyclerView(mBinding.rvContent);
        // Load-more stays off until a page fills the grid.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), DetailGoodsActivity.class);
            intent.putExtra("goodsId", goodsModels.get(position).getId());
            startAnimActivity(intent);
        });
        adapter.setOnLoadMoreListener(() -> {
                    // The check and request run 300 ms later on the grid's message queue.
                    mBinding.rvContent.postDelayed(() -> {
                        // Example: with totolPage 3, pages 2 and 3 are fetched, then at curPage 3
                        // loadMoreEnd shows the end footer.
                        if (curPage >= totolPage) {
                            adapter.loadMoreEnd();
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("categoryId", categoryId);
                            new GetReq("prod/item.json", new HttpCallback<ResponseModel>() {
                                @Override
                                public void success(ResponseModel data) {
                                    List<GoodsModel> goodsModels = data.toDataList(GoodsModel.class);
                                    // Appends the new page to the adapter's data and clears the
                                    // load-more state.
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
                            }).setParams(map).setPage(9, ++curPage).send();
                        }
                    }, 300);
                },
                mBinding.rvContent);
        // The loading layout shows until the first response fills the grid or sets the hint.
        adapter.setEmptyView(R.layout.view_loading, mBinding.rvContent);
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
