/*
 * Lets a freshly logged-in user set an initial password, or skip straight to the home screen. Both
 * entries must be non-empty and equal. The MD5Utils code of the first entry is then sent in a
 * PATCH request, and success opens the home screen and closes this one.
 */
package com.elbetix.sxtn.activity;

import android.text.TextUtils;
import android.view.View;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.PatchReq;
import com.elbetix.sxtn.common.utils.KeyboardUtils;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.ActivityInitPswBinding;
import com.elbetix.sxtn.utils.MD5Utils;

import java.util.HashMap;
import java.util.Map;

public class InitPswActivity extends BaseActivity<ActivityInitPswBinding>{
    @Override
    protected int setLayoutId() {
        return R.layout.activity_init_psw;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleTxt("");
        showLeftImg();
        hideLeftTxt();
        // The exit icon only closes this screen; unlike tv_go_home it does not open the home
        // screen.
        setLeftImg(R.drawable.icon_exit,view -> finish());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Both entries are trimmed, so "abc " and "abc" count as equal.
                String psw = mBinding.edtPsw.getText().toString().trim();
                String pswSec = mBinding.edtPswSec.getText().toString().trim();
                if (TextUtils.isEmpty(psw)){
                    showToast("请先输入密码！");
                    return;
                }
                if (TextUtils.isEmpty(pswSec)){
                    showToast("请先确认密码！");
                    return;
                }
                // Reached only after both fields are non-empty, so this is the last check before
                // any request.
                if (!psw.equals(pswSec)){
                    showToast("您输入的两次密码不一致！请重新输入！");
                    return;
                }
                TipsUtils.showProgress(this,"数据提交中，请稍后...",false);
                // The keyboard is hidden only once validation has passed and the request is about
                // to go out.
                KeyboardUtils.hideKeyboard(mBinding.edtPsw);
                Map map = new HashMap();
                // Only the first entry is sent, and as MD5Utils.generateCode output rather than
                // plain text.
                map.put("password", MD5Utils.generateCode(psw));
                new PatchReq("el/user/initialization/pwd.json",new HttpCallback<ResponseModel>() {
                    @Override
                    public void success(ResponseModel data) {
                        // The success message says the new password takes effect at the next
                        // login; this session continues to the home screen.
                        showToast("密码提交成功！下次登录生效！");
                        startAnimActivity(HomeActivity.class);
                        InitPswActivity.this.finish();
                    }

                    @Override
                    public void error(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void finish(ResponseModel responseModel) {
                        TipsUtils.dismissProgress();
                    }
                }).setData(map).send();

                break;
            case R.id.tv_go_home:
                startAnimActivity(HomeActivity.class);
                finish();
                break;
        }
    }
}
