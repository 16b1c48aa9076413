/*
 * Shows app-wide messages through one reused custom Toast and one tracked progress dialog, both
 * held in static fields. Each toast overload builds the view from R.layout.view_toast on first
 * use, with the Context from that first call, and afterwards only rewrites the text, icon and
 * duration. The showProgress overloads update the dialog in place while it is showing; otherwise
 * they create and show a new one. dismissProgress hides the dialog but keeps the reference.
 */
package com.elbetix.sxtn.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elbetix.sxtn.common.R;
import com.elbetix.sxtn.common.widget.ShapeProgressDialog;

public class TipsUtils {

    /**
     * Created lazily by initToast on the first toast call and never cleared here; later calls
     * change only its view contents and duration.
     */
    private static Toast mToast;

    /**
     * Inflates the toast layout with no parent, fills the icon and text, and centres the toast;
     * duration and show are left to the caller.
     */
    private static void initToast(Context ctx, String msg, Drawable drawable) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.view_toast, null);
        mToast = new Toast(ctx);
        ImageView toastIcon = view.findViewById(R.id.toast_icon);
        TextView toastText = view.findViewById(R.id.toast_text);
        // GONE also removes the icon's space from the layout, so the text stands alone.
        if (drawable == null) {
            toastIcon.setVisibility(View.GONE);
        } else {
            toastIcon.setImageDrawable(drawable);
        }
        toastText.setText(msg);
        mToast.setView(view);
        mToast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * 显示提示信息（默认时长为Toast.LENGTH_SHORT）
     *
     * @param msg 提示信息
     */
    public static void toast(Context ctx, String msg) {
        toast(ctx, msg, true);
    }

    /**
     * Resolves the string resource with ctx and delegates, so msgid must be a valid string id or
     * getString throws.
     */
    public static void toast(Context ctx, int msgid, boolean isShort) {
        toast(ctx, ctx.getString(msgid), isShort);
    }

    public static void toast(Context ctx, String msg, boolean isShort) {
        // Only the text changes after the first call, and an icon a drawable call left is hidden.
        if (mToast == null) {
            initToast(ctx, msg, null);
        } else {
            TextView toastText = mToast.getView().findViewById(R.id.toast_text);
            toastText.setText(msg);
            mToast.getView().findViewById(R.id.toast_icon).setVisibility(View.GONE);
        }
        // isShort true gives LENGTH_SHORT and false gives LENGTH_LONG. The duration is set on
        // every call because the reused toast would otherwise keep the last one.
        mToast.setDuration(isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        mToast.show();
    }

    /**
     * Same reuse as the text-only overload, except that the icon is set to drawable, or hidden
     * when drawable is null.
     */
    public static void toast(Context ctx, String msg, boolean isShort, Drawable drawable) {
        if (mToast == null) {
            initToast(ctx,msg,drawable);
        } else {
            TextView toastText = mToast.getView().findViewById(R.id.toast_text);
            ImageView toastIcon = mToast.getView().findViewById(R.id.toast_icon);
            toastIcon.setImageDrawable(drawable);
            // the icon may have been hidden by an earlier toast without one
            toastIcon.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
            toastText.setText(msg);
        }

        mToast.setDuration(isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        mToast.show();
    }

    /**
     * Only one dialog is tracked; the reference is replaced whenever the previous dialog is not
     * showing.
     */
    private static ShapeProgressDialog progressDialog;//用于加载进度

    /**
     * ProgressDialog
     */
    public static void showProgress(Context context, String message, boolean isOutClose) {
        // Delegates with isCancelable true, so a back press can cancel the dialog.
        showProgress(context, message, isOutClose, true);
    }

    /**
     * ProgressDialog
     */
    public static void showProgress(Context context, String message, boolean isOutClose, boolean isCancelable) {

        // While a dialog is showing, it is updated in place and the new context is ignored.
        // Otherwise a fresh dialog is built with this context, so at most one tracked dialog is
        // visible at a time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setLoadingText(message);
            progressDialog.setCanceledOnTouchOutside(isOutClose);
            progressDialog.setCancelable(isCancelable);
        } else {
            progressDialog = new ShapeProgressDialog(context);
            progressDialog.setLoadingText(message);

            progressDialog.setCanceledOnTouchOutside(isOutClose);

            progressDialog.setCancelable(isCancelable);
            progressDialog.show();
        }
    }

    /**
     * ProgressDialog
     */
    public static void showProgress(Context context, int strId, boolean isOutClose) {
        // Same default as the String overload: cancelable by back press.
        showProgress(context, strId, isOutClose, true);
    }

    /**
     * ProgressDialog
     */
    public static void showProgress(Context context, int strId, boolean isOutClose, boolean isCancelable) {

        // Mirrors the String overload; in both branches the id is resolved with the given context.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setLoadingText(context.getString(strId));
            progressDialog.setCanceledOnTouchOutside(isOutClose);
            progressDialog.setCancelable(isCancelable);
        } else {
            progressDialog = new ShapeProgressDialog(context);
            progressDialog.setLoadingText(context.getString(strId));

            progressDialog.setCanceledOnTouchOutside(isOutClose);

            progressDialog.setCancelable(isCancelable);
            progressDialog.show();
        }
    }

    /**
     * ProgressDialog
     */
    public static void dismissProgress() {
        // Does nothing when no dialog exists or it is already hidden; the field keeps the
        // dismissed dialog until the next showProgress replaces it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
