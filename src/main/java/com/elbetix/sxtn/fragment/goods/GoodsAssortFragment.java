/*
 * Shows the related course's description and, when the course has one, its video inside the goods
 * detail screen. initView pushes the description below the status bar plus a 44dp bar, then sets
 * up the player. initListener takes a sticky subscription to "GOODS_MODEL_MSG", so a model posted
 * before this fragment subscribed still arrives. Each model hides the player, fills the
 * description and shows the player again only when a video path exists. Visibility changes resume
 * or pause the global GSYVideoManager and make the host DetailGoodsActivity's tabs fully opaque.
 * onDestroy drops the RxBus subscription.
 */
package com.elbetix.sxtn.fragment.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.DetailGoodsActivity;
import com.elbetix.sxtn.common.constants.Constants;
import com.elbetix.sxtn.common.utils.DensityUtil;
import com.elbetix.sxtn.databinding.FragmentGoodsAssortBinding;
import com.elbetix.sxtn.fragment.BaseLazyloadFragment;
import com.elbetix.sxtn.model.GoodsDetailModel;
import com.elbetix.sxtn.utils.ImgHandler;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class GoodsAssortFragment extends BaseLazyloadFragment<FragmentGoodsAssortBinding> {

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goods_assort;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The cast requires the description view to sit directly in a LinearLayout; any other
        // parent throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.tvAssortDesc.getLayoutParams();
        layoutParams.topMargin = Constants.STATUS_BAR_HEIGHT + DensityUtil.dip2px(getActivity(), 44);
        mBinding.tvAssortDesc.setLayoutParams(layoutParams);
        initVideoPlayer();
    }

    @Override
    protected void initListener() {
        // Sticky, so the latest model already on the bus is delivered right after subscribing, not
        // only models posted later.
        RxBus.getDefault().subscribeSticky(this, "GOODS_MODEL_MSG", new RxBus.Callback<GoodsDetailModel>() {
            @Override
            public void onEvent(GoodsDetailModel goodsDetailModel) {
                // Hiding first means a null model, a model without a course, or a course with an
                // empty video path all leave the player hidden, overriding the VISIBLE set in
                // initVideoPlayer.
                mBinding.lcvpAssortVideo.setVisibility(View.GONE);
                if (goodsDetailModel == null || goodsDetailModel.getRelatedCourse() == null) {
                    return;
                }
                mBinding.tvAssortDesc.setText(goodsDetailModel.getRelatedCourse().getDescription());
                String videoUrl = goodsDetailModel.getRelatedCourse().getVideoPath();
                if (!TextUtils.isEmpty(videoUrl)) {
                    mBinding.lcvpAssortVideo.setVisibility(View.VISIBLE);
                    // The stored video path goes through ImgHandler.transformKeyToUrl before the
                    // lazy setup, so only the converted value reaches the player.
                    mBinding.lcvpAssortVideo.setUpLazy(ImgHandler.transformKeyToUrl(videoUrl), true, null, null, "");
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fully opaque tabs from creation on; unlike the contents tab, this page has no
        // scroll-driven fading.
        if(getActivity() instanceof DetailGoodsActivity){
            ((DetailGoodsActivity) getActivity()).setTabAlpha(1.0f);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(getActivity() instanceof DetailGoodsActivity){
                ((DetailGoodsActivity) getActivity()).setTabAlpha(1.0f);
            }
            // GSYVideoManager is a shared manager, so these calls resume or pause whatever player
            // it currently holds when this tab is swiped in or out.
            GSYVideoManager.onResume();
        } else {
            GSYVideoManager.onPause();
        }
    }

    private void initVideoPlayer() {
        //---普通设置
        mBinding.lcvpAssortVideo.setVisibility(View.VISIBLE);
        GSYVideoManager.instance().setVideoType(getActivity(), 2);

        mBinding.lcvpAssortVideo.getTitleTextView().setVisibility(View.GONE);
        //设置返回按键功能
        mBinding.lcvpAssortVideo.getBackButton().setVisibility(View.GONE);
        mBinding.lcvpAssortVideo.getFullscreenButton().setVisibility(View.GONE);

        //设置旋转
        mBinding.lcvpAssortVideo.setRotateViewAuto(true);

        //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效
        mBinding.lcvpAssortVideo.setAutoFullWithSize(true);

        //设置是否开启音频焦点监听,默认是开启，当为true时，当失去音频焦点，如被其他播放器抢占，则会暂停
        mBinding.lcvpAssortVideo.setReleaseWhenLossAudio(false);

        //是否需要全屏动画效果
        mBinding.lcvpAssortVideo.setShowFullAnimation(true);

        //是否可以滑动调整
        mBinding.lcvpAssortVideo.setIsTouchWiget(false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops sticky callbacks from reaching a destroyed fragment and its binding.
        RxBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    public boolean onBackKeyPressed() {
        // Returns whatever backFromWindowFull reports, letting the host decide whether this
        // fragment consumed the back key.
        return GSYVideoManager.backFromWindowFull(getContext());
    }
}
