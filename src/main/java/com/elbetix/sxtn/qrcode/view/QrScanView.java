/*
 * Draws the scan overlay: a mask outside the frame rect, corner marks and a moving scan line. The
 * frame comes from CameraManager, or is a centred square when there is no manager. Each onDraw
 * moves the line down and schedules a redraw of the frame area 20 ms later, so the line keeps
 * moving for as long as the view is drawn; drawViewfinder sends it back to the top.
 */
package com.elbetix.sxtn.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.elbetix.sxtn.qrcode.camera.CameraManager;

/**
 * 扫码取景框：扫描框外加半透明遮罩，框的四角描边，框内一条扫描线上下移动。
 */
public final class QrScanView extends View {
    private static final long ANIMATION_DELAY = 20L;
    /**
     * ARGB black with alpha 0x60, about 38% opaque.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = Color.parseColor("#F5A623");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * -1 lies above any frame top, so the next draw starts the line at frame.top.
     */
    private int scanLineTop = -1;

    public QrScanView(Context context) {
        this(context, null);
    }

    public QrScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pixels per dp, used to scale the corner marks and the line.
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * Redraws the viewfinder, restarting the scan line at the top.
     */
    public void drawViewfinder() {
        scanLineTop = -1;
        invalidate();
    }

    private Rect getFrame() {
        CameraManager cameraManager = CameraManager.get();
        if (cameraManager != null) {
            return cameraManager.getFramingRect();
        }
        // Without a camera manager a 1080x1920 view gets a 675 px square at left 202, top 622.
        int size = Math.min(getWidth(), getHeight()) * 5 / 8;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFrame();
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Full-width bands above and below the frame and two side strips between them cover
        // everything outside it.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(CORNER_COLOR);
        // At density 3 the marks are 54 px long and 9 px thick.
        int cornerLength = (int) (18 * density);
        int cornerWidth = (int) (3 * density);
        // top-left, top-right, bottom-left, bottom-right
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        // Each corner is a horizontal bar plus a vertical bar.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // The line wraps to the top once it passes frame.bottom minus cornerWidth, and also when
        // it starts at -1 or the frame has moved.
        if (scanLineTop < frame.top || scanLineTop > frame.bottom - cornerWidth) {
            scanLineTop = frame.top;
        }
        // The line is inset by cornerWidth on each side and is 2 dp thick, with a minimum of 1 px.
        canvas.drawRect(frame.left + cornerWidth, scanLineTop, frame.right - cornerWidth, scanLineTop + Math.max(1, density * 2), paint);
        // At density 3 the line moves 6 px per draw; a 675 px frame wraps after about 111 steps,
        // roughly 2.2 s at 20 ms each.
        scanLineTop += (int) Math.max(1, 2 * density);

        // Only the frame area is redrawn; the mask outside it does not change.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
