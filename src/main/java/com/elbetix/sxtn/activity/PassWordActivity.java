/*
 * Runs a two-step password change: the cached user's mobile number is filled in and locked, the
 * user asks for an SMS code, and btn_next moves to the password fields once the view model holds
 * both mobile and code. btn_register checks that the two passwords match, then toRetrievePassword
 * hashes the password and PATCHes the whole RegisterVm. The SMS button stays unclickable and shows
 * a seconds countdown from TimeCount until the 60 seconds run out.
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
import com.elbetix.sxtn.common.utils.KeyboardUtils;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.ActivityRegisterBinding;
import com.elbetix.sxtn.model.UserModel;
import com.elbetix.sxtn.utils.MD5Utils;
import com.elbetix.sxtn.utils.StringUtil;
import com.elbetix.sxtn.viewmodel.RegisterVm;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class PassWordActivity extends BaseActivity<ActivityRegisterBinding> {
    /**
     * Bound to the layout, so the fields' values reach it and the validation in onClick reads it.
     */
    private RegisterVm registerVm;
    private TimeCount time;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        registerVm = new RegisterVm();
        UserModel userModel = (UserModel) ACache.get(this).getAsObject("USER_INFO");
        // The mobile number comes from the user object cached under USER_INFO and is copied only
        // when it is not empty.
        if (!TextUtils.isEmpty(userModel.getMobile())) {
            registerVm.setMobile(userModel.getMobile());
        }
        // The phone field is locked, so the SMS code always goes to the account's own number.
        mBinding.edtPhone.setEnabled(false);
        mBinding.setRegisterVm(registerVm);
    }

    @Override
    protected void initView() {
        setTitleTxt("修改密码 1/2");
        mBinding.btnRegister.setText("提交");
        showLeftImg();
        hideLeftTxt();
        setLeftImg(R.drawable.icon_exit, view -> finish());
        // One 60 000 ms countdown with a 1 000 ms tick, created here and started only after the
        // SMS request succeeds.
        time = new TimeCount(60 * 1000, 1000);
        mBinding.tvGoLogin.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verify_code:
                String mobileStr = mBinding.edtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mobileStr)) {
                    showToast("请输入手机号");
                } else {
                    // The number must pass StringUtil.matchMobile before a code is requested; type
                    // 4 is the SMS type sent for this screen.
                    if (StringUtil.matchMobile(mobileStr)) {
                        toSendSMS(mobileStr, 4);
                    } else {
                        showToast("手机号格式不正确");
                    }
                }
                break;
            case R.id.btn_register:
                String password = mBinding.edtPsw.getText().toString().trim();
                String passwordSec = mBinding.edtPswSec.getText().toString().trim();
                // Both fields are trimmed before the checks, so whitespace-only input counts as
                // empty and the checks run in order: password, confirmation, match.
                if (TextUtils.isEmpty(password)) {
                    showToast("请先输入密码！");
                } else if (TextUtils.isEmpty(passwordSec)) {
                    showToast("请先输入确认密码！");
                } else if (!password.equals(passwordSec)) {
                    showToast("两次密码不一致，请重新输入密码！");
                } else {
                    registerVm.setPassword(password);
                    toRetrievePassword();
                }
                break;
            case R.id.btn_next:
                // Step one is done only when the view model has a mobile number and a code. The
                // code itself is not checked with the server here, only that it is present.
                if (TextUtils.isEmpty(registerVm.getMobile())) {
                    showToast("请先输入手机号！");
                } else if (TextUtils.isEmpty(registerVm.getCode())) {
                    showToast("请输入验证码!");
                } else {
                    // Hides the phone/code block and shows the password block in the same layout,
                    // moving the title to step 2/2.
                    mBinding.llNext.setVisibility(View.GONE);
                    mBinding.llRegister.setVisibility(View.VISIBLE);
                    setTitleTxt("修改密码 2/2");
                }
                break;
        }
    }

    /**
     * 提交新密码
     */
    private void toRetrievePassword() {
        TipsUtils.showProgress(PassWordActivity.this, "数据提交中，请稍后...", false);
        KeyboardUtils.hideKeyboard(mBinding.edtCode);
        // The plain password in the view model is replaced with the MD5Utils hash before setData,
        // so the request body sends the hashed value along with mobile and code.
        registerVm.setPassword(MD5Utils.generateCode(registerVm.getPassword()));
        new PatchReq("el/user/modify/pwd.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                showToast("密码修改成功！下次登录生效！");
                PassWordActivity.this.finish();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setData(registerVm).send();
    }

    private void getCode() {
    }

    private void toSendSMS(String mobileStr, int type) {
        TipsUtils.showProgress(this, "数据提交中，请稍后...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobileStr);
        map.put("type", type);
        new GetReq("el/user/sms.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                // The button stays unclickable until TimeCount.onFinish re-enables it. A failed
                // request leaves it clickable so the user can try again.
                mBinding.tvVerifyCode.setClickable(false);
                time.start();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }

        }).setParams(map).send();
    }


    @Override
    protected void onDestroy() {
        // the code countdown ends with the screen
        time.cancel();
        super.onDestroy();
    }

    /**
     * Turns the remaining time into whole seconds on the SMS button, so 59 400 ms left shows
     * "59s".
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBinding.tvVerifyCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // When the countdown runs out, the button is clickable again and offers to fetch a new
            // code.
            mBinding.tvVerifyCode.setClickable(true);
            mBinding.tvVerifyCode.setText("重新获取");
        }
    }

}
