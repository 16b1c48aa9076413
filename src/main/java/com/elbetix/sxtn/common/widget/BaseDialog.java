package com.elbetix.sxtn.common.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

/**
 * A Dialog without the title bar, so a subclass's content view fills it.
 */
public class BaseDialog extends android.app.Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * @param alpha   how dark the screen behind the dialog gets, 0 (clear) to 1 (black)
     * @param gravity where the dialog sits on the screen, e.g. Gravity.BOTTOM
     */
    public BaseDialog(@NonNull Context context, float alpha, int gravity) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(alpha);
            window.setGravity(gravity);
        }
    }
}
