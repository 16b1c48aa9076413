/*
 * Receives WeChat's callbacks after a login or a share and forwards each successful result on the
 * RxBus to whichever screen subscribed to it. Both onCreate and onNewIntent hand the intent to the
 * app's shared WeChat API object, which calls back onReq or onResp; either way the activity then
 * finishes.
 */
package com.elbetix.sxtn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.application.SXTNApp;
import com.elbetix.sxtn.common.constants.BusConstants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls this back after a login or a share; the result goes to the waiting screen by RxBus.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads WeChat's result out of the intent and calls onReq or onResp on this
        // activity.
        SXTNApp.instance.getIwxapi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaced so that a later getIntent returns the newest callback rather than the one the
        // activity was created with.
        setIntent(intent);
        SXTNApp.instance.getIwxapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or failed result posts nothing, so a subscriber only hears of success.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp instanceof SendAuth.Resp) {
                // The one-time authorization code is posted under the third-party-login tag for
                // the screen that started the login.
                RxBus.getDefault().post(((SendAuth.Resp) resp).code, BusConstants.THIRD_LOGIN_COMPLETE_MSG);
            } else if (resp instanceof SendMessageToWX.Resp) {
                RxBus.getDefault().post(true, BusConstants.SHARE_COMPLETE_MSG);
            }
        }
        finish();
    }
}
