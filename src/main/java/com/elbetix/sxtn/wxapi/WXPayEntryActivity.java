package com.elbetix.sxtn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.application.SXTNApp;
import com.elbetix.sxtn.common.constants.BusConstants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls this back after a payment; whether the order is paid is the server's word, so the
 * waiting screen only learns that WeChat has returned.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SXTNApp.instance.getIwxapi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        SXTNApp.instance.getIwxapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        RxBus.getDefault().post(resp.errCode == BaseResp.ErrCode.ERR_OK, BusConstants.WX_PAY_COMPLETE_MSG);
        finish();
    }
}
