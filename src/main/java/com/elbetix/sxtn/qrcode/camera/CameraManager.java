/*
 * A process-wide singleton: init must run before get, which returns null until then, and only the
 * application context is kept. The expected order is openDriver, startPreview, then repeated
 * requestPreviewFrame and requestAutoFocus calls driven by the handler's messages, and finally
 * stopPreview and closeDriver. Frame and focus requests are dropped unless previewing, and flash
 * and zoom requests unless the camera is open. configure records the screen size, the orientation
 * and the chosen preview size, which getFramingRectInPreview later uses to map the on-screen scan
 * box into frame pixels.
 */
package com.elbetix.sxtn.qrcode.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的相机管理（android.hardware.Camera）：打开/关闭相机、预览、取预览帧、自动对焦、闪光灯和缩放，
 * 以及扫描框在屏幕和预览帧中的位置。
 */
public final class CameraManager {
    /**
     * Bounds in pixels for the side of the scan box; getFramingRect clamps the 5/8 width to them.
     */
    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_SIZE = 900;
    /**
     * Delay between the end of one focus and the message asking for the next.
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    /**
     * Set once by init and never cleared, so later init calls with another context are ignored.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    /**
     * Lets start and stop run only once each, and makes frame and focus requests refuse to run
     * while the preview is stopped.
     */
    private boolean previewing;
    private boolean portrait;
    private Point screenResolution;
    private Point cameraResolution;
    /**
     * Computed on first use and cached; an orientation change does not reset it.
     */
    private Rect framingRect;

    public static void init(Context context) {
        if (cameraManager == null) {
            // Keeps the application context, not the caller's, so the singleton does not hold on
            // to an activity.
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Opens the camera and shows its preview on the given surface.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // Already open: a second call neither reopens the camera nor moves the preview to the new
        // holder.
        if (camera != null) {
            return;
        }
        // Camera.open() with no argument opens the first back-facing camera and returns null when
        // there is none.
        camera = Camera.open();
        if (camera == null) {
            throw new IOException("No back-facing camera");
        }
        // The surface is attached before the parameters are set; openDriver does not start the
        // preview, startPreview does.
        camera.setPreviewDisplay(holder);
        configure();
    }

    private void configure() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        // Anything other than landscape, including an undefined orientation, counts as portrait.
        portrait = context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = findBestPreviewSize(parameters);
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Auto focus is set only when the camera lists it; otherwise the camera keeps its default
        // mode.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        // Frames stay landscape; the preview is turned to match a portrait screen
        camera.setDisplayOrientation(portrait ? 90 : 0);
        // The size is read back after being set, so cameraResolution holds what the driver
        // accepted. Without a size, the screen is used in landscape form: a 1080x1920 screen gives
        // 1920x1080.
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraResolution = size != null ? new Point(size.width, size.height)
                : new Point(Math.max(screenResolution.x, screenResolution.y), Math.min(screenResolution.x, screenResolution.y));
    }

    /**
     * The supported size whose shape is nearest the screen's, the larger one on a tie.
     */
    private Camera.Size findBestPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Both the screen and each size are measured as long side over short side, so orientation
        // does not matter. A 1080x1920 screen gives 1.778, so 1280x720 (1.778) beats 640x480
        // (1.333).
        float screenRatio = (float) Math.max(screenResolution.x, screenResolution.y) / Math.min(screenResolution.x, screenResolution.y);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.height <= 0) {
                continue;
            }
            float diff = Math.abs((float) Math.max(size.width, size.height) / Math.min(size.width, size.height) - screenRatio);
            // To win outright a size must beat the best by more than 0.01. Within 0.01 it is a
            // tie, and the tie goes to the larger area: 1920x1080 and 1280x720 both differ from
            // 1.778 by 0, so 1920x1080 wins.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    public void closeDriver() {
        if (camera != null) {
            // Stops the preview first, which also clears any pending frame callback, then releases
            // the camera for other users.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clears a pending one-shot callback so that no frame arrives after the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Hands the next preview frame to the handler as message what, with the frame's width and
     * height in arg1 and arg2 and its YUV bytes in obj.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // Captured now, so the message carries the size the camera had when the frame was
            // asked for.
            final Point resolution = cameraResolution;
            // One frame per call, so each further frame needs another call.
            camera.setOneShotPreviewCallback((data, cam) -> {
                if (handler != null) {
                    handler.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget();
                }
            });
        }
    }

    /**
     * Focuses once, then sends message what to the handler a little later to ask for the next
     * focus.
     */
    public void requestAutoFocus(final Handler handler, final int what) {
        if (camera != null && previewing) {
            try {
                // The message is sent whether focus succeeded or not, so the loop goes on until
                // the caller stops asking.
                camera.autoFocus((success, cam) -> {
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(what, AUTO_FOCUS_INTERVAL_MS);
                    }
                });
            } catch (RuntimeException e) {
                // A camera without auto focus
            }
        }
    }

    public void openFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // Set only when the mode is listed, so on a camera without a torch openFlash does nothing
        // and reports nothing.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void zoomIn() {
        changeZoom(1);
    }

    public void zoomOut() {
        changeZoom(-1);
    }

    private void changeZoom(int direction) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        int max = parameters.getMaxZoom();
        // Each step is a tenth of the maximum, at least 1: a max of 30 gives steps of 3, a max of
        // 5 gives 1.
        int step = Math.max(1, max / 10);
        // Clamped to 0..max, so zooming past either end stays at that end.
        int zoom = Math.max(0, Math.min(max, parameters.getZoom() + direction * step));
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }

    /**
     * The square scan area on screen, centred, 5/8 of the screen's width.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Example: a 1080x1920 screen gives 1080*5/8 = 675, within the limits, so left is 202
            // and top is 622.
            int width = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            // Clamped to at most 900 and at least 240, but the lower bound drops to the screen
            // width when the screen is narrower than 240.
            width = Math.max(Math.min(width, MAX_FRAME_SIZE), Math.min(MIN_FRAME_SIZE, metrics.widthPixels));
            int left = (metrics.widthPixels - width) / 2;
            int top = (metrics.heightPixels - width) / 2;
            // A square: width serves for both sides.
            framingRect = new Rect(left, top, left + width, top + width);
        }
        return framingRect;
    }

    /**
     * The scan area in the coordinates of a preview frame as the user sees it (turned upright
     * when the screen is portrait).
     */
    public Rect getFramingRectInPreview() {
        // A copy, so scaling it leaves the cached screen rect unchanged.
        Rect rect = new Rect(getFramingRect());
        if (cameraResolution == null || screenResolution == null) {
            // Before openDriver has configured the camera, the screen rect comes back unscaled.
            return rect;
        }
        // In portrait the frame's sides are swapped to match the upright picture: 1920x1080 frames
        // on a 1080x1920 screen give 1080 wide and 1920 high, so the rect keeps its screen values.
        int frameWidth = portrait ? cameraResolution.y : cameraResolution.x;
        int frameHeight = portrait ? cameraResolution.x : cameraResolution.y;
        // Each side is scaled on its own with integer division, which rounds down.
        rect.left = rect.left * frameWidth / screenResolution.x;
        rect.right = rect.right * frameWidth / screenResolution.x;
        rect.top = rect.top * frameHeight / screenResolution.y;
        rect.bottom = rect.bottom * frameHeight / screenResolution.y;
        return rect;
    }

    /**
     * Whether preview frames must be turned a quarter to be upright.
     */
    public boolean isPortrait() {
        return portrait;
    }
}
