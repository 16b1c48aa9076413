/*
 * Posts one delayed finish of the activity on the main looper when it is built, and shutdown
 * removes that pending task; nothing in the class restarts the countdown.
 */
package com.elbetix.sxtn.qrcode.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码页闲置计时：打开 5 分钟后仍未关闭时结束扫码页，以免相机一直开着耗电；页面销毁时 shutdown。
 */
public final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public InactivityTimer(final Activity activity) {
        finishTask = () -> {
            // Skips an activity that is already finishing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        };
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
