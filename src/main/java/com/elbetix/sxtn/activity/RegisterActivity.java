/*
 * Runs one two-step screen for both phone registration and password recovery, chosen by the
 * "isRegister" extra, where false selects recovery. Step one sends an SMS code with type 2 or 3.
 * Once the mobile and code in RegisterVm are non-empty, it swaps llNext for llRegister without
 * making a request. Step two checks the two password fields, stores the password in RegisterVm,
 * and then either posts it to register or patches it to recover; both paths first replace the
 * password with its MD5Utils code. TimeCount locks the SMS button for 60 seconds after a
 * successful send.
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
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.utils.ACache;
import com.elbetix.sxtn.common.utils.KeyboardUtils;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.ActivityRegisterBinding;
import com.elbetix.sxtn.model.UserModel;
import com.elbetix.sxtn.utils.MD5Utils;
import com.elbetix.sxtn.utils.StringUtil;
import com.elbetix.sxtn.viewmodel.RegisterVm;

import java.util.HashMap;
import java.util.Map;

/**
 * desc：注册页面
 */
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {

    private RegisterVm registerVm;
    /**
     * True for registration and false for password recovery. It chooses the titles, the SMS type
     * and the final request.
     */
    private boolean isRegister;
    /**
     * Created in initView and cancelled in onDestroy.
     */
    private TimeCount time;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        this.isRegister = getIntent().getBooleanExtra("isRegister", false);
        this.registerVm = new RegisterVm();
        mBinding.setRegisterVm(this.registerVm);
    }

    @Override
    protected void initView() {
        if (this.isRegister) {
            setTitleTxt("手机号注册 1/2");
        } else {
            setTitleTxt("找回密码 1/2");
            mBinding.btnRegister.setText("提交");
        }
        showLeftImg();
        hideLeftTxt();
        setLeftImg(R.drawable.icon_exit, view -> finish());
        // Counts down 60000 ms in steps of 1000 ms.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verify_code://发送短信
                // The number is read straight from the edit text here, while the next step checks
                // registerVm instead.
                String mobileStr = mBinding.edtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mobileStr)) {
                    showToast("请输入手机号");
                } else {
                    // An SMS is sent only for a number that passes matchMobile, with type 2 for
                    // registration and 3 for recovery.
                    if (StringUtil.matchMobile(mobileStr)) {
                        if (isRegister) {
                            toSendSMS(mobileStr, 2);
                        } else {
                            toSendSMS(mobileStr, 3);
                        }
                    } else {
                        showToast("手机号格式不正确");
                    }
                }

                break;
            case R.id.btn_next:
                // Only checks that both values are non-empty. The code is not sent anywhere at
                // this step.
                if (TextUtils.isEmpty(registerVm.getMobile())) {
                    showToast("请先输入手机号！");
                } else if (TextUtils.isEmpty(registerVm.getCode())) {
                    showToast("请输入验证码!");
                } else {
                    mBinding.llNext.setVisibility(View.GONE);
                    mBinding.llRegister.setVisibility(View.VISIBLE);
                    if (this.isRegister) {
                        setTitleTxt("手机号注册 2/2");
                    } else {
                        setTitleTxt("找回密码 2/2");
                    }
                }
                break;
            case R.id.btn_register:
                String password = mBinding.edtPsw.getText().toString().trim();
                String passwordSec = mBinding.edtPswSec.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showToast("请先输入密码！");
                } else if (TextUtils.isEmpty(passwordSec)) {
                    showToast("请先输入确认密码！");
                } else if (!password.equals(passwordSec)) {
                    showToast("两次密码不一致，请重新输入密码！");
                } else {
                    // The plain password is stored again on every tap, because both submit methods
                    // overwrite it with its hashed form. A retry after an error therefore hashes
                    // the plain text, not the previous hash.
                    registerVm.setPassword(password);
                    if (this.isRegister) {
                        toRegister();
                    } else {
                        toRetrievePassword();
                    }
                }
                break;
            case R.id.tv_go_login:
                finish();
                break;
            default:
                break;
        }
    }

    //找回密码
    private void toRetrievePassword() {
        TipsUtils.showProgress(RegisterActivity.this, "数据提交中，请稍后...", false);
        // Hides the keyboard attached to the code field before the request starts.
        KeyboardUtils.hideKeyboard(mBinding.edtCode);
        // The password is hashed in place just before registerVm is sent.
        registerVm.setPassword(MD5Utils.generateCode(registerVm.getPassword()));
        new PatchReq("el/user/retrieve/pwd.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                showToast("密码修改成功！请重新登录！");
                // On success the screen closes so the user can log in again. On error it stays on
                // step two.
                RegisterActivity.this.finish();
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

    //注册
    private void toRegister() {
        TipsUtils.showProgress(RegisterActivity.this, "数据提交中，请稍后...", false);
        KeyboardUtils.hideKeyboard(mBinding.edtCode);
        registerVm.setPassword(MD5Utils.generateCode(registerVm.getPassword()));
        new PostReq("register.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                UserModel userModel = data.toDataModel(UserModel.class);
                // Caches the new user, sets the login status, saves the session token under
                // "Authorization", and then opens HomeActivity and closes this screen.
                ACache.get(RegisterActivity.this).put("USER_INFO", userModel);
                SharedPreferencesUtil.putBoolean(RegisterActivity.this, "LOGIN_STATUS", true);
                SharedPreferencesUtil.putString(RegisterActivity.this, "Authorization", userModel.getSessionToken());
                startAnimActivity(HomeActivity.class);
                RegisterActivity.this.finish();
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

    /**
     * @param mobileStr 发送手机号
     * @param type      2：注册短信；3：找回密码短信
     */
    private void toSendSMS(String mobileStr, int type) {
        TipsUtils.showProgress(RegisterActivity.this, "数据提交中，请稍后...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobileStr);
        map.put("type", type);
        new GetReq("el/user/sms.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                // The button is locked and the countdown started only after the send succeeds. On
                // error the button stays clickable.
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

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            //参数依次为总时长,计时的间隔时间
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, rounded down; for example, 59,400 ms shows "59s".
            mBinding.tvVerifyCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            mBinding.tvVerifyCode.setClickable(true);//重新获得点击
            mBinding.tvVerifyCode.setText("重新获取");
        }
    }
}
