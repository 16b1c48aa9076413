/*
 * Builds the home recommend screen from two GET requests that initData sends independently. One
 * request brings banner, course and product lists. The other brings the first page of information
 * items. The success callbacks call into the adapters created in initView, so those adapters must
 * exist before any response arrives. The first information item of the first page is shown as a
 * clickable header above the information list. Further pages load when the outer NestedScrollView
 * reaches its bottom, and curPage, totolPage and enableLoadMore hold the paging state shared by
 * the first load and the load-more path.
 */
package com.elbetix.sxtn.fragment.home;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.DetailCourseActivity;
import com.elbetix.sxtn.activity.DetailGoodsActivity;
import com.elbetix.sxtn.activity.InformationDetailActivity;
import com.elbetix.sxtn.activity.RecommendProdActivity;
import com.elbetix.sxtn.adapter.InformationItemAdapter;
import com.elbetix.sxtn.adapter.RecommendCourseItemAdapter;
import com.elbetix.sxtn.adapter.RecommendProdItemAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.databinding.FragmentHomeRecommendBinding;
import com.elbetix.sxtn.fragment.BaseFragment;
import com.elbetix.sxtn.model.IndexBannerModel;
import com.elbetix.sxtn.model.IndexCourseModel;
import com.elbetix.sxtn.model.IndexInformationModel;
import com.elbetix.sxtn.model.IndexProdModel;
import com.elbetix.sxtn.model.IndexRecommendModel;
import com.elbetix.sxtn.utils.BannerImageLoader;
import com.elbetix.sxtn.utils.ImgHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 首页推荐界面
 */
public class RecommendFragment extends BaseFragment<FragmentHomeRecommendBinding> {

    /**
     * Created at most once, from the first item of a successful information load; the null check
     * in getInformationData keeps later loads from adding a second header.
     */
    private View headView;
    /**
     * Inflated in initView but attached to the adapter only when paging reaches the last page,
     * with its end view shown and its loading view hidden.
     */
    private View footerView;

    /**
     * These lists are replaced wholesale by responses, and the click listeners read them by
     * position, so they must stay in step with the data each adapter was given.
     */
    private List<IndexBannerModel> indexBannerModels;
    private List<IndexCourseModel> indexCourseModels;
    private List<IndexProdModel> indexProdModels;
    private List<IndexInformationModel> indexInformationModels;

    private RecommendCourseItemAdapter recommendCourseItemAdapter;
    private RecommendProdItemAdapter recommendProdItemAdapter;
    private InformationItemAdapter informationItemAdapter;

    /**
     * One-based number of the last information page requested; load-more increments it before
     * sending and decrements it again on error.
     */
    private int curPage = 1;
    /**
     * Total page count reported by the server. Until the first response it stays 1, so load-more
     * treats page 1 as the last page.
     */
    private int totolPage = 1;
    /**
     * Set false as soon as a load-more is scheduled and set true again only in that request's
     * finish callback, so repeated bottom-scroll events do not start overlapping requests. On the
     * end-of-list branch it stays false, so no further requests are made.
     */
    private boolean enableLoadMore = true;

