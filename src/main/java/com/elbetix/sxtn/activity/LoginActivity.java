/*
 * Signs a user in by password or SMS code through login.json, or through QQ or WeChat through
 * third_party_login.json. Password mode (type 1) swaps the typed password for its MD5Utils code
 * before the view model is sent; code mode (type 2) sends the code instead. For QQ, the SDK login
 * callback stores the openid and token on the Tencent instance, and toQQLogin posts them with type
 * 1. WeChat only sends an auth request; a code arriving on the RxBus tag
 * "THIRD_LOGIN_COMPLETE_MSG" is posted with type 2. Both third-party paths end in doThirdLogin,
 * which routes users without a bound mobile to InitMobileActivity. Successful logins store
 * USER_INFO, LOGIN_STATUS and the Authorization token.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.application.SXTNApp;
import com.elbetix.sxtn.common.constants.Constants;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.utils.ACache;
import com.elbetix.sxtn.common.utils.KeyboardUtils;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.ActivityLoginBinding;
import com.elbetix.sxtn.model.UserModel;
import com.elbetix.sxtn.utils.MD5Utils;
import com.elbetix.sxtn.utils.StringUtil;
import com.elbetix.sxtn.viewmodel.LoginVm;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements View.OnClickListener {


    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Defaults to true from the intent; when false, a successful password or code login just
     * closes this screen and returns to the caller.
     */
    private boolean isNeedToHome;

    /**
     * Sent as the state of the WeChat auth request.
     */
    private final String WX_STATE_CODE = "sxtn_wx_login";

    private LoginVm loginVm;

    /**
     * Built in the constructor so it already exists when initData binds it and sets its type.
     */
    public LoginActivity() {
        loginVm = new LoginVm();
    }

    @Override
    protected void initData() {
        isNeedToHome = getIntent().getBooleanExtra("isNeedToHome", true);
        // Type 1 is password login, matching the initial "短信验证码登录" toggle label handled in
        // onClick.
        loginVm.setType(1);
        mBinding.setLoginVm(loginVm);
        // Removes every "tencent" substring from the configured id, so "tencent123" becomes "123"
        // before the SDK instance is created.
        String appId = Constants.QQ_APPID.replace("tencent", "");
        mTencent = Tencent.createInstance(appId, getApplicationContext());
        mListener = new QQLoginListener();

    }

    @Override
    protected void initView() {
        setTitleTxt("");
        showLeftImg();
        hideLeftTxt();
        setLeftImg(R.drawable.icon_exit, view -> finish());
        // Created in initView; both the code request's success handler and onDestroy use it.
        time = new TimeCount(60000, 1000);

    }

    @Override
    protected void initListener() {
        // Registered against this activity and removed in onDestroy. Each received code starts a
        // second-type third-party login.
        RxBus.getDefault().subscribe(this, "THIRD_LOGIN_COMPLETE_MSG", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String code) {
                TipsUtils.showProgress(LoginActivity.this, R.string.progress_tip, false);
                Map<String, Object> parmsMap = new HashMap<>();
                // Type 2 carries only a code, while the QQ path sends type 1 with an access token
                // and openId.
                parmsMap.put("type", 2);
                parmsMap.put("code", code);
                new PostReq("third_party_login.json", new HttpCallback<ResponseModel>() {
                    @Override
                    public void success(ResponseModel data) {
                        UserModel model = data.toDataModel(UserModel.class);
                        doThirdLogin(model);
                    }

                    @Override
                    public void error(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void finish(ResponseModel responseModel) {
                        TipsUtils.dismissProgress();
                    }
                }).setData(parmsMap).send();
            }
        });

        // Attached here rather than through onClick; it validates the number the same way as the
        // bind screen before asking for a code.
        mBinding.tvVerifyCode.setOnClickListener(v -> {
            final String mobileStr = mBinding.edtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(mobileStr)) {
                showToast("请输入手机号");
            } else {
                if (StringUtil.matchMobile(mobileStr)) {
                    // Requests an SMS code with type 1; the bind screen sends type 6 for its own
                    // request.
                    toSendSMS(mobileStr, 1);
                } else {
                    showToast("手机号格式不正确");
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Unregistering first stops RxBus events from reaching this activity after it is gone.
        RxBus.getDefault().unregister(this);
        // the code countdown ends with the screen
        time.cancel();
        super.onDestroy();
    }

    private TimeCount time;

    private void toSendSMS(String mobileStr, int type) {
        // Dismissed in finish whatever the outcome, so failures end with only the error toast.
        TipsUtils.showProgress(this, "数据提交中，请稍后...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobileStr);
        map.put("type", type);
        new GetReq("el/user/sms.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                // Disabled until TimeCount.onFinish re-enables it about 60 seconds later.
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

    /**
     * Same countdown as on the bind screen: seconds-left label, then "重新获取" and clickable again.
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
            mBinding.tvVerifyCode.setClickable(true);
            mBinding.tvVerifyCode.setText("重新获取");
        }
    }

    private QQLoginListener mListener;

    private Tencent mTencent;

    /**
     * Expects the QQ SDK's JSON result. A missing key throws before either setter runs, leaving
     * the Tencent instance unchanged, yet onComplete still calls toQQLogin.
     */
    private void initOpenIdAndToken(Object object) {
        JSONObject jb = (JSONObject) object;
        try {
            String openID = jb.getString("openid");
            String access_token = jb.getString("access_token");
            String expires = jb.getString("expires_in");
            mTencent.setOpenId(openID);
            mTencent.setAccessToken(access_token, expires);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Only onComplete acts; onError and onCancel are empty, so a failed or cancelled QQ login
     * leaves the screen as it was.
     */
    private class QQLoginListener implements IUiListener {

        @Override
        public void onComplete(Object object) {
            initOpenIdAndToken(object);
            toQQLogin();
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Shared end point for the QQ and RxBus paths. A mobileStatus of 0 stores only the token and
     * opens the bind screen, keeping this one. Any other value completes the login and closes this
     * screen. isNeedToHome is not consulted here.
     */
    private void doThirdLogin(UserModel model) {
        if (model.getMobileStatus() == 0) {
            // Saved before the bind screen opens; InitMobileActivity removes it again if it closes
            // without a successful bind.
            SharedPreferencesUtil.putString(LoginActivity.this, "Authorization", model.getSessionToken());
            Intent intent = new Intent(LoginActivity.this, InitMobileActivity.class);
            intent.putExtra("userModel", model);
            startAnimActivity(intent);
        } else {
            ACache.get(LoginActivity.this).put("USER_INFO", model);
            SharedPreferencesUtil.putBoolean(LoginActivity.this, "LOGIN_STATUS", true);
            SharedPreferencesUtil.putString(LoginActivity.this, "Authorization", model.getSessionToken());
            startAnimActivity(HomeActivity.class);
            finish();
        }

    }


    /**
     * Posts whatever token and openId the Tencent instance holds. Its error callback is empty, so
     * a server failure only dismisses the progress dialog.
     */
    private void toQQLogin() {
        if (mTencent != null) {
            TipsUtils.showProgress(LoginActivity.this, R.string.progress_tip, false);
            Map<String, Object> parmsMap = new HashMap<>();
            parmsMap.put("type", 1);
            parmsMap.put("accessToken", mTencent.getAccessToken());
            parmsMap.put("openId", mTencent.getOpenId());
            new PostReq("third_party_login.json", new HttpCallback<ResponseModel>() {
                @Override
                public void success(ResponseModel data) {
                    UserModel model = data.toDataModel(UserModel.class);
                    doThirdLogin(model);
                }

                @Override
                public void error(String msg) {
                }

                @Override
                public void finish(ResponseModel responseModel) {
                    TipsUtils.dismissProgress();
                }
            }).setData(parmsMap).send();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The login name is required in both modes; the mode then decides whether a
                // password or a code is also required.
                if (TextUtils.isEmpty(loginVm.getLoginName())) {
                    showToast("请先输入手机号码！");
                    return;
                }
                if (loginVm.getType() == 1){
                    if (TextUtils.isEmpty(loginVm.getPassword())){
                        showToast("请先输入密码！");
                        return;
                    }
                    // The view model itself is the request body, so its password field is
                    // overwritten with the MD5Utils code before sending.
                    loginVm.setPassword(MD5Utils.generateCode(loginVm.getPassword()));
                }else {
                    if (TextUtils.isEmpty(loginVm.getCode())){
                        showToast("请先输入验证码！");
                        return;
                    }
                }

                TipsUtils.showProgress(this, "数据提交中，请稍后...", false);
                KeyboardUtils.hideKeyboard(mBinding.edtCode);
                new PostReq("login.json", new HttpCallback<ResponseModel>() {
                    @Override
                    public void success(ResponseModel data) {
                        UserModel userModel = data.toDataModel(UserModel.class);
                        ACache.get(LoginActivity.this).put("USER_INFO", userModel);
                        SharedPreferencesUtil.putBoolean(LoginActivity.this, "LOGIN_STATUS", true);
                        SharedPreferencesUtil.putString(LoginActivity.this, "Authorization", userModel.getSessionToken());

                        // Routes by hasInitPwd and isNeedToHome. With isNeedToHome true, 0 opens
                        // InitPswActivity and 1 opens home; any other value leaves this screen
                        // open. With isNeedToHome false, the screen only closes.
                        if (userModel.getHasInitPwd() == 0 && isNeedToHome) {
                            startAnimActivity(InitPswActivity.class);
                            LoginActivity.this.finish();
                        } else if (userModel.getHasInitPwd() == 1 && isNeedToHome) {
                            startAnimActivity(HomeActivity.class);
                            LoginActivity.this.finish();
                        } else if (!isNeedToHome) {
                            LoginActivity.this.finish();
                        }

                    }

                    @Override
                    public void error(String msg) {
                        // A failed login empties the password field before showing the server
                        // message.
                        mBinding.edtPsw.setText("");
                        showToast(msg);
                    }

                    @Override
                    public void finish(ResponseModel responseModel) {
                        TipsUtils.dismissProgress();
                    }
                }).setData(loginVm).send();
                break;
            case R.id.iv_change_psw_show:
                // True means the password is currently masked, so this branch reveals it and shows
                // the open-eye icon.
                if (isHideFirst) {
                    mBinding.ivChangePswShow.setImageResource(R.drawable.icon_open_eye);
                    mBinding.edtPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHideFirst = false;
                } else {
                    mBinding.ivChangePswShow.setImageResource(R.drawable.icon_close_eye);
                    mBinding.edtPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHideFirst = true;
                }
                // Puts the caret back at the end of the text after the transformation changes.
                int index = mBinding.edtPsw.getText().toString().length();
                mBinding.edtPsw.setSelection(index);
                break;
            case R.id.tv_forget_psw:
                Intent registerIntent = new Intent(this, RegisterActivity.class);
                // RegisterActivity is reused with isRegister false here, and with true from
                // tv_register.
                registerIntent.putExtra("isRegister", false);
                startAnimActivity(registerIntent);
                break;
            case R.id.tv_change_login_type:
                String str = mBinding.tvChangeLoginType.getText().toString();
                // The current label decides the mode: a label containing "验证码" means code login
                // was offered, so the screen switches to code mode (type 2) and relabels itself
                // for password login.
                if (str.contains("验证码")){
                    mBinding.tvChangeLoginType.setText("密码登录");
                    mBinding.llLoginPsw.setVisibility(View.GONE);
                    mBinding.llLoginCode.setVisibility(View.VISIBLE);
                    loginVm.setType(2);
                }else {
                    mBinding.tvChangeLoginType.setText("短信验证码登录");
                    mBinding.llLoginPsw.setVisibility(View.VISIBLE);
                    mBinding.llLoginCode.setVisibility(View.GONE);
                    loginVm.setType(1);
                }
                break;
            case R.id.tv_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("isRegister", true);
                startAnimActivity(intent);
                break;
            case R.id.iv_qq:
                // An existing valid QQ session skips the SDK login and posts its stored token
                // directly.
                if (!mTencent.isSessionValid()) {
                    mTencent.login(this, "all", mListener);
                } else {
                    toQQLogin();
                }
                break;
            case R.id.iv_wechat:
                // Without the WeChat app installed no auth request is sent; only a toast is shown.
                if (!SXTNApp.instance.getIwxapi().isWXAppInstalled()) {
                    TipsUtils.toast(LoginActivity.this, "您还未安装微信客户端");
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = WX_STATE_CODE;
                    SXTNApp.instance.getIwxapi().sendReq(req);
                }

                break;
        }
    }

    /**
     * Starts true, matching a masked password field.
     */
    private boolean isHideFirst = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results to the QQ SDK so that mListener receives the login outcome started by
        // mTencent.login.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);

    }
}
