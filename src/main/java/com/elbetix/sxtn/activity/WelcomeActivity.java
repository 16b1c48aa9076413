package com.elbetix.sxtn.activity;

import android.os.Handler;

import com.elbetix.sxtn.R;

public class WelcomeActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.hideActionBar();
        // After 1500 ms opens HomeActivity and finishes, so Back does not return to this screen.
        new Handler().postDelayed(() -> {
            startAnimActivity(HomeActivity.class);
            finish();
        }, 1500);
    }

    @Override
    protected void initListener() {

    }

}
