/*
 * Renders a product's image banner, prices, title, intro and long description, and drives SKU
 * choice, add-to-cart and direct purchase. Data arrives through the sticky "GOODS_MODEL_MSG" RxBus
 * event: the model is kept in goodsDetailModel and drawn by updateView. showDimension opens
 * ChooseDimensionDialog, whose callback writes count, skuId, price and spec values into fields.
 * toBuy and toShoppingCart then read those fields, so a SKU must be confirmed in the dialog before
 * either runs. Scrolling turns the offset into a fraction of the banner height, which sets the
 * host activity's tab alpha.
 */
package com.elbetix.sxtn.fragment.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.DetailGoodsActivity;
import com.elbetix.sxtn.activity.OrderCheckActivity;
import com.elbetix.sxtn.common.constants.Constants;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.utils.DensityUtil;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.FragmentGoodsContentsBinding;
import com.elbetix.sxtn.fragment.BaseLazyloadFragment;
import com.elbetix.sxtn.model.GoodsDetailModel;
import com.elbetix.sxtn.model.ImgModel;
import com.elbetix.sxtn.model.ShoppingCartModel;
import com.elbetix.sxtn.model.SkuValueListBean;
import com.elbetix.sxtn.utils.BannerImageLoader;
import com.elbetix.sxtn.utils.StringUtil;
import com.elbetix.sxtn.view.ChooseDimensionDialog;
import com.elbetix.sxtn.viewmodel.GoodsContentVM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsContentsFragment extends BaseLazyloadFragment<FragmentGoodsContentsBinding> {
    private GoodsContentVM goodsContentVM;
    /**
     * Zero means no SKU chosen yet; showDimension and the dialog callback both test for it.
     */
    private Long skuId = 0l;
    private List<SkuValueListBean> skuValueBeanList;
    /**
     * curCount and curPrice are written only by the dialog callback and stay 0 until then.
     */
    private int curCount;
    private float curPrice;
    private GoodsDetailModel goodsDetailModel;
    private DetailGoodsActivity mActivity;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goods_contents;
    }

    @Override
    protected void initData() {
        // mActivity stays null under any other host, which turns computeScroll into a no-op.
        if(getActivity() instanceof DetailGoodsActivity){
            mActivity = (DetailGoodsActivity) getActivity();
        }
        goodsContentVM = new GoodsContentVM();
        mBinding.setGoodsContentVM(goodsContentVM);
    }

    @Override
    protected void initView() {
        mBinding.bGoogsImg.setImageLoader(new BannerImageLoader());
    }

    @Override
    protected void initListener() {
        // The cast selects the support-library NestedScrollView listener overload for the lambda.
        mBinding.nsvContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> computeScroll());
        mBinding.llDimension.setOnClickListener(this);
        // Sticky, so a model posted before this fragment subscribed is still delivered; null
        // models are ignored and the last good one is kept.
        RxBus.getDefault().subscribeSticky(this, "GOODS_MODEL_MSG", new RxBus.Callback<GoodsDetailModel>() {
            @Override
            public void onEvent(GoodsDetailModel model) {
                if (model != null) {
                    goodsDetailModel = model;
                    updateView();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mBinding != null) {
                // The visibility hint can arrive before the binding exists, hence the null check
                // before touching views.
                computeScroll();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
        if(mBinding.nswvDescContent != null) {
            mBinding.nswvDescContent.onDestroy();
        }
    }

    private void updateView() {
        List<String> urlList = new ArrayList<>();
        // The banner is rebuilt from scratch on every model, in list order.
        for (ImgModel imgModel : goodsDetailModel.getProdImageList()) {
            urlList.add(imgModel.getFilePath());
        }
        mBinding.bGoogsImg.setImages(urlList);
        mBinding.bGoogsImg.start();
        goodsContentVM.setPrice(goodsDetailModel.getCurPrice());
        goodsContentVM.setTitle(goodsDetailModel.getItemName());
        goodsContentVM.setDescription(goodsDetailModel.getIntro());
        // The original price is drawn struck through, next to the current price held in the view
        // model.
        setOriginPirce(goodsDetailModel.getPrice());
        mBinding.nswvDescContent.loadData(goodsDetailModel.getDesc());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_dimension:
                showDimension(0);
                break;
        }
    }

    /**
     * @param action 0代表选择尺寸弹框，1代表加入购物车，2代表直接购买
     */
    public void showDimension(int action) {
        // Direct purchase skips the dialog once a SKU is chosen. Example: after the user confirmed
        // SKU 15 with count 2, a buy tap goes straight to toBuy with those values.
        if (action == 2 && skuId != 0l) {
            toBuy();
            return;
        }
        if (goodsDetailModel == null)
            return;
        // The current skuId is handed to the dialog; with no model loaded yet nothing opens.
        ChooseDimensionDialog dimensionDialog = new ChooseDimensionDialog(getActivity(), R.style.BottomStyleDialog, goodsDetailModel, skuId);
        dimensionDialog.setOnBuyClickListener((count, skuId, hintStr, skuValueBeanList, price, originPrice, isCancel) -> {
            curCount = count;
            // The lambda parameter shadows the field, so the field is set through this.
            this.skuId = skuId;
            // Example: hint "Red" and count 2 show as "Red, 2件".
            mBinding.tvDimension.setText(hintStr + ", " + count + "件");
            this.skuValueBeanList = skuValueBeanList;
            goodsContentVM.setPrice(price);
            setOriginPirce(originPrice);
            curPrice = price;
            // Display and fields are updated even on cancel, but the cart or buy action runs only
            // on a confirmed, nonzero SKU; action 0 never goes further.
            if (isCancel || skuId == 0l)
                return;
            if (action == 1) {
                toShoppingCart();
            } else if (action == 2) {
                toBuy();
            }
        });
        dimensionDialog.show();
    }

    private void setOriginPirce(Float price) {
        SpannableString spannableString = new SpannableString(StringUtil.vampPrice(getActivity(), 2, price));
        // The span runs from 0 to the full length, so the whole formatted price is struck through.
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvOriginPrice.setText(spannableString);
    }

    private void toBuy() {
        if (goodsDetailModel == null)
            return;
        // A single-item list in the same shape as cart entries; isFromCart false tells
        // OrderCheckActivity it came straight from the detail page.
        List<ShoppingCartModel> goodsList = new ArrayList<>();
        ShoppingCartModel shoppingCartModel = new ShoppingCartModel();
        shoppingCartModel.setNum(curCount);
        shoppingCartModel.setCoverImg(goodsDetailModel.getCoverImg());
        shoppingCartModel.setItemId(goodsDetailModel.getId());
        shoppingCartModel.setItemSkuId(skuId);
        shoppingCartModel.setItemName(goodsDetailModel.getItemName());
        shoppingCartModel.setCurPrice(curPrice);
        shoppingCartModel.setPrice(goodsDetailModel.getPrice());
        shoppingCartModel.setSkuValueList(skuValueBeanList);
        goodsList.add(shoppingCartModel);
        Intent intent = new Intent(getActivity(), OrderCheckActivity.class);
        intent.putExtra("isFromCart", false);
        // The cast selects the Serializable putExtra overload; it succeeds because the list is an
        // ArrayList.
        intent.putExtra("goodsList", (Serializable) goodsList);
        startAnimActivity(intent);
    }

    private void toShoppingCart() {
        if (goodsDetailModel == null)
            return;
        // 加入购物车的参数
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", goodsDetailModel.getId());
        map.put("itemSkuId", skuId);
        map.put("num", curCount);

        // On success the host's getCartCount(true) runs, relying on mActivity having been set in
        // initData.
        new PostReq("prod/shop_cart.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                TipsUtils.toast(getActivity(), "添加成功~");
                mActivity.getCartCount(true);
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
            }
        })
                .setData(map)
                .send();
    }

    /**
     * computeVerticalScrollOffset is restricted in the support library, hence the lint
     * suppression.
     */
    @SuppressLint("RestrictedApi")
    private void computeScroll() {
        if (mActivity != null) {
            // Fade fraction = scroll offset / (banner height − status bar − 44dp). Example: banner
            // 600px, status bar 60px, 44dp = 132px gives 408; offset 204 gives 0.5, offset 500
            // gives 1.225, clamped to 1.
            float percent = mBinding.nsvContent.computeVerticalScrollOffset() * 1f / (mBinding.bGoogsImg.getHeight() - Constants.STATUS_BAR_HEIGHT - DensityUtil.dip2px(mActivity, 44));
            if (percent > 1)
                percent = 1;
            mActivity.setTabAlpha(percent);
        }
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

}
