/*
 * An alert dialog with a title, a message, a confirm button and an optional cancel button, built
 * on BaseDialog from R.layout.dialog_alert_view. Every constructor inflates the layout, looks up
 * the four text views and turns off closing on outside touch, so the setters work right after
 * construction. Button clicks go to a small OnClickListener that receives the dialog itself;
 * neither button dismisses on its own, so closing is left to the listener. The nested Builder
 * wraps one instance and writes straight to its views.
 */
package com.elbetix.sxtn.common.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elbetix.sxtn.common.R;

public class CommonAlertDialog extends BaseDialog {

    private TextView tvAlertTitle;
    private TextView tvAlertMessage;
    private TextView tvAlertConfirmBtn;
    private TextView tvAlertCancelBtn;

    public CommonAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public CommonAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    public CommonAlertDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CommonAlertDialog(@NonNull Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView(context);
    }

    /**
     * Inflates with a null parent and makes the result the dialog content. The cancel button's
     * starting visibility comes from the layout; only setCancelBtn turns it VISIBLE.
     */
    private void initView(Context context) {
        View mDialogContentView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_view, null);
        setContentView(mDialogContentView);
        tvAlertTitle = findViewById(R.id.tv_alert_title);
        tvAlertMessage = findViewById(R.id.tv_alert_message);
        tvAlertCancelBtn = findViewById(R.id.tv_alert_cancel_btn);
        tvAlertConfirmBtn = findViewById(R.id.tv_alert_confirm_btn);
        // Touching outside never closes the alert; back-press cancelling is left to BaseDialog and
        // to the cancelable constructor argument.
        this.setCanceledOnTouchOutside(false);
    }



    /**
     * Overrides Dialog.setTitle so the text goes to the layout's title view instead of the window
     * title.
     */
    @Override
    public void setTitle(CharSequence title) {
        tvAlertTitle.setText(title);
    }

    public void setMessage(CharSequence message) {tvAlertMessage.setText(message);}

    /**
     * Replaces any earlier confirm listener. With a null listener the button stays clickable, but
     * clicks do nothing and the dialog stays open.
     */
    public void setConfirmBtn(CharSequence text,final OnClickListener onClickListener){

        tvAlertConfirmBtn.setText(text);
        tvAlertConfirmBtn.setOnClickListener(v -> {
            if(onClickListener != null){
                onClickListener.onClick(this);
            }
        });


    }

    /**
     * Also makes the cancel button visible, so calling this is what adds the second button; a null
     * listener is handled the same way as for confirm.
     */
    public void setCancelBtn(CharSequence text,final OnClickListener onClickListener){

        tvAlertCancelBtn.setVisibility(View.VISIBLE);
        tvAlertCancelBtn.setText(text);
        tvAlertCancelBtn.setOnClickListener(v -> {
            if(onClickListener != null){
                onClickListener.onClick(this);
            }
        });


    }

    public void setConfirmBackgroundRes(int resid) {

        tvAlertConfirmBtn.setBackgroundResource(resid);
    }

    /**
     * Receives the dialog rather than the clicked view, letting a handler dismiss it.
     */
    public interface OnClickListener{
        void onClick(DialogInterface dialog);
    }

    /**
     * Creates the dialog in its constructor, so each Builder yields exactly one instance; build
     * returns that same object every time, and setters called after build still change it.
     */
    public static class Builder{

        private CommonAlertDialog commonAlertDialog;

        public Builder(Context context){
            this.commonAlertDialog = new CommonAlertDialog(context);
        }

        public Builder setTitle(CharSequence title) {
            commonAlertDialog.tvAlertTitle.setText(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            commonAlertDialog.tvAlertMessage.setText(message);
            return this;
        }

        public Builder setConfirmBtn(CharSequence  text, final OnClickListener onClickListener) {
            commonAlertDialog.tvAlertConfirmBtn.setText(text);
            // Hands the wrapped dialog to the listener, matching the dialog's own setConfirmBtn.
            commonAlertDialog.tvAlertConfirmBtn.setOnClickListener(v -> {
                            if(onClickListener != null){
                                onClickListener.onClick(commonAlertDialog);
                            }
                        });
            return this;
        }

        public Builder setCancelBtn(CharSequence text, final OnClickListener onClickListener){
            commonAlertDialog.tvAlertCancelBtn.setVisibility(View.VISIBLE);
            commonAlertDialog.tvAlertCancelBtn.setText(text);
            commonAlertDialog.tvAlertCancelBtn.setOnClickListener(v -> {
                if(onClickListener != null){
                    onClickListener.onClick(commonAlertDialog);
                }
            });
            return this;
        }


        public Builder setConfirmBackgroundRes(int resid){

            commonAlertDialog.tvAlertConfirmBtn.setBackgroundResource(resid);
            return this;
        }

        /**
         * Does not show the dialog; the caller must call show() on the result.
         */
        public CommonAlertDialog build(){

            return commonAlertDialog;
        }




    }
}
