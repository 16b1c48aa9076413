/*
 * Goods-detail tab that holds a recommendation list and places it below the status bar plus a
 * 44-unit top bar. Whenever the tab becomes visible inside DetailGoodsActivity, it makes that
 * activity's tab bar fully opaque. initData only creates an empty string list.
 */
package com.elbetix.sxtn.fragment.goods;

import android.widget.RelativeLayout;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.DetailGoodsActivity;
import com.elbetix.sxtn.common.constants.Constants;
import com.elbetix.sxtn.common.utils.DensityUtil;
import com.elbetix.sxtn.databinding.FragmentGoodsRecommendBinding;
import com.elbetix.sxtn.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsRecommendFragment extends BaseFragment<FragmentGoodsRecommendBinding> {

    private List<String> modelList;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goods_recommend;
    }

    @Override
    protected void initData() {
        modelList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.rvGoodsRecommend.getLayoutParams();
        // The top margin is the status bar height plus 44 passed through DensityUtil.dip2px, so
        // the list starts below both bars.
        layoutParams.topMargin = Constants.STATUS_BAR_HEIGHT + DensityUtil.dip2px(getActivity(), 44);
        // Reassigning the params makes the view lay out again with the new margin.
        mBinding.rvGoodsRecommend.setLayoutParams(layoutParams);
        initRecyclerView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when the tab is shown and the host is DetailGoodsActivity, so the cast below
        // cannot fail and other hosts are left alone.
        if (isVisibleToUser) {
            if (getActivity() instanceof DetailGoodsActivity) {
                ((DetailGoodsActivity) getActivity()).setTabAlpha(1.0f);
            }
        }
    }

    private void initRecyclerView() {
    }

}