    public RecommendFragment() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The two requests are independent, and their responses may arrive in either order.
        getBannerCoursepProdData();
        getInformationData();
    }

    /**
     * Fetches banner, course and product lists in one response. On error only a toast is shown, so
     * the course and product lists keep their loading empty views.
     */
    private void getBannerCoursepProdData() {
        new GetReq("index/recommend.json", new HttpCallback<ResponseModel>() {

            @Override
            public void success(ResponseModel data) {
                IndexRecommendModel indexRecommendModel = data.toDataModel(IndexRecommendModel.class);
                indexBannerModels = indexRecommendModel.getBannerList();
                indexCourseModels = indexRecommendModel.getCourseList();
                indexProdModels = indexRecommendModel.getProdList();
                recommendCourseItemAdapter.setNewData(indexCourseModels);
                recommendProdItemAdapter.setNewData(indexProdModels);
                // Runs after indexBannerModels is assigned, because initBanner reads that field.
                initBanner();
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

    /**
     * Builds the banner from indexBannerModels; a null list skips the banner entirely, so it is
     * never started. start() is kept last, after the loader, style, listener and images are set.
     */
    private void initBanner() {
        if (indexBannerModels != null) {
            mBinding.banner.setImageLoader(new BannerImageLoader());  //设置图片加载器
            mBinding.banner.setBannerStyle(1);   //设置banner样式
            mBinding.banner.setIndicatorGravity(6);    //设置指示器位置（当banner模式中有指示器时）

            mBinding.banner.setOnBannerListener(position -> { //设置banner点击事件
                // itemType picks the target screen: 1 opens course detail with courseId, 2 opens
                // goods detail with goodsId, and 3 opens information detail with id. Any other
                // value ignores the click.
                switch (indexBannerModels.get(position).getItemType()) {
                    case 1:
                        Intent courseIntent = new Intent(getActivity(), DetailCourseActivity.class);
                        courseIntent.putExtra("courseId", indexBannerModels.get(position).getItemId());
                        startActivity(courseIntent);
                        break;
                    case 2:
                        Intent goodsIntent = new Intent(getActivity(), DetailGoodsActivity.class);
                        goodsIntent.putExtra("goodsId", indexBannerModels.get(position).getItemId());
                        startAnimActivity(goodsIntent);
                        break;
                    case 3:
                        Intent informationIntent = new Intent(getActivity(), InformationDetailActivity.class);
                        informationIntent.putExtra("id", indexBannerModels.get(position).getItemId());
                        startAnimActivity(informationIntent);
                        break;
                    default:
                        break;
                }
            });

            // Cover images are collected in the same order as indexBannerModels, so a banner
            // position maps back to the model that the click listener looks up.
            List<String> images = new ArrayList<>();
            for (IndexBannerModel indexBannerModel : indexBannerModels) {
                images.add(indexBannerModel.getCoverImg());
            }

            mBinding.banner.setImages(images);    //设置图片资源
            mBinding.banner.start();  //banner设置方法全部调用完毕时最后调用
        }
    }

    /**
     * Requests information page curPage and fills the information list, turning the first item
     * into the header.
     */
    private void getInformationData() {
        new GetReq("index/information.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                indexInformationModels = data.toDataList(IndexInformationModel.class);
                // Saved so that onLoadMoreRequested knows when curPage has reached the last page.
                totolPage=data.getPage().getTotalPages();
                // The first item leaves the list and becomes the header, so the adapter shows the
                // rest. An empty page gives no header.
                IndexInformationModel indexInformationModel = indexInformationModels.isEmpty() ? null : indexInformationModels.remove(0);
                // The header is built only once. A later successful load still removes its first
                // item from the list, but the header keeps showing the item captured here.
                if (headView == null && indexInformationModel != null) {
                    headView = View.inflate(getActivity(), R.layout.item_information_type_2, null);
                    ImgHandler.showImage(getActivity(), indexInformationModel.getCoverImg(), headView.findViewById(R.id.iv_img));

                    TextView tvTitle = headView.findViewById(R.id.tv_title);
                    tvTitle.setText(indexInformationModel.getTitle());

                    TextView tvTime = headView.findViewById(R.id.tv_time);
                    tvTime.setText(indexInformationModel.getCreatedDate());

                    headView.setOnClickListener(v -> {
                        Intent intent = new Intent(getActivity(), InformationDetailActivity.class);
                        // Captures the removed first item, so a header click opens that item and
                        // not a list entry.
                        intent.putExtra("id", indexInformationModel.getId());
                        startAnimActivity(intent);
                    });
                    informationItemAdapter.addHeaderView(headView);
                }

                informationItemAdapter.setNewData(indexInformationModels);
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

        // Inflated with the list's parent only for layout parameters (attachToRoot false), so it
        // is not attached until addFooterView.
        footerView = getLayoutInflater().inflate(R.layout.view_brvah_quick_view_load_more, (ViewGroup) mBinding.rvInformation.getParent(), false);

        // Each RecyclerView needs its own LayoutManager instance, so three are created.
        LinearLayoutManager courseLayoutManager = new LinearLayoutManager(getActivity());
        courseLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager bookLayoutManager = new LinearLayoutManager(getActivity());
        bookLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager informationLayoutManager = new LinearLayoutManager(getActivity());
        informationLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mBinding.rvCourse.setLayoutManager(courseLayoutManager);
        mBinding.rvBook.setLayoutManager(bookLayoutManager);
        mBinding.rvInformation.setLayoutManager(informationLayoutManager);

        // The model fields may still be null here; responses supply the real data later through
        // setNewData.
        recommendCourseItemAdapter = new RecommendCourseItemAdapter(R.layout.item_selected_courses, indexCourseModels);
        recommendProdItemAdapter = new RecommendProdItemAdapter(R.layout.item_good_book, indexProdModels);
        informationItemAdapter = new InformationItemAdapter(R.layout.item_information_type_1, indexInformationModels);

        // The loading layout acts as the empty view until setNewData supplies items.
        recommendCourseItemAdapter.setEmptyView(R.layout.view_loading, mBinding.rvCourse);
        recommendCourseItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent i = new Intent(getActivity(), DetailCourseActivity.class);
            // position indexes indexCourseModels, the list last passed to this adapter's
            // setNewData.
            i.putExtra("courseId", indexCourseModels.get(position).getId());
            startActivity(i);
        });

        recommendProdItemAdapter.setEmptyView(R.layout.view_loading, mBinding.rvBook);
        recommendProdItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent i = new Intent(getActivity(), RecommendProdActivity.class);
            i.putExtra("id", indexProdModels.get(position).getId());
            startActivity(i);
        });

        mBinding.rvCourse.setAdapter(recommendCourseItemAdapter);
        mBinding.rvBook.setAdapter(recommendProdItemAdapter);
        // With nested scrolling off, the outer NestedScrollView does all scrolling. That is why
        // paging is driven by the scroll view's position and not by the RecyclerView.
        mBinding.rvCourse.setNestedScrollingEnabled(false);
        mBinding.rvBook.setNestedScrollingEnabled(false);

        mBinding.rvInformation.setAdapter(informationItemAdapter);
        informationItemAdapter.setEmptyView(R.layout.view_loading, mBinding.rvInformation);
        informationItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent i = new Intent(getActivity(), InformationDetailActivity.class);
            i.putExtra("id", indexInformationModels.get(position).getId());
            startAnimActivity(i);
        });
        mBinding.rvInformation.setNestedScrollingEnabled(false);
        mBinding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //滚动到底部
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                if (enableLoadMore) {
                    onLoadMoreRequested();
                }
            }
        });
    }

    /**
     * RecyclerView加载更多
     **/
    public void onLoadMoreRequested() {
        // Cleared immediately, so more bottom events during the 300 ms delay or the request are
        // ignored.
        enableLoadMore = false;
        mBinding.rvInformation.postDelayed(() -> {
            // With totolPage 3, two bottom hits load pages 2 and 3. The third hit finds curPage 3
            // >= 3 and shows the end footer instead of sending a request.
            if (curPage >= totolPage) {
                footerView.findViewById(R.id.load_more_loading_view).setVisibility(View.GONE);
                footerView.findViewById(R.id.load_more_load_end_view).setVisibility(View.VISIBLE);
                informationItemAdapter.addFooterView(footerView);

            } else {
                new GetReq("index/information.json", new HttpCallback<ResponseModel>() {
                    @Override
                    public void success(ResponseModel data) {
                        List<IndexInformationModel> indexInformationModelList = data.toDataList(IndexInformationModel.class);
                        // Appends the page to the adapter's existing rows.
                        informationItemAdapter.addData(indexInformationModelList);
                    }

                    @Override
                    public void error(String msg) {
                        showToast(msg);
                        // the next bottom hit asks for the failed page again
                        curPage--;
                    }

                    @Override
                    public void finish(ResponseModel responseModel) {
                        // Clears any footer and re-arms loading, so the next bottom hit can
                        // request again.
                        informationItemAdapter.removeAllFooterView();
                        enableLoadMore = true;
                    }
                }).setPage(10, ++curPage).send();
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled; every click falls to default and does nothing.
        switch (v.getId()) {

            default:
                break;
        }
    }

}
