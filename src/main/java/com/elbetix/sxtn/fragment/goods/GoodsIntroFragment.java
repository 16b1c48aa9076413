/*
 * Fills the goods detail screen's details tab with the goods' HTML description. In initListener it
 * subscribes to a sticky RxBus event tagged "GOODS_MODEL_MSG" and loads the model's desc into the
 * nswvIntroContent view of the binding. Whenever it is created or becomes the visible page, it
 * sets the host DetailGoodsActivity's tab alpha to 1. On destroy it tears down the content view
 * first and then drops its RxBus subscription.
 */
package com.elbetix.sxtn.fragment.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.DetailGoodsActivity;
import com.elbetix.sxtn.databinding.FragmentGoodsIntroBinding;
import com.elbetix.sxtn.fragment.BaseLazyloadFragment;
import com.elbetix.sxtn.model.GoodsDetailModel;

/**
 * The goods detail's "详情" tab: the goods description as HTML, from the model the detail screen
 * posts.
 */
public class GoodsIntroFragment extends BaseLazyloadFragment<FragmentGoodsIntroBinding> {

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goods_intro;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        // Sticky delivery hands over the last model already posted under this tag, so the content
        // shows even if the detail screen posted before this fragment subscribed; the tag string
        // must match the poster's exactly.
        RxBus.getDefault().subscribeSticky(this, "GOODS_MODEL_MSG", new RxBus.Callback<GoodsDetailModel>() {
            @Override
            public void onEvent(GoodsDetailModel goodsDetailModel) {
                if (goodsDetailModel != null) {
                    mBinding.nswvIntroContent.loadData(goodsDetailModel.getDesc());
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast runs only when the host really is DetailGoodsActivity, so the fragment can sit
        // in another activity without a ClassCastException.
        if (getActivity() instanceof DetailGoodsActivity) {
            ((DetailGoodsActivity) getActivity()).setTabAlpha(1.0f);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager can call this before the fragment is attached, when getActivity() is null;
        // instanceof is false for null, so the cast is skipped then.
        if (isVisibleToUser && getActivity() instanceof DetailGoodsActivity) {
            ((DetailGoodsActivity) getActivity()).setTabAlpha(1.0f);
        }
    }

    @Override
    public void onDestroy() {
        // The binding may not exist if the view was never built, hence the check before destroying
        // the content view.
        if (mBinding != null) {
            mBinding.nswvIntroContent.onDestroy();
        }
        super.onDestroy();
        // Unregistering after teardown stops a later sticky post from reaching a callback that
        // would touch the destroyed view.
        RxBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
}
