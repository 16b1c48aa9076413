/*
 * Shows a pager of three channel titles under a MagicIndicator tab strip, opening on the middle
 * page, with search and scan buttons. The search button opens SearchActivity directly. The scan
 * button first requests camera permission through PermissionUtil and opens ScanActivity only from
 * the granted callback; denial or the rationale case shows a hint instead. Title taps move the
 * pager, and page changes are forwarded to the strip so both show the same index.
 */
package com.elbetix.sxtn.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.ScanActivity;
import com.elbetix.sxtn.activity.SearchActivity;
import com.elbetix.sxtn.adapter.HomePagerAdapter;
import com.elbetix.sxtn.databinding.FragmentHomeBinding;
import com.elbetix.sxtn.permission.PermissionUtil;
import com.elbetix.sxtn.permission.callback.PermissionResultAdapter;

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

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    /**
     * This order sets both the page order and the title order; index 1, the middle entry, is the
     * page opened first.
     */
    private final String[] CHANNELS = new String[]{"课程", "资讯", "图书"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ViewPager mViewPager;

    private HomePagerAdapter homePagerAdapter;
    static final int REQUEST_CODE_CAMERA = 111;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        homePagerAdapter = new HomePagerAdapter(mDataList, getChildFragmentManager());
        mViewPager = mBinding.viewPager;
        mViewPager.setAdapter(homePagerAdapter);
        initMagicIndicator();
        // This runs after initMagicIndicator has added its page-change listener, so the move from
        // page 0 to page 1 also reaches the strip, and the strip starts on the middle title.
        mViewPager.setCurrentItem(1);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // Both buttons use this fragment as their listener, and onClick tells them apart by view
        // id.
        mBinding.ivSearch.setOnClickListener(this);
        mBinding.ivScan.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                startAnimActivity(SearchActivity.class);
                break;
            case R.id.iv_scan:
                String[] permissionList = new String[]{Manifest.permission.CAMERA};
                // ScanActivity is started only inside onPermissionGranted, not after the request
                // call returns.
                PermissionUtil.getInstance().request(permissionList, new PermissionResultAdapter() {
                    @Override
                    public void onPermissionDenied(String... deniedList) {
                        // getPermissionHint gets true for a plain denial and false for the
                        // rationale case. Each override still calls the adapter's own method
                        // afterwards.
                        PermissionUtil.getInstance().getPermissionHint(getActivity(), true, deniedList);
                        super.onPermissionDenied(deniedList);
                    }

                    @Override
                    public void onRationalShow(String... deniedList) {
                        PermissionUtil.getInstance().getPermissionHint(getActivity(), false, deniedList);
                        super.onRationalShow(deniedList);
                    }

                    @Override
                    public void onPermissionGranted() {
                        startAnimActivity(ScanActivity.class);
                        super.onPermissionGranted();

                    }
                });
                break;
        }

    }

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
                // The size is set in dp, so it does not follow the user's font-size setting the
                // way the sp default of the one-argument form would.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The title container is created when the navigator is attached, so the divider setup has
        // to come after setNavigator.
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A transparent ColorDrawable that reports a 15 dp intrinsic width acts as the spacer.
        // SHOW_DIVIDER_MIDDLE places it only between neighbours, giving two gaps for three titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity(), 15);
            }
        });
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        // Only this listener tells the helper about page changes, whether they come from swipes,
        // title taps or the setCurrentItem call in initData.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

    }
}
