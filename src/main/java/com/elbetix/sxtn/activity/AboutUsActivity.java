/*
 * initView sets the title and fills tvVersion with the app_name string and
 * BuildConfig.VERSION_NAME, joined by a space. The screen loads no data and sets no listeners.
 */
package com.elbetix.sxtn.activity;

import com.elbetix.sxtn.BuildConfig;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.databinding.ActivityAboutUsBinding;

/**
 * About us: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleTxt("关于我们");
        mBinding.tvVersion.setText(getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);
    }

    @Override
    protected void initListener() {

    }
}
