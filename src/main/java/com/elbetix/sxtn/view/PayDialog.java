/*
 * Bottom-sheet payment dialog that works out the amount due for an order and lets the user pick
 * one of two payment methods. On confirm it asks the server for payment parameters, then hands
 * them to the Alipay SDK or the WeChat pay helper. The constructor fixes the total and wires the
 * view, so payType and the order must be final when the dialog is built. Alipay results return
 * through a background thread and mHandler, and WeChat results arrive as an RxBus event; both end
 * in the same OnPayCompleteListener callback. The RxBus subscription made in the constructor is
 * dropped in onStop.
 */
package com.elbetix.sxtn.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alipay.sdk.app.PayTask;
import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.application.SXTNApp;
import com.elbetix.sxtn.common.constants.Constants;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.DialogPayBinding;
import com.elbetix.sxtn.model.OrderBean;
import com.elbetix.sxtn.model.OrderPayModel;
import com.elbetix.sxtn.model.WxPayModel;
import com.elbetix.sxtn.utils.StringUtil;
import com.elbetix.sxtn.utils.pay.AliPayResult;
import com.elbetix.sxtn.utils.pay.WXPayUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 支付页面
 */
public class PayDialog extends Dialog {

    /**
     * Message.what tag that marks the Alipay result message posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private DialogPayBinding mBinding;
    private Context context;
    /**
     * Amount shown in the dialog; initData fills it before initView formats it, so the two calls
     * must stay in that order.
     */
    private float totlePrice;
    //0-支付宝；1-微信
    private int payMent = 0;
    /**
     * Selects the server flow. 0 creates a new order at course/order.json and prices it by summing
     * its items. 1 pays an existing order by id and uses its stored total. Any other value leaves
     * the total at 0, and the pay button does nothing after the WeChat check.
     */
    private int payType;

    private OrderBean orderBean;
    /**
     * Set by the caller after construction; every use checks it for null, so a dialog without a
     * listener still pays but reports nothing.
     */
    private OnPayCompleteListener onPayCompleteListener;

