/*
 * Settings screen that routes taps on its rows to the personal information, feedback, password,
 * about-us and login pages, runs a version check, and handles logout. Logout asks for confirmation
 * and then posts a logout request. Only after the server reports success does it wipe the saved
 * login data and cache, finish every open activity and start the login page. On failure the user
 * stays signed in and sees the error message.
 */
package com.elbetix.sxtn.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.utils.ACache;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.manager.ActivitiesManager;
import com.elbetix.sxtn.utils.UpdateUtil;

/**
 * 设置页面
 **/
public class SettingActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; ids not listed here fall to default and do nothing.
        switch (v.getId()) {
            case R.id.rl_information:
                //个人信息
                startAnimActivity(PersonalInformationActivity.class);
                break;
            case R.id.rl_feed_back:
                //意见反馈
                startAnimActivity(FeedBackActivity.class);
                break;
            case R.id.rl_change_psw:
                //修改密码
                startAnimActivity(PassWordActivity.class);
                break;
            case R.id.rl_check_version:
                //检查升级
                UpdateUtil.getInstance().check(this, true);
                break;
            case R.id.rl_about_us:
                //关于我们
                startAnimActivity(AboutUsActivity.class);
                break;
            case R.id.tv_exit_login:
                //退出登录
                toExitLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is sent until the user picks 是 in the dialog; 否 only closes it.
     */
    private void toExitLogin() {
        new AlertDialog.Builder(this)
                .setMessage("是否退出当前账号?")
                .setPositiveButton("是", (dialog, which) -> {
                    //向服务器发送退出请求
                    TipsUtils.showProgress(this, "正在退出登录...", false);
                    // The request body is just an empty object.
                    new PostReq("logout.json", new HttpCallback<ResponseModel>() {
                        @Override
                        public void success(ResponseModel data) {
                            //退出成功
                            SharedPreferencesUtil.delete(SettingActivity.this, "Authorization");
                            SharedPreferencesUtil.delete(SettingActivity.this, "LOGIN_STATUS");
                            ACache.get(SettingActivity.this).clear();
                            // 清空栈中所有Activity
                            ActivitiesManager.finishAll();
                            Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startAnimActivity(intent);
                        }

                        @Override
                        public void error(String msg) {
                            showToast(msg);
                        }

                        @Override
                        public void finish(ResponseModel responseModel) {
                            // The progress dialog opened before the request is closed only here,
                            // not in success or error.
                            TipsUtils.dismissProgress();
                        }
                    })
                            .setData(new Object())
                            .send();

                })
                .setNegativeButton("否", (dialog, which) -> {

                })
                .show();
    }
}
