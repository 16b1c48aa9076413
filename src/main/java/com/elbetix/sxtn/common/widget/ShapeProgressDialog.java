/*
 * Builds a centered loading dialog entirely in code: a vertical panel with a dark rounded
 * background that holds a fixed-size spinner and a hidden text line. The constructor assembles the
 * views and sets up the window. After that, setLoadingText is the only change the dialog makes,
 * showing or hiding the text line.
 */
package com.elbetix.sxtn.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elbetix.sxtn.common.utils.DensityUtil;

/**
 * A loading dialog: a spinner and a line of text on a dark rounded panel in the middle of the
 * screen. The view is built in code.
 */
public class ShapeProgressDialog extends Dialog {

    private final TextView tvLoading;

    public ShapeProgressDialog(@NonNull Context context) {
        super(context);
        // The title feature has to be requested before setContentView below, because the window
        // rejects feature requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int pad = DensityUtil.dip2px(context, 20);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        panel.setMinimumWidth(DensityUtil.dip2px(context, 120));
        GradientDrawable shape = new GradientDrawable();
        // In this ARGB color, alpha 0xCC is 204 of 255, which gives about 80% opaque black, so the
        // screen behind stays faintly visible.
        shape.setColor(0xCC000000);
        shape.setCornerRadius(DensityUtil.dip2px(context, 8));
        panel.setBackground(shape);

        ProgressBar progressBar = new ProgressBar(context);
        panel.addView(progressBar, new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 40), DensityUtil.dip2px(context, 40)));

        tvLoading = new TextView(context);
        tvLoading.setTextColor(Color.WHITE);
        tvLoading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvLoading.setGravity(Gravity.CENTER);
        // The text line starts hidden, so the dialog shows only the spinner until setLoadingText
        // receives non-empty text.
        tvLoading.setVisibility(View.GONE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DensityUtil.dip2px(context, 12);
        panel.addView(tvLoading, textParams);

        setContentView(panel);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background removes the dialog's default frame, which leaves the
            // rounded panel as the only visible box.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Empty text hides the line under the spinner.
     */
    public void setLoadingText(String text) {
        tvLoading.setText(text);
        // null hides the line as well, and setText(null) leaves it empty.
        tvLoading.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