    public PayDialog(@NonNull Context context, OrderBean orderBean, int payType, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.orderBean = orderBean;
        this.payType = payType;

        initData();
        initView();

        // Completion of a WeChat payment is reported through this bus topic rather than a return
        // value; only a true event reaches the listener.
        RxBus.getDefault().subscribe(this, "WX_PAY_COMPLETE_MSG", new RxBus.Callback<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                if(aBoolean && onPayCompleteListener != null){
                    onPayCompleteListener.onComplete();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Releases the subscription keyed on this dialog, so later WeChat events no longer call
        // into a stopped dialog.
        RxBus.getDefault().unregister(this);
    }

    private void initData(){
        // Example: items priced 9.9 x 2 and 5.0 x 1 give 24.8; the += relies on totlePrice
        // starting at 0, so initData must run only once.
        if(payType == 0){
            for(OrderBean.OrderItemBean orderItemBean : orderBean.getProdOrderItemVOList()){
                totlePrice += orderItemBean.getPrice() * orderItemBean.getNum();
            }
        }
        else if(payType == 1){
            totlePrice = orderBean.getTotalPrice();
        }
    }

    private void initView(){
        // Keeps a stray tap outside from closing the dialog while a method is being chosen; the
        // close icon calls dismiss instead.
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
        setContentView(view);
        // The binding is made from the view just set as content, so both refer to the same
        // widgets.
        mBinding = DataBindingUtil.bind(view);
        //设置窗口大小和位置
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = Constants.WINDOW_WIDTH;
        // Full screen width from Constants, half its height, pinned to the bottom edge.
        lp.height = Constants.WINDOW_HEIGHT / 2;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        //显示价格
        SpannableString spannableString = new SpannableString(context.getString(R.string.rmb) + StringUtil.retainDecimal(2, totlePrice));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.6f);
        // Enlarges from index 1 up to, but not including, the last three characters. If the prefix
        // is one character and the amount ends in a point and two digits, a 6-character text for
        // 12.50 enlarges indices 1 and 2 (the integer part) 1.6 times and keeps the decimals at
        // normal size.
        spannableString.setSpan(sizeSpan, 1, spannableString.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvPrice.setText(spannableString);

        mBinding.ivCloseBtn.setOnClickListener(v -> PayDialog.this.dismiss());

        // The two rows act as a radio pair: each checks its own box, clears the other, and records
        // the method in payMent.
        mBinding.rlAlipay.setOnClickListener(v -> {
            mBinding.cbAlipay.setChecked(true);
            mBinding.cbWechat.setChecked(false);
            payMent = 0;
        });

        mBinding.rlWechat.setOnClickListener(v -> {
            mBinding.cbAlipay.setChecked(false);
            mBinding.cbWechat.setChecked(true);
            payMent = 1;
        });

        mBinding.tvToPay.setOnClickListener(v -> {
            // The chosen method is written into the order before any request, so the posted order
            // body carries it.
            orderBean.setPayType(payMent);
            // Picking WeChat without the app installed stops here with a toast and sends nothing.
            if(payMent == 1 && !SXTNApp.instance.getIwxapi().isWXAppInstalled()){
                TipsUtils.toast(SXTNApp.instance.getApplication().getApplicationContext(), "未安装微信，请选择其他支付方式");
            }
            else if(payType == 0){
                TipsUtils.showProgress(context, "正在生成订单，请稍后...", false);
                new PostReq("course/order.json", new HttpCallback<ResponseModel>() {
                    @Override
                    public void success(ResponseModel data) {
                        // The created order in the response supplies either the signed Alipay
                        // string or the WeChat fields directly.
                        OrderBean resultBean = data.toDataModel(OrderBean.class);
                        if(payMent == 0){
                            toAlipay(resultBean.getSign());
                        }
                        else if(payMent == 1){
                            toWeChatPay(resultBean);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        TipsUtils.toast(SXTNApp.instance.getApplication().getApplicationContext(), "生成订单失败");
                    }

                    @Override
                    public void finish(ResponseModel responseModel) {
                        // Hides the progress shown before the request.
                        TipsUtils.dismissProgress();
                    }
                }).setData(orderBean)
                        .send();
            }
            else if(payType == 1){
                TipsUtils.showProgress(context, "正在调起支付应用，请稍后...", false);
                // The pay request body holds only the chosen method; the order is identified by
                // its id, passed through setIds for the {id} in the path.
                Map map = new HashMap();
                map.put("payType", payMent);
                new PostReq("prod/order/{id}/pay.json", new HttpCallback<ResponseModel>() {
                    @Override
                    public void success(ResponseModel data) {
                        OrderPayModel orderPayModel = data.toDataModel(OrderPayModel.class);
                        if(payMent == 0){
                            // The existing-order flow reads the Alipay string and the WeChat
                            // parameters from separate fields of the response model.
                            toAlipay(orderPayModel.getAliPayInfo());
                        }
                        else if(payMent == 1){
                            toWeChatPay(orderPayModel.getWxPayInfo());
                        }
                    }

                    @Override
                    public void error(String msg) {
                        TipsUtils.toast(SXTNApp.instance.getApplication().getApplicationContext(), "支付订单失败");
                    }

                    @Override
                    public void finish(ResponseModel responseModel) {
                        TipsUtils.dismissProgress();
                    }
                }).setData(map)
                        .setIds(new String[]{""+orderBean.getOrderId()})
                        .send();
            }
        });
    }

    /**
     * 调起支付宝APP去支付
     * @param sign
     */
    private void toAlipay(String sign){
        // payV2 runs on a new thread and its result map is handed to mHandler. context is cast to
        // Activity, so the dialog must be built with an Activity.
        final Runnable payRunnable = () -> {
            PayTask alipay = new PayTask((Activity) context);
            Map<String, String> result = alipay.payV2(sign, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * 调起微信APP去支付(后台生成商户订单)
     * @param orderBean
     */
    private void toWeChatPay(OrderBean orderBean){
        // Course-order variant: the merchant id and timestamp come as non-String values and are
        // converted with toString. The package value is the fixed Sign=WXPay in both variants.
        WXPayUtils.WXPayBuilder builder   = new WXPayUtils.WXPayBuilder();
        builder.setPartnerId(orderBean.getMch_id().toString()).
                setPrepayId(orderBean.getPrepay_id()).
                setPackageValue("Sign=WXPay").
                setNonceStr(orderBean.getNonce_str()).
                setTimeStamp(orderBean.getTimeStamp().toString()).
                setSign(orderBean.getSign()).
                build().
                toWXPay(context);
    }

    /**
     * 调起微信APP去支付(后台生成预下单)
     * @param wxPayModel
     */
    private void toWeChatPay(WxPayModel wxPayModel){
        // Product-order variant: the same builder chain, fed from WxPayModel fields passed through
        // as they are.
        WXPayUtils.WXPayBuilder builder   = new WXPayUtils.WXPayBuilder();
        builder.setPartnerId(wxPayModel.getMch_id()).
                setPrepayId(wxPayModel.getPrepay_id()).
                setPackageValue("Sign=WXPay").
                setNonceStr(wxPayModel.getNonce_str()).
                setTimeStamp(wxPayModel.getTimeStamp()).
                setSign(wxPayModel.getSign()).
                build().
                toWXPay(context);
    }

    /**
     * Created with the no-argument constructor while the dialog is being built, so messages are
     * handled on the thread that constructed the dialog. The result branch shows its toasts and
     * calls the listener on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the result map from payV2 so its status and result fields can be read.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签进行验签，以防被恶意篡改。
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    Log.i("AliPay", "AliPay:" + resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        TipsUtils.toast(SXTNApp.instance.getApplication().getApplicationContext(), "支付成功");
                        // Only the success status reaches the listener; cancel and failure just
                        // show a toast.
                        if(onPayCompleteListener != null){
                            onPayCompleteListener.onComplete();
                        }
                    } else {
                        // 判断resultStatus 为6001代表已取消支付
                        if (TextUtils.equals(resultStatus, "6001")) {
                            TipsUtils.toast(SXTNApp.instance.getApplication().getApplicationContext(), "支付取消");
                        } else {
                            // 其他值就可以判断为支付失败
                            TipsUtils.toast(SXTNApp.instance.getApplication().getApplicationContext(), "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    public void setOnPayCompleteListener(OnPayCompleteListener onPayCompleteListener) {
        this.onPayCompleteListener = onPayCompleteListener;
    }

    /**
     * Callback fired when a payment reports success, either from the Alipay result handler or from
     * the WeChat bus event.
     */
    public interface OnPayCompleteListener{

        void onComplete();
    }
}
