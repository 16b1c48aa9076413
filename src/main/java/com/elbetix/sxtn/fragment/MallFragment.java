/*
 * Mall home screen that loads one index response and fills three parts from it: a card banner,
 * rows of category icons, and a two-column grid of recommended goods. Taps on these open the goods
 * detail activity or the search result activity with an id extra. The search field opens the
 * search result activity with a keyword. Each onResume separately requests the cart count and
 * shows it on the cart badge.
 */
package com.elbetix.sxtn.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellebex.cardbanner.ImageData;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.DetailGoodsActivity;
import com.elbetix.sxtn.activity.GoodsSearchResultActivity;
import com.elbetix.sxtn.activity.ShoppingCartActivity;
import com.elbetix.sxtn.adapter.MallRecommendItemAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.utils.DensityUtil;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.FragmentMallBinding;
import com.elbetix.sxtn.model.GoodsModel;
import com.elbetix.sxtn.model.MallIndexModel;
import com.elbetix.sxtn.utils.BannerImageLoader;
import com.elbetix.sxtn.utils.ImgHandler;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城首页
 */
public class MallFragment extends BaseFragment<FragmentMallBinding> {


    /**
     * goodsList backs the adapter and is also what item clicks index into; a successful load
     * refills it in place.
     */
    private MallRecommendItemAdapter adapter;
    private List<GoodsModel> goodsList;
    private MallIndexModel mallIndexModel;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void initData() {
        goodsList = new ArrayList<>();

        // All three parts are built only in success. On error only a toast appears, so the grid
        // keeps showing its loading empty view.
        GetReq getReq = new GetReq("prod/mall/index.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                mallIndexModel = data.toDataModel(MallIndexModel.class);
                initBanner(mallIndexModel.getBannerList());
                // Four category icons per row.
                initTypeRow(4);
                // Clearing first means a second success replaces the goods rather than appending
                // to them.
                goodsList.clear();
                goodsList.addAll(mallIndexModel.getGoodsList());
                adapter.setNewData(goodsList);
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {

            }
        });
        getReq.send();
    }

    /**
     * 初始化一级分类栏目
     */
    private void initTypeRow(int columnNum) {
        // Old rows are removed so a repeated call does not add a second set of rows.
        mBinding.llTypeContent.removeAllViews();

        View.OnClickListener clickListener = v -> {
            Intent intent = new Intent(getActivity(), GoodsSearchResultActivity.class);
            // The tag set below is the icon's index in the category list, so the click looks up
            // the category by position.
            intent.putExtra("categoryId", mallIndexModel.getCategoryList().get((int) v.getTag()).getId());
            startActivity(intent);
        };
        // Each icon gets an equal share of the container's measured width. With a 360 px container
        // and 4 columns, each icon is 90 px wide, and any remainder from the division is left
        // unused.
        int parWidth = mBinding.llTypeContent.getMeasuredWidth();
        int width = parWidth / columnNum;

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout linearLayout = null;
        if (mallIndexModel.getCategoryList().size() <= 0) {
            mBinding.llTypeContent.setVisibility(View.GONE);
        } else {
            mBinding.llTypeContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < mallIndexModel.getCategoryList().size(); i++) {
                MallIndexModel.CategoryListBean topResListBean = mallIndexModel.getCategoryList().get(i);

                View iconView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_icon_tab_view, null);
                ImageView iconIv = iconView.findViewById(R.id.tab_view_icon);
                TextView titleTv = iconView.findViewById(R.id.tab_view_title);

                String iconPath = topResListBean.getIconPath();
                String title = topResListBean.getCatName();
                titleTv.setText(title);
                ImgHandler.showImageNoTrans(getActivity(), iconPath, iconIv);

                iconView.setLayoutParams(param);
                iconView.setTag(i);
                iconView.setOnClickListener(clickListener);


                // each new row starts a horizontal LinearLayout
                if (i % columnNum == 0) {
                    linearLayout = new LinearLayout(getActivity());
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setPadding(0, DensityUtil.dip2px(getContext(), 12), 0, 0);
                    mBinding.llTypeContent.addView(linearLayout);
                }

                // With 4 columns, the check above starts a new row at i = 0 and at i = 4, so 6
                // categories give a row of 4 and a row of 2. Because i = 0 always starts a row,
                // linearLayout is set before the first add.
                linearLayout.addView(iconView);
            }
        }
    }

    @Override
    protected void initView() {
        // Two columns, with 8 dp spacing; the true flag also spaces the outer edges.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mBinding.rvContent.setLayoutManager(gridLayoutManager);
        mBinding.rvContent.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(getContext(), 8), true));
        mBinding.rvContent.setAdapter(adapter);
        adapter = new MallRecommendItemAdapter(R.layout.item_home_mall, goodsList);
        adapter.bindToRecyclerView(mBinding.rvContent);
        // disableLoadMoreIfNotFullPage is called after bindToRecyclerView because it reaches the
        // RecyclerView through that binding.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), DetailGoodsActivity.class);
            intent.putExtra("goodsId", goodsList.get(position).getId());
            startAnimActivity(intent);
        });
        // The list stays empty until goods arrive, so this loading layout fills the grid's place
        // in the meantime.
        adapter.setEmptyView(R.layout.view_loading, mBinding.rvContent);
        // With nested scrolling off, the grid does not take scroll gestures on its own and moves
        // with its parent's scrolling.
        mBinding.rvContent.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initListener() {
        // Only the key-down of Enter triggers a search. A null event, as an IME action sends, or a
        // key-up returns false and is left to the default handling.
        mBinding.resSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            // 修改回车键功能
            if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                String keyword = v.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    TipsUtils.toast(getActivity(), "请输入关键字~");
                    // A keyword that is empty or only whitespace shows a hint and opens nothing.
                    return false;
                }

                Intent intent = new Intent(getActivity(), GoodsSearchResultActivity.class);
                intent.putExtra("keyword", keyword);
                startActivity(intent);

                return true;
            } else {
                return false;
            }
        });

        mBinding.ivShoppingCart.setOnClickListener(view -> {
            startAnimActivity(ShoppingCartActivity.class);
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化Banner
     */
    private void initBanner(List<MallIndexModel.BannerListBean> bannerList) {
        List<ImageData> imageDatas = new ArrayList<>();
        for (MallIndexModel.BannerListBean bannerListBean : bannerList) {
            ImageData imageData = new ImageData();
            imageData.setImage(bannerListBean.getCoverImg());
            imageDatas.add(imageData);

        }

        mBinding.cbBanner.setDatas(imageDatas)
                .setCardImageLoader(new BannerImageLoader())
                .setPlay(true)
                .start();
        // position indexes bannerList, which lines up one to one with imageDatas because both
        // lists were built in the same order.
        mBinding.cbBanner.setOnItemClickListener(position -> {
            //商品详情
            Intent intent = new Intent(getActivity(), DetailGoodsActivity.class);
            intent.putExtra("goodsId", bannerList.get(position).getId());
            startAnimActivity(intent);

        });
    }


    @Override
    public void onResume() {
        // The cart count is re-fetched every time the fragment resumes, not just once with the
        // index.
        super.onResume();

        getShoppingCartCount();
    }

    /**
     * 获取购物车中商品数 即 小红点中的数值
     */
    private void getShoppingCartCount() {
        GetReq getReq = new GetReq("prod/shop_cart/count.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                // The response data is cast to a Map and wrapped in a JSONObject. A missing or
                // non-integer shopCartCount throws JSONException, which is printed and leaves the
                // badge unchanged.
                JSONObject object = new JSONObject((Map) data.getData());
                try {
                    int shoppingCartCount = object.getInt("shopCartCount");
                    mBinding.bvShoppingCount.setBadgeCount(shoppingCartCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {

            }
        });
        getReq.send();
    }
}
