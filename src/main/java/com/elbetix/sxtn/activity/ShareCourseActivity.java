/*
 * Shows a course image from a URL in the intent and lets the user send it to a WeChat chat, share
 * it to QQ, or save it to the photo album. initView starts a background download into the bitmap
 * field and, back on the main thread, displays the result and closes the progress dialog. Until
 * that download succeeds the field is null, and both share buttons answer with a failure toast. A
 * true RxBus share event or a QQ completion finishes the page; onDestroy drops the subscription.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.application.SXTNApp;
import com.elbetix.sxtn.common.GlideApp;
import com.elbetix.sxtn.common.constants.Constants;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.common.utils.Util;
import com.elbetix.sxtn.databinding.ActivityShareCourseBinding;
import com.elbetix.sxtn.utils.ImgHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareCourseActivity extends BaseActivity<ActivityShareCourseBinding> implements View.OnClickListener {

    /**
     * Null until the background download finishes, and stays null if it fails; the preview, both
     * share paths and the save action all read it.
     */
    private Bitmap bitmap;
    /**
     * Must be set in initData before initView starts the download thread that reads it.
     */
    private String imageUrl;
    private Tencent mTencent;
    private ShareUIListener uiListener;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_share_course;
    }

    @Override
    protected boolean isNeedRequestedOrientation() {
        return false;
    }

    @Override
    protected void initData() {
        //图片url地址
        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("url");
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        hideActionBar();
        //初始化分享
        String appId = Constants.QQ_APPID.replace("tencent", "");

        mTencent = Tencent.createInstance(appId, getApplicationContext());
        uiListener = new ShareUIListener();
        //加载url
        TipsUtils.showProgress(this, R.string.progress_tip, true);
        // The download blocks, so it runs on its own thread and posts back with runOnUiThread for
        // the view work.
        new Thread(() -> {
            //从网络地址获取bitmap
            bitmap = ImgHandler.getBitmapByUrl(ShareCourseActivity.this, imageUrl);
            runOnUiThread(() -> {
                //异步加载 占位符; a page closed meanwhile loads nothing
                if (!isDestroyed()) GlideApp.with(ShareCourseActivity.this)
                        .load(bitmap)
                        .placeholder(R.drawable.bg_default_img)
                        .into(mBinding.ivReviewImage);
                // The progress dialog closes even when the page was destroyed meanwhile or the
                // download returned null.
                TipsUtils.dismissProgress();
            });
        }).start();

    }

    @Override
    protected void initListener() {
        mBinding.tvShareCloseBtn.setOnClickListener(this);
        mBinding.llWechatShare.setOnClickListener(this);
        mBinding.llQqShare.setOnClickListener(this);
        mBinding.llSaveImage.setOnClickListener(this);
        //1.接收微信分享回调广播
        RxBus.getDefault().subscribe(this, "SHARE_COMPLETE_MSG", new RxBus.Callback<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                if (aBoolean) {
                    //结束当前页面
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭
            case R.id.tv_share_close_btn:
                //结束当前页面
                finish();
                break;
            //微信分享
            case R.id.ll_wechat_share:
                doWechatShare();
                break;
            //QQ分享
            case R.id.ll_qq_share:
                doQQShare();
                break;
            //下载图片
            case R.id.ll_save_image:
                // The text returned by the save call is shown to the user as it is.
                String res = ImgHandler.saveBitmapToPhotoAlbum(ShareCourseActivity.this, bitmap);
                showToast(res);
                break;
        }
    }

    /**
     * QQ分享
     */
    private void doQQShare() {
        // A null bitmap means the download has not finished yet or has failed.
        if (bitmap != null) {
            //已经获得到分享的图片
            //q分享
            if (!mTencent.isQQInstalled(ShareCourseActivity.this)) {
                //未安装qq客户端
                showToast("QQ应用未安装，请安装后再试");
            } else {
                final Bundle params = new Bundle();
                params.putInt("req_type", 5);
                //保存bitmap生成图片，并且生成url地址
                String url = ImgHandler.saveBitmapToCache(ShareCourseActivity.this, bitmap);
                //设置imageLocalUrl值
                params.putString("imageLocalUrl", url);
                params.putString("appName", getString(R.string.app_name));
                params.putInt("cflag", 2);
                //调用sdk分享
                mTencent.shareToQQ(ShareCourseActivity.this, params, uiListener);
            }
        } else {
            TipsUtils.toast(this, "图片生成失败，请稍后再试");
        }
    }

    /**
     * 微信分享
     */
    private void doWechatShare() {
        if (bitmap != null) {
            //已经获得到分享的图片
            //微信分享
            if (!SXTNApp.instance.getIwxapi().isWXAppInstalled()) {
                //未安装微信客户端
                showToast("微信应用未安装，请安装后再试");
            } else {
                //微信分享
                // 初始化 WXImageObject 和 WXMediaMessage 对象
                WXImageObject imageObject = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;

                //微信分享需要将bitmap转换为缩略图
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 120, 90, true);
                msg.thumbData = ImgHandler.getBitmapBytes(thumbBitmap, false);
                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img" + System.currentTimeMillis(); //transaction字段用于唯一标识一个请求
                req.message = msg;
                //scene表示发送到会话 (SendMessageToWX.Req.WXSceneSession)
                //表示发送到朋友圈 (SendMessageToWX.Req.WXSceneTimeline) 默认发送到会话
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // 调用api接口，发送数据到微信
                SXTNApp.instance.getIwxapi().sendReq(req);

            }
        } else {
            TipsUtils.toast(this, "图片生成失败，请稍后再试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the QQ instance exists, which initView creates.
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
            // Success toasts and closes the page, while error and cancel only toast and leave it
            // open for another try.
            TipsUtils.toast(ShareCourseActivity.this, "分享成功");
            //结束当前页面
            finish();
        }

        @Override
        public void onError(UiError e) {
            // Logs the SDK's error text before showing the generic toast.
            Util.e(e.errorMessage);
            TipsUtils.toast(ShareCourseActivity.this, "分享失败");
        }

        @Override
        public void onCancel() {
            TipsUtils.toast(ShareCourseActivity.this, "分享取消");
        }
    }


}
