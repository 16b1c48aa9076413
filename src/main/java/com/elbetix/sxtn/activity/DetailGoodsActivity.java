/*
 * Shows a goods detail screen for the id passed in the launching intent. The detail is fetched
 * once, kept in goodsModel and posted as a sticky RxBus event tagged GOODS_MODEL_MSG for any
 * subscriber. The favor button's state is set from that model. Four pages (goods, details,
 * evaluations, assort) sit in a ViewPager under a MagicIndicator tab bar built here. Bottom-bar
 * clicks toggle favor over a POST, open home or the cart, or ask the contents page to show its
 * dimension picker, and the cart badge is refreshed on every resume.
 */
package com.elbetix.sxtn.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.constants.Constants;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.utils.DensityUtil;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.ActivityDetailGoodsBinding;
import com.elbetix.sxtn.fragment.goods.GoodsAssortFragment;
import com.elbetix.sxtn.fragment.goods.GoodsContentsFragment;
import com.elbetix.sxtn.fragment.goods.GoodsEvaluationFragment;
import com.elbetix.sxtn.fragment.goods.GoodsIntroFragment;
import com.elbetix.sxtn.model.GoodsDetailModel;
import com.elbetix.sxtn.utils.AppUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailGoodsActivity extends BaseActivity<ActivityDetailGoodsBinding> implements View.OnClickListener {

    /**
     * The order of these titles must match the positions in GoodsPagerAdapter.getItem: 0 contents,
     * 1 intro, 2 evaluation, 3 assort. Both the pager adapter and the tab navigator take their
     * page count from this list's size.
     */
    private List<String> mTitleList = new ArrayList<>(Arrays.asList("商品", "详情", "评价", "配套"));

    /**
     * Boxed goods id. It is used as the {id} path value of the detail request and is copied into
     * every page fragment's arguments under "id".
     */
    private Long id;
    /**
     * Stays null until the detail request succeeds; update and doFavor do nothing while it is
     * null.
     */
    private GoodsDetailModel goodsModel;
    private GoodsPagerAdapter goodsPagerAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_detail_goods;
    }


    @Override
    protected void initData() {
        // Falls back to 0 when the launching intent carries no goodsId extra.
        id = getIntent().getLongExtra("goodsId", 0);

        getGoodsDetail();
    }

    @Override
    protected void initView() {
        //状态栏Filler
        ViewGroup.LayoutParams layoutParams = mBinding.vStatusBarFiller.getLayoutParams();
        // Sizes the filler view to the status bar height so the content below it starts under the
        // status bar.
        layoutParams.height = Constants.STATUS_BAR_HEIGHT;
        mBinding.vStatusBarFiller.setLayoutParams(layoutParams);
        //返回按钮
        RelativeLayout.LayoutParams backBtnParams = (RelativeLayout.LayoutParams) mBinding.ivBackBtn.getLayoutParams();
        // Keeps the back button 9dp below the status bar rather than 9dp from the screen top.
        backBtnParams.topMargin = DensityUtil.dip2px(this, 9) + Constants.STATUS_BAR_HEIGHT;
        mBinding.ivBackBtn.setLayoutParams(backBtnParams);

        initViewPager();
    }

    @Override
    protected void initListener() {
        mBinding.tvBuy.setOnClickListener(this);
        mBinding.itvMallHome.setOnClickListener(this);
        mBinding.itvMallShoppingCart.setOnClickListener(this);
        mBinding.itvMallFavor.setOnClickListener(this);
        this.mBinding.iconTabBack.setOnClickListener(this);
        this.mBinding.ivBackBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Refreshing the cart count without animation here lets the badge reflect changes made on
        // other screens, such as the cart, when the user comes back.
        super.onResume();
        //刷新购物车数量
        getCartCount(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY video player so playback started on one of the pages does not outlive
        // the screen.
        GSYVideoManager.releaseAllVideos();
    }

    private void getGoodsDetail() {
        // The progress dialog opened here is closed in the finish callback of the request below.
        TipsUtils.showProgress(this, R.string.progress_tip, false);

        // The {id} placeholder in the path is filled by setIds with the goods id converted to a
        // string.
        new GetReq("prod/item/{id}.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                goodsModel = data.toDataModel(GoodsDetailModel.class);

                // A sticky post keeps the latest model available, so subscribers that register
                // after the response arrives still receive it. update then posts the same model
                // again.
                RxBus.getDefault().postSticky(goodsModel, "GOODS_MODEL_MSG");
                //刷新UI
                update();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setIds(id + "").send();
    }

    /**
     * 获取购物车商品数量
     */
    public void getCartCount(final Boolean isAnimation) {

        new GetReq("prod/shop_cart/count.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                // The response payload is cast to a Map and wrapped for JSON access. If
                // shopCartCount is missing or is not an int, the JSONException is only printed and
                // the badge keeps its previous value.
                JSONObject object = new JSONObject((Map) data.getData());
                try {
                    int shoppingCartCount = object.getInt("shopCartCount");
                    mBinding.bvShoppingCount.setBadgeCount(shoppingCartCount);
                    // Only callers passing true get the change animation; onResume passes false,
                    // so refreshing on resume changes the number silently.
                    if (isAnimation) {
                        mBinding.bvShoppingCount.showChangeAnim();
                    }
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
        }).send();
    }

    private void update() {
        // Guards against calls made before the detail has loaded.
        if (goodsModel == null) {
            return;
        }

        // Marks the favor button as selected from the loaded model.
        mBinding.itvMallFavor.setSelected(goodsModel.getFavor());

        RxBus.getDefault().postSticky(goodsModel, "GOODS_MODEL_MSG");

    }

    private void initViewPager() {
        // The adapter shares the activity's title list, so the number of pages equals the number
        // of titles.
        goodsPagerAdapter = new GoodsPagerAdapter(mTitleList, getSupportFragmentManager());
        mBinding.vpGoodsContent.setAdapter(goodsPagerAdapter);

        //tab
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.default_black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.mall_red));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                simplePagerTitleView.setText(mTitleList.get(index));
                // Tapping a title moves the pager to that title's index.
                simplePagerTitleView.setOnClickListener((View v) -> mBinding.vpGoodsContent.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With MODE_EXACTLY the line has a fixed 32dp width and does not follow the width
                // of each title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dip2px(context, 32));
                indicator.setLineHeight(DensityUtil.dip2px(context, 3));
                indicator.setColors(ContextCompat.getColor(context, R.color.mall_red));
                return indicator;
            }
        });
        mBinding.miTabIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // This divider only reports a 16dp intrinsic width and has no color set, so it leaves
        // transparent 16dp gaps. SHOW_DIVIDER_MIDDLE places them between titles only, not before
        // the first title or after the last.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DensityUtil.dip2px(DetailGoodsActivity.this, 16);
            }
        });

        // The navigator is not bound to the ViewPager directly. This helper moves the indicator
        // with a 300 ms overshoot animation each time it receives handlePageSelected, and the page
        // listener below feeds it every selected position.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mBinding.miTabIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        mBinding.vpGoodsContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    /**
     * Toggles favor on the server. The response's isFavor is taken as the result and is written
     * back to both the model and the button. Nothing happens before the detail has loaded.
     */
    private void doFavor() {
        if (goodsModel != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("itemId", goodsModel.getId());
            new PostReq("prod/item_favor.json", new HttpCallback<ResponseModel>() {
                @Override
                public void success(ResponseModel data) {
                    JSONObject object = new JSONObject((Map) data.getData());
                    try {
                        boolean isFavor = object.getBoolean("isFavor");
                        goodsModel.setFavor(isFavor);
                        mBinding.itvMallFavor.setSelected(isFavor);
                        if (isFavor) {
                            TipsUtils.toast(DetailGoodsActivity.this, "收藏成功");
                        } else {
                            TipsUtils.toast(DetailGoodsActivity.this, "已取消收藏");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String msg) {

                }

                @Override
                public void finish(ResponseModel responseModel) {

                }
            }).setData(map).send();
        }
    }

    /**
     * Cross-fades the tab bar and the floating back button, whose alphas always add up to 1. For
     * example, percent 0.3 gives the tab bar 0.3 and the back button 0.7; 0 shows only the back
     * button and 1 shows only the tab bar.
     */
    public void setTabAlpha(float percent) {
        mBinding.rlPagerTab.setAlpha(percent);
        mBinding.ivBackBtn.setAlpha(1.0f - percent);
    }

    @Override
    public void onClick(View v) {
        // Both back controls, the floating button and the one in the tab bar, simply close the
        // screen.
        switch (v.getId()) {
            case R.id.iv_back_btn:
                finish();
                break;
            case R.id.tv_buy:
                if (AppUtil.checkLogin(this)) {
                    // The buy button passes type 2 to the contents page, while tv_shopping_cart
                    // passes type 1. Both require a login first and do nothing if the contents
                    // fragment has not been created.
                    goodsPagerAdapter.showDimension(2);
                }
                break;
            case R.id.icon_tab_back:
                finish();
                break;
            case R.id.itv_mall_home:
                startAnimActivity(HomeActivity.class);
                break;
            case R.id.itv_mall_favor:
                doFavor();
                break;
            case R.id.itv_mall_shopping_cart:
                if (AppUtil.checkLogin(this)) {
                    startAnimActivity(ShoppingCartActivity.class);
                }
                break;
            case R.id.tv_shopping_cart:
                if (AppUtil.checkLogin(this)) {
                    goodsPagerAdapter.showDimension(1);
                }
                break;
            default:
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }


    @Override
    public void onBackPressed() {
        // The assort page gets the back press first. When its onBackKeyPressed returns true, the
        // press is consumed and the screen stays open.
        if (goodsPagerAdapter.assortFragment != null && goodsPagerAdapter.assortFragment.onBackKeyPressed()) {
            //配置对象收起
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Creates each page lazily and keeps one instance per position in a field. showDimension and
     * onBackPressed reach those same instances through the fields.
     */
    private class GoodsPagerAdapter extends FragmentPagerAdapter {
        private List<String> mTitleList = null;

        private GoodsContentsFragment contentsFragment = null;
        private GoodsIntroFragment introFragment = null;
        private GoodsEvaluationFragment evaluationFragment = null;
        private GoodsAssortFragment assortFragment = null;

        GoodsPagerAdapter(List<String> mTitleList, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.mTitleList = mTitleList;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            switch (position) {
                case 0:
                    if (contentsFragment == null) {
                        contentsFragment = new GoodsContentsFragment();
                    }
                    fragment = contentsFragment;
                    break;
                case 1:
                    if (introFragment == null) {
                        introFragment = new GoodsIntroFragment();
                    }
                    fragment = introFragment;
                    break;
                case 2:
                    if (evaluationFragment == null) {
                        evaluationFragment = new GoodsEvaluationFragment();
                    }
                    fragment = evaluationFragment;
                    break;
                case 3:
                    if (assortFragment == null) {
                        assortFragment = new GoodsAssortFragment();
                    }
                    fragment = assortFragment;
                    break;
                default:
            }

            // Every fragment returned here gets a fresh Bundle holding the goods id under "id",
            // set each time getItem runs for it.
            if (fragment != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("id", id);
                fragment.setArguments(bundle);
            }

            return fragment;
        }

        /**
         * Forwards the type only to the contents fragment, and only once it exists; otherwise the
         * call is dropped.
         */
        void showDimension(int type) {
            if (contentsFragment != null) {
                contentsFragment.showDimension(type);
            }
        }

        @Override
        public int getCount() {
            // With the four titles this is 4. Positions outside 0–3 would make getItem return
            // null.
            return mTitleList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }


    }
}
