/*
 * Lets the user share a course link to a WeChat chat, WeChat Moments or QQ. initData turns the
 * ShareModel from the intent into a link by appending the course id to a fixed page address, and
 * creates the QQ SDK instance and its listener. Taps then call toShare with 0, 1 or 2. WeChat
 * results come back as an RxBus event and QQ results through onActivityResult into
 * ShareUIListener. A true event value or a QQ completion finishes the page.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.application.SXTNApp;
import com.elbetix.sxtn.common.constants.Constants;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.common.utils.Util;
import com.elbetix.sxtn.databinding.ActivityShareBinding;
import com.elbetix.sxtn.model.ShareModel;
import com.elbetix.sxtn.utils.ImgHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareActivity extends BaseActivity<ActivityShareBinding> {

    private Tencent mTencent;
    private ShareUIListener uiListener;
    /**
     * Set in initData, where its url is overwritten with the built link; toShare relies on that
     * link being present.
     */
    private ShareModel shareModel;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected boolean isNeedRequestedOrientation() {
        return false;
    }

    @Override
    protected void initData() {
        shareModel = (ShareModel) getIntent().getSerializableExtra("shareModel");
        String url = "https://share.example/app/#/course_details?id=" + shareModel.getId();
        shareModel.setUrl(url);

        // Strips the tencent prefix from the stored constant before it is used as the app id.
        String appId = Constants.QQ_APPID.replace("tencent", "");

        mTencent = Tencent.createInstance(appId, getApplicationContext());
        uiListener = new ShareUIListener();
    }

    @Override
    protected void initView() {
        hideActionBar();
    }

    @Override
    protected void initListener() {

        //1.接收微信分享回调广播
        RxBus.getDefault().subscribe(this, "SHARE_COMPLETE_MSG", new RxBus.Callback<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                // Only a true value closes the page; false leaves it open.
                if (aBoolean) {
                    //结束当前页面
                    finish();
                }
            }
        });

        mBinding.ivShareClose.setOnClickListener(this);
        mBinding.llWechatShare.setOnClickListener(this);
        mBinding.llWechatCircleShare.setOnClickListener(this);
        mBinding.llQqShare.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the subscription made in initListener from outliving the page.
        RxBus.getDefault().unregister(this);
    }

    /**
     * Type 2 takes the QQ path and any other value the WeChat path, where 0 picks the chat scene
     * and 1 picks Moments.
     */
    private void toShare(int type) {
        if (type == 2) {
            //QQ分享
            if (!mTencent.isQQInstalled(ShareActivity.this)) {
                //未安装qq客户端
                showToast("未安装QQ，请安装后再试");
            } else {
                final Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", shareModel.getTitle());
                params.putString("summary", shareModel.getContent());
                params.putString("targetUrl", shareModel.getUrl());
                // The cover is stored as a key and turned into a full URL for QQ, while the WeChat
                // path passes the key straight to ImgHandler.
                params.putString("imageUrl", ImgHandler.transformKeyToUrl(shareModel.getCoverImage()));
                params.putString("appName", getString(R.string.app_name));
                mTencent.shareToQQ(ShareActivity.this, params, uiListener);
            }
        } else {
            //微信分享
            if (!SXTNApp.instance.getIwxapi().isWXAppInstalled()) {
                //未安装微信客户端
                showToast("未安装微信，请安装后再试");
                // Returns before the progress dialog is shown, so no dialog is left open when
                // WeChat is missing.
                return;
            }

            TipsUtils.showProgress(this, R.string.progress_tip, true);

            // The thumbnail download blocks, so it runs on its own thread; if no 120 by 120 bitmap
            // comes back, the launcher icon is used so the message still has thumbData.
            new Thread(() -> {
                //分享缩略图
                Bitmap bitmap = ImgHandler.getBitmapByUrl(ShareActivity.this, shareModel.getCoverImage(), 120, 120);
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                }
                TipsUtils.dismissProgress();
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareModel.getUrl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareModel.getTitle();
                msg.description = shareModel.getContent();
                msg.thumbData = ImgHandler.getBitmapBytes(bitmap, false);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // For example, this yields "webpage" followed by the current millisecond count, so
                // shares started in different milliseconds get different transaction ids.
                req.transaction = buildTransaction("webpage");
                req.message = msg;

                // A type other than 0 or 1 would leave scene at the request's default value.
                if (type == 0) {
                    //微信
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else if (type == 1) {
                    //微信朋友圈
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                SXTNApp.instance.getIwxapi().sendReq(req);
            }).start();


        }
    }

    private String buildTransaction(final String type) {
        // A null type gives the bare millisecond count with no prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat_share:
                //微信分享
                toShare(0);
                break;
            case R.id.ll_wechat_circle_share:
                //微信朋友圈分享
                toShare(1);
                break;
            case R.id.ll_qq_share:
                //QQ分享
                toShare(2);
                break;
            case R.id.iv_share_close:
                //关闭页面
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the QQ instance exists, which initData creates.
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
            // For this request and result code pair, the data also goes to handleResultData on top
            // of the general forwarding above.
            if (requestCode == 10100) {
                if (resultCode == 10103) {
                    Tencent.handleResultData(data, uiListener);
                }
            }
        }
    }

    //自定义分享回调监听器QQ分享
    private class ShareUIListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // Success toasts and closes the page, while error and cancel only toast, so the user
            // can still pick another target.
            TipsUtils.toast(ShareActivity.this, "分享成功");
            //结束当前页面
            finish();
        }

        @Override
        public void onError(UiError e) {
            // Logs the SDK's error text before showing the generic toast.
            Util.e(e.errorMessage);
            TipsUtils.toast(ShareActivity.this, "分享失败");
        }

        @Override
        public void onCancel() {
            TipsUtils.toast(ShareActivity.this, "分享取消");
        }
    }
}
