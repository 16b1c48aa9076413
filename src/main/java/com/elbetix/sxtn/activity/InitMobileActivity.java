/*
 * Lets a user who signed in through a third-party login attach a mobile number. It requests an SMS
 * code and runs a 60-second resend countdown, then on confirm sends the number and code in a PATCH
 * request. It shares two pieces of state with the login screen: the UserModel passed in the intent
 * and the Authorization token that screen saved before opening this one. A successful bind copies
 * the mobile into the model, caches it, marks the login status, stores the token and opens the
 * home screen. Leaving without a successful bind removes the stored token again.
 */
package com.elbetix.sxtn.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.http.reqModel.PatchReq;
import com.elbetix.sxtn.common.utils.ACache;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.ActivityInitMobileBinding;
import com.elbetix.sxtn.model.UserModel;
import com.elbetix.sxtn.utils.StringUtil;
import com.elbetix.sxtn.viewmodel.RegisterVm;

import java.util.HashMap;
import java.util.Map;

/**
 * Des:
 * 第三方登录用户绑定手机号码
 */
public class InitMobileActivity extends BaseActivity<ActivityInitMobileBinding> implements View.OnClickListener {


    @Override
    protected int setLayoutId() {
        return R.layout.activity_init_mobile;
    }

    /**
     * Read from the "userModel" extra; a successful bind calls setMobile and getSessionToken on
     * it, so the extra must be present.
     */
    private UserModel userModel;
    /**
     * Starts true and is cleared only after a successful bind; onDestroy reads it to decide
     * whether to drop the stored Authorization value.
     */
    private boolean isNeedRemoveToken = true;
    private RegisterVm registerVm;

    @Override
    protected void initData() {
        userModel = (UserModel) getIntent().getSerializableExtra("userModel");
        // 60000 ms in total with a 1000 ms tick; it must exist before getVerifyCode succeeds or
        // onDestroy cancels it.
        time = new TimeCount(60000, 1000);
        registerVm = new RegisterVm();
        // bindMobile reads the mobile and code back from this view model, so the layout is bound
        // to it here.
        mBinding.setRegisterVm(registerVm);
    }

    @Override
    protected void initView() {
        setTitleTxt("绑定手机号");
    }

    @Override
    protected void initListener() {

    }

    /**
     * Only the code button and the confirm button are handled; any other view id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verify_code:
                getVerifyCode();
                break;
            case R.id.btn_confirm:
                bindMobile();
                break;
        }
    }


    /**
     * Checks run in order and stop at the first failure: empty number, then bad format, then empty
     * code, so "" only ever shows the first toast.
     */
    private void bindMobile() {
        String mobile = registerVm.getMobile();
        if (TextUtils.isEmpty(mobile)){
            showToast("请先输入手机号！");
        }else if (!StringUtil.matchMobile(mobile)){
            showToast("手机号格式不正确");
        }else if (TextUtils.isEmpty(registerVm.getCode())){
            showToast("请输入验证码!");
        }else {
            // Not cancelable; the finish callback dismisses it whether the request succeeded or
            // failed.
            TipsUtils.showProgress(this,R.string.progress_tip,false);
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("smsCode", registerVm.getCode());
            new PatchReq("third_party/binding_mobile.json", new HttpCallback<ResponseModel>() {
                @Override
                public void success(ResponseModel data) {
                    // Cleared before finish() below, so the onDestroy that follows keeps the token
                    // instead of removing it.
                    isNeedRemoveToken = false;
                    userModel.setMobile(registerVm.getMobile());
                    // The cached USER_INFO now carries the newly bound mobile.
                    ACache.get(InitMobileActivity.this).put("USER_INFO",userModel);
                    SharedPreferencesUtil.putBoolean(InitMobileActivity.this,"LOGIN_STATUS",true);
                    SharedPreferencesUtil.putString(InitMobileActivity.this,"Authorization",userModel.getSessionToken());
                    startAnimActivity(HomeActivity.class);
                    InitMobileActivity.this.finish();
                }

                @Override
                public void error(String msg) {
                    // The hint view stays visible after a failed bind; nothing hides it again on
                    // this screen.
                    mBinding.tvHint.setVisibility(View.VISIBLE);
                    showToast(msg);
                }

                @Override
                public void finish(ResponseModel responseModel) {
                    TipsUtils.dismissProgress();
                }
            }).setData(map).send();
        }

    }

    @Override
    protected void onDestroy() {
        // Without a successful bind, the token stored by the login screen is discarded, so an
        // unbound third-party login does not stay signed in.
        if (isNeedRemoveToken)
            SharedPreferencesUtil.remove(this, "Authorization");
        // the code countdown ends with the screen
        time.cancel();
        super.onDestroy();
    }

    /**
     * Drives the resend label: tick text while counting, then re-enables the button.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 45300 ms left shows "45s".
            mBinding.tvVerifyCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Undoes the setClickable(false) done when the code request succeeded.
            mBinding.tvVerifyCode.setClickable(true);
            mBinding.tvVerifyCode.setText("重新获取");
        }
    }

    private TimeCount time;

    //获取验证码
    private void getVerifyCode() {
        // Unlike bindMobile, reads the number straight from etPhone rather than from the view
        // model.
        final String mobileStr = mBinding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobileStr)) {
            showToast("请输入手机号");
        } else {
            if (StringUtil.matchMobile(mobileStr)) {
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", mobileStr);
                map.put("type", 6);
                new GetReq("el/user/sms.json", new HttpCallback<ResponseModel>() {
                    @Override
                    public void success(ResponseModel data) {
                        // The button is disabled only after the server accepts, and stays disabled
                        // until TimeCount.onFinish.
                        mBinding.tvVerifyCode.setClickable(false);
                        time.start();
                    }

                    @Override
                    public void error(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void finish(ResponseModel responseModel) {
                    }
                }).setParams(map).send();
            } else {
                showToast("手机号格式不正确");
            }
        }
    }
}
