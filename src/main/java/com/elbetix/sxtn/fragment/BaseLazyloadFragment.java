/*
 * Delays binding and the initData, initView, initListener sequence until the fragment both has its
 * view and is marked visible to the user, whichever of init or setUserVisibleHint comes second.
 * hasLoaded makes that sequence run once per view, and onDestroyView clears it so a rebuilt view
 * loads again.
 */
package com.elbetix.sxtn.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

public abstract class BaseLazyloadFragment<T extends ViewDataBinding> extends BaseFragment<T> {

    private View view;
    private boolean hasLoaded = false;
    private boolean isVisibleToUser = false;

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        isCreated = true;
        this.view = view;
        lazyLoad(this.view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad(view, null);
    }

    private void lazyLoad(View view, Bundle savedInstanceState) {
        // All three flags must hold. setUserVisibleHint can arrive before init, while view is
        // still null, and isCreated keeps that call from binding it.
        if (isVisibleToUser && !hasLoaded && isCreated) {
            mBinding = DataBindingUtil.bind(view);
            initData();
            initView();
            initListener();
            hasLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a recreated view binds and loads again the next time it becomes visible,
        // and not before init hands it the new view.
        hasLoaded = false;
        isCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isCreated = false;
    }


}
