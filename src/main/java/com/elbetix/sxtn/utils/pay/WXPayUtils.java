package com.elbetix.sxtn.utils.pay;

import android.content.Context;

import com.elbetix.sxtn.application.SXTNApp;
import com.elbetix.sxtn.common.constants.Constants;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Starts a WeChat payment from the pay parameters the server made for the order. The result comes
 * back to the app through WeChat's pay entry activity, not here.
 */
public class WXPayUtils {

    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * Sends the PayReq through the app's registered IWXAPI; without WeChat on the phone the user
     * is told so and nothing is sent.
     */
    public void toWXPay(Context context) {
        IWXAPI iwxapi = SXTNApp.instance.getIwxapi();
        if (iwxapi == null || !iwxapi.isWXAppInstalled()) {
            TipsUtils.toast(context, "未安装微信，请安装后再试");
            return;
        }
        PayReq request = new PayReq();
        request.appId = Constants.WX_APPID;
        request.partnerId = builder.partnerId;
        request.prepayId = builder.prepayId;
        request.packageValue = builder.packageValue;
        request.nonceStr = builder.nonceStr;
        request.timeStamp = builder.timeStamp;
        request.sign = builder.sign;
        iwxapi.sendReq(request);
    }

    public static class WXPayBuilder {
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
