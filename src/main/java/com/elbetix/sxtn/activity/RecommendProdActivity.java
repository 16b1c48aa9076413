/*
 * Shows one recommended product fetched by the id passed in the intent: a banner of its images,
 * the title, the sales count, an HTML description and, when present, a related course with an
 * optional video. initView prepares the RichText cache, the banner's image loader and the video
 * player. initData sends the GetReq, and its success callback stores the model and calls
 * refreshUi. The buy button opens the goods detail screen for the product's item id once the model
 * exists, and onDestroy and onBackPressed take care of the content view and the player.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.databinding.ActivityRecommendProdBinding;
import com.elbetix.sxtn.model.RecommendProdModel;
import com.elbetix.sxtn.utils.BannerImageLoader;
import com.elbetix.sxtn.utils.ImgHandler;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：RecommendProdActivity
 */
public class RecommendProdActivity extends BaseActivity<ActivityRecommendProdBinding> {

    /**
     * Taken from the "id" extra; it is 0 when the extra is absent.
     */
    private long id;
    /**
     * Stays null until the request succeeds, which is why the buy listener checks it.
     */
    private RecommendProdModel recommendProdModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is set here to white with dark text, and isImmersionBarEnabled answers
        // false to the base class.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recommend_prod;
    }

    @Override
    protected void initData() {
        id = getIntent().getLongExtra("id", 0);
        // The id goes to setIds as a one-element string array, matching the single "{id}"
        // placeholder in the path.
        new GetReq("prod/recommend_item/{id}.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                recommendProdModel = data.toDataModel(RecommendProdModel.class);
                refreshUi();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            // Nothing needs closing here, since no progress dialog was shown for this request.
            @Override
            public void finish(ResponseModel responseModel) {

            }
        }).setIds(new String[]{"" + id}).send();
    }

    // region 刷新UI
    private void refreshUi() {
        // Each image's file path becomes one banner entry, in list order. An empty image list
        // gives an empty banner.
        List<String> urlList = new ArrayList<>();
        for (RecommendProdModel.ImgListBean imgListBean : recommendProdModel.getImgList()) {
            urlList.add(imgListBean.getFilePath());
        }
        mBinding.bGoogsImg.setImages(urlList);
        mBinding.bGoogsImg.start();

        mBinding.tvTitle.setText(recommendProdModel.getTitle());
        // For a sales volume of 120 this shows "120人已经购买".
        mBinding.tvIntro.setText(recommendProdModel.getSalesVolume() + "人已经购买");
        mBinding.nswContent.loadData(recommendProdModel.getDescription());
        // The course block stays hidden when there is no related course. Its video is shown only
        // when the video path is non-empty, and that path is turned into a URL before being set up
        // lazily on the player.
        if (recommendProdModel.getRelatedCourse() != null) {
            mBinding.llCourse.setVisibility(View.VISIBLE);
            RichText.fromHtml(recommendProdModel.getRelatedCourse().getDescription()).into(mBinding.tvCourseContent);
            if (!TextUtils.isEmpty(recommendProdModel.getRelatedCourse().getVideoPath())) {
                mBinding.sgvpVideo.setVisibility(View.VISIBLE);
                mBinding.sgvpVideo.setUpLazy(ImgHandler.transformKeyToUrl(recommendProdModel.getRelatedCourse().getVideoPath()), true, null, null, "");
            }
        }
    }
    // endregion

    private void initVideoPlayer() {
        //设置播放内核类型
        GSYVideoManager.instance().setVideoType(this, 2);
        mBinding.sgvpVideo.getTitleTextView().setVisibility(View.GONE);
        mBinding.sgvpVideo.getBackButton().setVisibility(View.GONE);
        //全屏按钮
        mBinding.sgvpVideo.getFullscreenButton().setVisibility(View.GONE);
        mBinding.sgvpVideo.setRotateViewAuto(true);
        mBinding.sgvpVideo.setAutoFullWithSize(true);
        mBinding.sgvpVideo.setReleaseWhenLossAudio(false);
        mBinding.sgvpVideo.setShowFullAnimation(true);
        mBinding.sgvpVideo.setIsTouchWiget(false);
    }

    @Override
    protected void initView() {
        // The RichText cache directory is set up here, before refreshUi renders any HTML.
        RichText.initCacheDir(this);
        //设置图片加载器
        //Image Loader
        mBinding.bGoogsImg.setImageLoader(new BannerImageLoader());
        // The player's controls are configured once here, before refreshUi sets up any video.
        initVideoPlayer();
    }

    @Override
    protected void initListener() {
        mBinding.tvBuy.setOnClickListener(v -> {
            // the product is known only once its request has succeeded
            if (recommendProdModel == null) return;
            Intent intent = new Intent(RecommendProdActivity.this, DetailGoodsActivity.class);
            intent.putExtra("goodsId", recommendProdModel.getProdItemId());
            startAnimActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The content view is destroyed after super.onDestroy. Then the player's callbacks are
        // dropped and all GSY videos are released.
        mBinding.nswContent.onDestroy();
        //清除视频所有资源
        mBinding.sgvpVideo.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When backFromWindowFull returns true, the player takes the back press and the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

}
