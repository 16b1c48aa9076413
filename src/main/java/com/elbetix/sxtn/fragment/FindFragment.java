/*
 * Shows a pager of three channel titles under a MagicIndicator tab strip. initData builds the
 * pager adapter first and then the strip. Tapping a title moves the pager, and page changes go
 * back to the strip through FragmentContainerHelper, so both stay on the same index.
 */
package com.elbetix.sxtn.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.HomePagerAdapter;
import com.elbetix.sxtn.databinding.FragmentHomeBinding;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FindFragment extends BaseFragment<FragmentHomeBinding> {
    /**
     * mDataList is a fixed-size list view over these titles. Its order sets both the pager pages
     * and the tab titles, so index i in one matches index i in the other.
     */
    private final String[] CHANNELS = new String[]{"教研", "随笔", "培训"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ViewPager mViewPager;

    private HomePagerAdapter homePagerAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        mViewPager = mBinding.viewPager;
        // the child fragment manager exists only once the fragment is attached
        homePagerAdapter = new HomePagerAdapter(mDataList, getChildFragmentManager());
        mViewPager.setAdapter(homePagerAdapter);
        initMagicIndicator();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Builds a CommonNavigator whose adapter makes one colour-fading title per entry of mDataList
     * and a single white line indicator, then hands it to the bound MagicIndicator.
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = mBinding.magicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.bg_tab_unselect));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.bg_tab_select));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(17);
                // index is captured for each title, so a tap on the second title calls
                // setCurrentItem(1).
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line use the fixed width set below, 10 dp converted to
                // pixels, rather than the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers go only between neighbouring titles, so three titles get two gaps. The divider
        // is a transparent ColorDrawable, and its reported width of 15 dp is what spaces the
        // titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity(), 15);
            }
        });
        // The helper animates the indicator over 300 ms with an overshoot. It learns of page
        // changes only through the listener added below, which forwards each selected position.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

    }
}
