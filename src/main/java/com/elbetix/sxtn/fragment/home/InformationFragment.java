package com.elbetix.sxtn.fragment.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.InformationDetailActivity;
import com.elbetix.sxtn.adapter.InformationItemAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.databinding.FragmentHomeInformationBinding;
import com.elbetix.sxtn.fragment.BaseFragment;
import com.elbetix.sxtn.model.IndexInformationModel;
import com.elbetix.sxtn.utils.ImgHandler;

import java.util.List;

public class InformationFragment extends BaseFragment<FragmentHomeInformationBinding> {

    private List<IndexInformationModel> indexInformationModels;
    private InformationItemAdapter adapter;
    private View headView;
    /**
     * The 1-based page last requested.
     */
    private int curPage = 1;
    private int totolPage = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home_information;
    }

    @Override
    protected void initData() {
        new GetReq("index/information.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                indexInformationModels = data.toDataList(IndexInformationModel.class);
                // The total comes from the first response. With a single page, load-more ends at
                // once.
                totolPage = data.getPage().getTotalPages();

                // 去掉最新一条作为headview
                IndexInformationModel indexInformationModel = indexInformationModels.isEmpty() ? null : indexInformationModels.remove(0);
                // The header is inflated and added only once, from a page that has items. A later
                // run of initData still drops the first item but keeps the old header.
                if (headView == null && indexInformationModel != null) {
                    // The header reuses the item_information_type_2 layout and fills its cover
                    // image, title and date.
                    headView = View.inflate(getActivity(), R.layout.item_information_type_2, null);
                    ImgHandler.showImage(getActivity(), indexInformationModel.getCoverImg(), headView.findViewById(R.id.iv_img));
                    TextView tvTitle = headView.findViewById(R.id.tv_title);
                    tvTitle.setText(indexInformationModel.getTitle());
                    TextView tvTime = headView.findViewById(R.id.tv_time);
                    tvTime.setText(indexInformationModel.getCreatedDate());
                    // The listener captures this item, so the header opens the detail of the item
                    // removed from the list.
                    headView.setOnClickListener(view -> {
                        Intent intent = new Intent(getActivity(), InformationDetailActivity.class);
                        intent.putExtra("id", indexInformationModel.getId());
                        startAnimActivity(intent);
                    });
                    adapter.addHeaderView(headView);
                }
                // The list now holds the rest of page 1, for example 10 fetched give 9 rows under
                // the header.
                adapter.setNewData(indexInformationModels);

                // Switches load-more off when the rows don't fill the screen.
                adapter.disableLoadMoreIfNotFullPage();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {

            }
        }).setPage(10, curPage).send();
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvContent.setLayoutManager(layoutManager);
        mBinding.rvContent.setAdapter(adapter);
        // Built on the field list, which is null until initData succeeds.
        adapter = new InformationItemAdapter(R.layout.item_information_type_1, indexInformationModels);
        adapter.bindToRecyclerView(mBinding.rvContent);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), InformationDetailActivity.class);
            intent.putExtra("id", indexInformationModels.get(position).getId());
            startAnimActivity(intent);
        });
        adapter.setOnLoadMoreListener(() -> {
                    mBinding.rvContent.postDelayed(() -> {
                        // Example: with totolPage 2, one more page is fetched, then loadMoreEnd
                        // shows the end footer.
                        if (curPage >= totolPage) {
                            adapter.loadMoreEnd();
                        } else {
                            new GetReq("index/information.json", new HttpCallback<ResponseModel>() {
                                @Override
                                public void success(ResponseModel data) {
                                    List<IndexInformationModel> indexInformationModelList = data.toDataList(IndexInformationModel.class);
                                    // Later pages are appended whole. Only page 1 gives up its
                                    // first item to the header.
                                    adapter.addData(indexInformationModelList);
                                    adapter.loadMoreComplete();
                                }

                                @Override
                                public void error(String msg) {
                                    // A failed page shows the load-more retry state, and the retry
                                    // asks for it again. Nothing is added to the list.
                                    curPage--;
                                    adapter.loadMoreFail();
                                }

                                @Override
                                public void finish(ResponseModel responseModel) {
                                }
                            }).setPage(10, ++curPage).send();
                        }
                    }, 300);
                },
                mBinding.rvContent);
        // The loading layout shows until the first response sets data.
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
