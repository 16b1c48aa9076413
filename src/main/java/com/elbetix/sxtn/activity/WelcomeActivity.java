/*
 * Splash screen without the immersion bar or the action bar that opens HomeActivity and closes
 * itself 1500 ms after initView.
 */
package com.elbetix.sxtn.activity;

import android.os.Handler;

import com.elbetix.sxtn.R;

public class WelcomeActivity extends BaseActivity {
    private final Handler handler = new Handler();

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
        // Posted through the handler field so that onDestroy can cancel it.
        handler.postDelayed(() -> {
            startAnimActivity(HomeActivity.class);
            finish();
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early opens no home screen after it.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initListener() {

    }

}
