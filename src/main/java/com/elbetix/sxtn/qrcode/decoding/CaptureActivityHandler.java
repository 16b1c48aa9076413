/*
 * Runs the scan loop between the main thread and its own decode thread. The constructor starts the
 * thread and calls restartPreviewAndDecode, which asks CameraManager to send a preview frame to
 * decodeHandler as DECODE. decode runs decodeFrame on that thread and posts decode_succeeded or
 * DECODE_FAILED back to this handler on the main looper. A failure asks for another frame only
 * while the state is PREVIEW, and a success stops the loop until the next restart.
 * quitSynchronously sets DONE, after which restarting does nothing.
 */
package com.elbetix.sxtn.qrcode.decoding;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.ScanActivity;
import com.elbetix.sxtn.qrcode.camera.CameraManager;
import com.elbetix.sxtn.qrcode.decode.BarcodeFormat;
import com.elbetix.sxtn.qrcode.decode.DecodeEntry;

/**
 * 扫码页的消息处理：开启预览后不断取预览帧交给解码线程识别，识别出文字（R.id.decode_succeeded）
 * 交给 ScanActivity.handleDecode，识别失败就取下一帧；同时定时自动对焦。
 * 收到空结果的 decode_succeeded 表示暂停扫码（切到手动输入），restartPreviewAndDecode 恢复。
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * Message codes used between this handler, the decode thread and CameraManager's callbacks.
     */
    private static final int DECODE = 1;
    private static final int DECODE_FAILED = 2;
    private static final int AUTO_FOCUS = 3;

    /**
     * PREVIEW keeps the loop going, SUCCESS pauses it after a result, and DONE is final.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final ScanActivity activity;
    private final BarcodeFormat barcodeFormat;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Null until the constructor's restartPreviewAndDecode sets PREVIEW.
     */
    private State state;

    public CaptureActivityHandler(ScanActivity activity, BarcodeFormat barcodeFormat) {
        // Bound to the main looper, so handleMessage and activity.handleDecode run on the UI
        // thread whichever thread builds the handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.barcodeFormat = barcodeFormat;
        decodeThread = new HandlerThread("QrDecodeThread");
        decodeThread.start();
        // Bound to the decode thread's looper, so each frame is decoded there; the bytes come in
        // obj and the size in arg1 and arg2.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        restartPreviewAndDecode();
    }

    /**
     * Runs on the decode thread.
     */
    private void decode(byte[] data, int width, int height) {
        CameraManager cameraManager = CameraManager.get();
        // The rect is in the coordinates of the turned frame when the camera is in portrait,
        // matching decodeFrame's rotate.
        Rect rect = cameraManager.getFramingRectInPreview();
        String text = DecodeEntry.decodeFrame(data, width, height, cameraManager.isPortrait(), rect, barcodeFormat);
        if (!TextUtils.isEmpty(text)) {
            // This handler runs on the main looper, so the message carries the text from the
            // decode thread to the UI thread.
            Message.obtain(this, R.id.decode_succeeded, text).sendToTarget();
        } else {
            Message.obtain(this, DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.decode_succeeded) {
            // SUCCESS is set even for an empty result, so later DECODE_FAILED and AUTO_FOCUS
            // messages are ignored; this is how an empty result pauses scanning.
            state = State.SUCCESS;
            String result = (String) msg.obj;
            if (!TextUtils.isEmpty(result)) {
                activity.handleDecode(result);
            }
        } else if (msg.what == DECODE_FAILED) {
            // Outside PREVIEW no new frame is requested, so the decode loop stops here.
            if (state == State.PREVIEW) {
                CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
            }
        } else if (msg.what == AUTO_FOCUS) {
            if (state == State.PREVIEW) {
                // Focus keeps going as a chain of AUTO_FOCUS messages, and that chain also breaks
                // once the state leaves PREVIEW.
                CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            }
        }
    }

    /**
     * Starts (or resumes) the preview and asks for a frame to decode.
     */
    public void restartPreviewAndDecode() {
        if (state == State.DONE) {
            return;
        }
        state = State.PREVIEW;
        CameraManager cameraManager = CameraManager.get();
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        // Dropping a queued AUTO_FOCUS before asking again keeps a second restart from starting a
        // second focus chain.
        removeMessages(AUTO_FOCUS);
        cameraManager.requestAutoFocus(this, AUTO_FOCUS);
        activity.drawViewfinder();
    }

    /**
     * Stops the preview and the decode thread; no message reaches the activity afterwards.
     */
    public void quitSynchronously() {
        // DONE is set first so a late DECODE_FAILED or AUTO_FOCUS, or a restart, asks the camera
        // for nothing more.
        state = State.DONE;
        CameraManager.get().stopPreview();
        // quit drops any queued DECODE, and join then waits up to 500 ms for a decode that is
        // still running.
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the InterruptedException cleared.
            Thread.currentThread().interrupt();
        }
        // Clears results the decode thread posted before it stopped, so handleDecode is not called
        // after shutdown.
        removeMessages(R.id.decode_succeeded);
        removeMessages(DECODE_FAILED);
        removeMessages(AUTO_FOCUS);
    }
}
