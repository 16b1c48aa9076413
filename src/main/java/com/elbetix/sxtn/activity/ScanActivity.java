/*
 * Scans a course QR code or barcode with the camera, decodes one from a gallery image, or takes a
 * code typed by hand, and turns the result into a server action. Decoded text goes from
 * handleDecode to handleUri, whose link path picks one of three flows: activate by code, decrypt a
 * video key then link the user to its course, or activate a shared course. Each successful flow
 * opens a course screen and finishes this one. The capture handler exists only while the camera is
 * open, and a link that arrives before login is kept in uribak and replayed in onStart.
 */
package com.elbetix.sxtn.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.elbetix.sxtn.BR;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.utils.ACache;
import com.elbetix.sxtn.common.utils.DensityUtil;
import com.elbetix.sxtn.common.utils.FileUtils;
import com.elbetix.sxtn.common.utils.KeyboardUtils;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.common.utils.UrlUtils;
import com.elbetix.sxtn.databinding.ActivityScanBinding;
import com.elbetix.sxtn.model.DecryptKeyBean;
import com.elbetix.sxtn.model.UserModel;
import com.elbetix.sxtn.qrcode.camera.CameraManager;
import com.elbetix.sxtn.qrcode.decode.BarcodeFormat;
import com.elbetix.sxtn.qrcode.decode.DecodeEntry;
import com.elbetix.sxtn.qrcode.decoding.CaptureActivityHandler;
import com.elbetix.sxtn.qrcode.decoding.InactivityTimer;
import com.elbetix.sxtn.qrcode.view.QrScanView;
import com.elbetix.sxtn.viewmodel.BaseVM;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanActivity extends BaseActivity<ActivityScanBinding> implements
        SurfaceHolder.Callback {
    /**
     * Drives preview and decoding. It is null while the camera is closed, so every use checks for
     * null first.
     */
    private CaptureActivityHandler handler;
    /**
     * Whether the preview surface exists. surfaceCreated sets it and surfaceDestroyed clears it,
     * and onResume reads it to choose between opening the camera now and waiting for the callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private SurfaceHolder surfaceHolder;
    private ScanVM scanVM;
    /**
     * Formats accepted both by the capture handler and by gallery decoding; initView fills it with
     * barcode and QR.
     */
    private BarcodeFormat barcodeFormat;
    /**
     * Progress dialog shown while a gallery image is being decoded.
     */
    private Dialog dialog;
    /**
     * Link held while the user logs in. It is static so it outlives this instance and can be
     * replayed by onStart; handleUri clears it once the user is logged in, and onDestroy clears it
     * too.
     */
    public static Uri uribak;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning from LoginActivity passes through onStart, so a saved link is retried here. If
        // the user is still not logged in, handleUri saves it again and reopens the login screen.
        if (uribak != null) {
            handleUri(uribak);
        }
    }

    @Override
    protected void initView() {
        titleTxt.setText("激活课程");
        // CameraManager is a shared singleton and must be initialised before CameraManager.get()
        // is used in onResume, onPause, the flash listener and the key handling.
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        barcodeFormat = new BarcodeFormat();
        // Both formats are added so that either a barcode or a QR code is accepted.
        barcodeFormat.add(BarcodeFormat.BARCODE);
        barcodeFormat.add(BarcodeFormat.QRCODE);

        setRightTxt("相册选取", v -> {
            // Picks a single image, with a camera entry allowed; onActivityResult matches the
            // request code 188.
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_custom_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .previewImage(true)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .compress(false)
                    .rotateEnabled(false) // 裁剪是否可旋转图片
                    .forResult(188);
        });
    }

    @Override
    protected void initListener() {
        mBinding.cbScanCode.setOnClickListener(this);
        mBinding.cbManualInput.setOnClickListener(this);
        mBinding.tvBackScan.setOnClickListener(this);
        mBinding.tvActiveBtn.setOnClickListener(this);
        // The flash follows the checkbox through the shared CameraManager.
        mBinding.cbFlashLight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                CameraManager.get().openFlash();
            }else {
                CameraManager.get().closeFlash();
            }
        });
    }

    @Override
    protected void initData() {
        scanVM = new ScanVM();
        // Starts in scanning mode; backToScan and toInput toggle this later, and the change
        // reaches the bound layout through notifyChange.
        scanVM.setIsScan(true);
        mBinding.setScanModel(scanVM);

        Intent intent = getIntent();
        // A Uri in the launching intent is handled exactly like a decoded code.
        Uri uri = intent.getData();
        if (uri != null) {
            // 处理通过链接打开页面时携带的 Uri
            handleUri(uri);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        surfaceHolder = mBinding.previewView.getHolder();
        if (hasSurface) {
            // activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Decoding is stopped before the camera driver is closed. Nulling the handler makes
        // initCamera build a new one on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        // Clearing the static link keeps a later instance of this screen from replaying it.
        uribak=null;
        super.onDestroy();
    }

    /**
     * Posts the code held in scanVM to the activation endpoint. On success the response is mapped
     * onto a ScanVM only to read courseId, the course detail screen opens and this screen
     * finishes. On error the message is shown and decoding restarts if the camera is open, so the
     * user can scan again. Progress is dismissed in finish as well as in success.
     */
    private void handleCode() {
        TipsUtils.showProgress(this, R.string.progress_tip, false);
        Map<String, Object> map = new HashMap<>();
        map.put("code", scanVM.activationCode);
        new PostReq("osr/course/activate.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                TipsUtils.dismissProgress();
                TipsUtils.toast(ScanActivity.this, "激活成功");
                ScanVM courseModel = data.toDataModel(ScanVM.class);
                Intent intent = new Intent(ScanActivity.this, DetailCourseActivity.class);
                intent.putExtra("courseId", courseModel.getCourseId());
                startAnimActivity(intent);
                ScanActivity.this.finish();
            }
            @Override
            public void error(String msg) {
                TipsUtils.toast(ScanActivity.this, msg);
                if (handler != null) {
                    handler.restartPreviewAndDecode();
                }
            }
            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setData(map).send();
    }

    /**
     * Vibrates for 200 ms on every call. Empty text only shows a toast. If UrlUtils finds no URL
     * in the text, the raw text is shown and decoding restarts. Otherwise the URL is decoded as
     * UTF-8, so %2F becomes /, and parsed into a Uri for handleUri.
     */
    public void handleDecode(String result) {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        if (TextUtils.isEmpty(result)) {
            showToast("图中没有二维码或二维码无效");
        } else {
            String actualUrl = UrlUtils.getActualUrl(result);
            if (TextUtils.isEmpty(actualUrl)) {
                showToast(result);
                if (handler != null) {
                    handler.restartPreviewAndDecode();
                }
            } else {
                String decode = "";
                try {
                    decode = URLDecoder.decode(actualUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Uri uri = Uri.parse(decode);
                handleUri(uri);
            }
        }
    }

    /**
     * Login counts as done when either the LOGIN_STATUS flag is set or a USER_INFO object is
     * cached.
     */
    private void handleUri(Uri uri) {
        UserModel userModel = (UserModel) ACache.get(this).getAsObject("USER_INFO");
        if (SharedPreferencesUtil.getBoolean(this, "LOGIN_STATUS") || userModel != null) {
            // When logged in, the saved link is dropped and the path picks the action from its
            // query parameters. For example, /activate_course?code=X stores X in scanVM and
            // activates it. Any path other than the three listed does nothing.
            uribak = null;
            String path = uri.getPath();
            switch (path) {
                case "/activate_course":
                    String code = uri.getQueryParameter("code");
                    scanVM.setActivationCode(code);
                    handleCode();
                    break;
                case "/open_video":
                    String key = uri.getQueryParameter("key");
                    toDecryptKey(key);
                    break;
                case "/share_course":
                    String shareUserId = uri.getQueryParameter("shareUserId");
                    String courseId = uri.getQueryParameter("courseId");
                    toActiveSharedCourse(shareUserId, courseId);
                    break;
            }
        } else {
            // When not logged in, the Uri is kept for onStart to replay, and the login screen
            // opens with isNeedToHome set to false.
            uribak = uri;
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isNeedToHome", false);
            startAnimActivity(intent);
        }
    }

    /**
     * Sends the key as a GET parameter. A success passes courseId, curItemId and parentId from the
     * response to toRelateCourse, which shows its own progress; this request's progress is
     * dismissed in finish. On error the message is shown and decoding restarts.
     */
    private void toDecryptKey(String key) {
        TipsUtils.showProgress(this, R.string.progress_tip, false);
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        new GetReq("decrypt.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                DecryptKeyBean decryptKeyBean = data.toDataModel(DecryptKeyBean.class);
                toRelateCourse(decryptKeyBean.getCourseId(), decryptKeyBean.getCurItemId(), decryptKeyBean.getParentId());
            }

            @Override
            public void error(String msg) {
                TipsUtils.toast(ScanActivity.this, msg);
                if (handler != null) {
                    handler.restartPreviewAndDecode();
                }
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setParams(map).send();
    }

    /**
     * Same flow as handleCode, but posts the sharing user's id and the course id to the share
     * endpoint through setParams instead of setData.
     */
    private void toActiveSharedCourse(String shareUserId, String courseId) {
        TipsUtils.showProgress(this, R.string.progress_tip, false);
        Map<String, Object> map = new HashMap<>();
        map.put("shareUserId", shareUserId);
        map.put("courseId", courseId);
        new PostReq("osr/course/share.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                TipsUtils.dismissProgress();
                TipsUtils.toast(ScanActivity.this, "共享课程激活成功");
                ScanVM courseModel = data.toDataModel(ScanVM.class);
                Intent intent = new Intent(ScanActivity.this, DetailCourseActivity.class);
                intent.putExtra("courseId", courseModel.getCourseId());
                startAnimActivity(intent);
                ScanActivity.this.finish();
            }
            @Override
            public void error(String msg) {
                TipsUtils.toast(ScanActivity.this, msg);
                if (handler != null) {
                    handler.restartPreviewAndDecode();
                }
            }
            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setParams(map).send();
    }

    /**
     * Posts to relate_user.json with courseId passed as a string through setIds for the {id} path.
     * On success, a curItemId above zero opens CourseStudyActivity at that item, and parentId is
     * added only when it is above zero; otherwise the course detail page opens. Either way this
     * screen finishes. For example, curItemId 12 with parentId 0 opens the study screen with no
     * parentId. Errors only show a toast and do not restart decoding.
     */
    private void toRelateCourse(long courseId, long curItemId, long parentId) {
        TipsUtils.showProgress(this, R.string.progress_tip, false);
        new PostReq("course/{id}/relate_user.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                TipsUtils.dismissProgress();
                Intent intent;
                if (curItemId > 0) {
                    intent = new Intent(ScanActivity.this, CourseStudyActivity.class);
                    intent.putExtra("curItemId", curItemId);
                    if (parentId > 0)
                        intent.putExtra("parentId", parentId);
                } else {
                    intent = new Intent(ScanActivity.this, DetailCourseActivity.class);
                }
                intent.putExtra("courseId", courseId);
                startActivity(intent);
                ScanActivity.this.finish();
            }
            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setIds(new String[]{courseId + ""}).send();
    }


    /**
     * If the driver fails to open with an IOException or a RuntimeException, this returns without
     * a handler. Scanning then stays off and the null checks elsewhere skip restarts. A handler is
     * built only when none exists, so a second call, such as after a gallery decode, keeps the
     * current one.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(ScanActivity.this, barcodeFormat);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_scan:
                backToScan();
                break;
            case R.id.tv_active_btn:
                // Typed codes go through the same login test as handleUri, but nothing is saved
                // for replay. After logging in, the user must tap activate again.
                if (TextUtils.isEmpty(scanVM.getActivationCode())) {
                    showToast("激活码不可为空");
                    return;
                }
                UserModel userModel = (UserModel) ACache.get(this).getAsObject("USER_INFO");
                if (SharedPreferencesUtil.getBoolean(this, "LOGIN_STATUS") || userModel != null) {
                    handleCode();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("isNeedToHome", false);
                    startAnimActivity(intent);
                }
                break;
            // The scan tab and the back link both return to camera mode.
            case R.id.cb_scan_code:
                backToScan();
                break;
            case R.id.cb_manual_input:
                toInput();
                break;
        }
    }


    /**
     * Restores the gallery link that toInput hides, closes the keyboard, switches the model to
     * scanning and restarts decoding if the camera is open.
     */
    private void backToScan() {
        showRightView();
        KeyboardUtils.closeSoftKeyboard(this);
        scanVM.setIsScan(true);
        if (handler != null) {
            handler.restartPreviewAndDecode();
        }
    }

    // 切换到手动输入激活码
    private void toInput() {
        hideRightView();
        // Sends decode_succeeded with an empty result to the current capture handler, if the
        // camera opened. backToScan calls restartPreviewAndDecode when returning to scanning.
        if (getHandler() != null) {
            Message message = Message.obtain(getHandler(), R.id.decode_succeeded,"");
            message.sendToTarget();
        }
        scanVM.setIsScan(false);
        mBinding.etActiveCode.postDelayed(()->KeyboardUtils.openSoftKeyboard(this,mBinding.etActiveCode),300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a completed pick for request 188; a cancelled pick leaves scanning as it
        // was.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    Uri pictureUri = FileUtils.getFileAbsUri(this, selectList.get(0).getPath());
                    // The image is decoded off the main thread. onPreExecute, on the main thread,
                    // shows the dialog and closes the camera driver first. onPostExecute reopens
                    // the driver on the saved surfaceHolder, dismisses the dialog, then passes the
                    // text to handleDecode.
                    new AsyncTask<Uri, Void, String>() {

                        @Override
                        protected String doInBackground(Uri... params) {
                            return decodeImageByUri(params[0]);
                        }

                        @Override
                        protected void onPreExecute() {
                            dialog = ProgressDialog.show(ScanActivity.this, null, getString(R.string.progress_tip));
                            CameraManager.get().closeDriver();
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            initCamera(surfaceHolder);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            handleDecode(result);
                        }
                    }.execute(pictureUri);
                }
            }
        }
    }




    /**
     * Decodes the image in two passes. The first reads only its size; the second loads it
     * downsampled so each side comes near 300 dp. Each pass opens its own stream, because the
     * first stream has already been read.
     */
    private String decodeImageByUri(Uri imgURI) {
        Bitmap mBitmap = null;
        BitmapFactory.Options options = null;
        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(imgURI)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int bmWidth = DensityUtil.dip2px(this, 300);
            int bmHeight = DensityUtil.dip2px(this, 300);
            // Integer ratios of the image size to the target. Both are zero when the image is
            // smaller than the target in both directions, and then scale falls back to 1. Example
            // with a 900-pixel target: a 3000x2000 image gives 2000/900=2 and 3000/900=3, so
            // inSampleSize is 3.
            int scale = options.outHeight / bmHeight;
            int scaleW = options.outWidth / bmWidth;
            if (scale < 1 && scaleW < 1) {
                scale = 1;
            } else {
                scale = scale > scaleW ? scale : scaleW;
            }
            options.inSampleSize = scale;
            options.inJustDecodeBounds = false;
            try (InputStream in = getContentResolver().openInputStream(imgURI)) {
                mBitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            // An IOException leaves mBitmap null, and it is still passed to DecodeEntry.
            e.printStackTrace();
        }
        return DecodeEntry.decodeBitmap(mBitmap, barcodeFormat);

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first surfaceCreated after the surface was lost opens the camera.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With this cleared, onResume waits for the next surfaceCreated instead of opening the
        // camera directly.
        hasSurface = false;
    }

    public QrScanView getQrScanView() {
        return mBinding.qsvScanView;
    }

    /**
     * Returns null while the camera is closed.
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        mBinding.qsvScanView.drawViewfinder();
    }

    // 播放完成后回到开头
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Camera and focus keys are swallowed. Both down and up events of the volume keys are
        // consumed, so the system volume does not change here, and only the down event zooms. All
        // other keys go to the default dispatch.
        boolean result = true;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // 拦截相机键和对焦键
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // one step a press: the key's up event zooms no further
                if (event.getAction() == KeyEvent.ACTION_DOWN) CameraManager.get().zoomOut();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (event.getAction() == KeyEvent.ACTION_DOWN) CameraManager.get().zoomIn();
                break;
            default:
                result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    /**
     * Data-binding model for this screen. It is also the type that activation responses are mapped
     * onto, which fills courseId. The two bound setters call notifyChange with their BR id so
     * bound views refresh; courseId is not bound.
     */
    public class ScanVM extends BaseVM implements Observable {
        private String activationCode;
        private boolean isScan;
        private Long courseId;

        public Long getCourseId() {
            return courseId;
        }

        public void setCourseId(Long courseId) {
            this.courseId = courseId;
        }

        @Bindable
        public boolean getIsScan() {
            return isScan;
        }

        public void setIsScan(boolean scan) {
            isScan = scan;
            // 数据绑定字段 id
            notifyChange(BR.isScan);
        }

        @Bindable
        public String getActivationCode() {
            return activationCode;
        }

        public void setActivationCode(String activationCode) {
            this.activationCode = activationCode;
            // 数据绑定字段 id
            notifyChange(BR.activationCode);
        }
    }
}
