/*
 * Gives its subclasses a fixed order of setup. onCreateView inflates the layout from setLayoutId
 * without attaching it; onViewCreated then sets up the immersion bar when enabled and calls init.
 * init binds the already inflated view and runs the three hooks. The bar is released in onDestroy,
 * and each resume and pause is reported to the analytics agent under the fragment's class name.
 */
package com.elbetix.sxtn.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbetix.sxtn.common.utils.TipsUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

/**
 * The fragments' counterpart of BaseActivity: inflates setLayoutId(), binds it and runs initData,
 * initView and initListener in that order once the view exists.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment implements View.OnClickListener {

    protected T mBinding;
    protected ImmersionBar mImmersionBar;
    protected boolean isCreated;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isImmersionBarEnabled()) {
            // Set up before init, so the hooks can already use mImmersionBar.
            initImmersionBar();
        }
        init(view, savedInstanceState);
    }

    protected void init(View view, Bundle savedInstanceState) {
        // Binds the view inflated in onCreateView rather than inflating again; this runs before
        // the hooks so they can use mBinding.
        mBinding = DataBindingUtil.bind(view);
        initData();
        initView();
        initListener();
    }

    /**
     * A subclass that returns false leaves mImmersionBar null, and onDestroy then skips it.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same getClass().getName(), so each page start is paired with its
        // end.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the bar was disabled, since initImmersionBar never ran.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public void onClick(View v) {

    }

    protected abstract int setLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    public void showToast(String text) {
        // Empty or null text shows nothing, and so does a fragment with no activity. The toast is
        // posted to the UI thread, so showToast can be called from any thread.
        if (!TextUtils.isEmpty(text) && getActivity() != null) {
            getActivity().runOnUiThread(() -> TipsUtils.toast(getActivity(), text));
        }
    }

    public void startAnimActivity(Class<?> cla) {
        // Builds an explicit intent from the host activity to the given class.
        startActivity(new Intent(getActivity(), cla));
    }

    public void startAnimActivity(Intent intent) {
        startActivity(intent);
    }
}
