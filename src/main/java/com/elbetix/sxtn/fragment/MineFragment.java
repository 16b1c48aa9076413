/*
 * Profile page of the app. On every resume it reads the cached user object and the login flag,
 * then shows either a signed-in layout with a two-tab pager or a guest layout whose info row opens
 * login. initData must run before initView, because initView reads the fields of userModel, which
 * initData always leaves non-null. An RxBus subscription refreshes the name, sign and portrait
 * when a user-info message arrives, and onDestroy removes it. View clicks go through onClick to
 * other activities or to a phone call.
 */
package com.elbetix.sxtn.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.DownloadActivity;
import com.elbetix.sxtn.activity.LoginActivity;
import com.elbetix.sxtn.activity.MyFavorActivity;
import com.elbetix.sxtn.activity.OrderListActivity;
import com.elbetix.sxtn.activity.PersonalInformationActivity;
import com.elbetix.sxtn.activity.SettingActivity;
import com.elbetix.sxtn.adapter.MineFragmentAdapter;
import com.elbetix.sxtn.common.utils.ACache;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;
import com.elbetix.sxtn.databinding.FragmentMineBinding;
import com.elbetix.sxtn.model.UserModel;
import com.elbetix.sxtn.utils.ImgHandler;
import com.elbetix.sxtn.utils.PhoneUtils;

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

public class MineFragment extends BaseFragment<FragmentMineBinding> {
    private MineFragmentAdapter mineFragmentAdapter;
    private ViewPager mViewPager;
    private final String[] CHANNELS={"我购买的课程","共享给我课程"};
    /**
     * Arrays.asList gives a fixed-size view of CHANNELS, so this list always has two entries; both
     * the pager adapter and the indicator take their page count from it.
     */
    private List<String> mDataList= Arrays.asList(CHANNELS);
    private UserModel userModel;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Gives the status bar the same colour as the selected tab title, and lets the layout fit
        // below the system bars.
        mImmersionBar.statusBarColor(R.color.bg_tab_select).fitsSystemWindows(true).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This order is required: initView dereferences userModel, which initData loads from cache
        // or replaces with a placeholder.
        initData();
        initView();
    }

    @Override
    protected void initView() {
        mBinding.llMineFar.setOnClickListener(this);
        mBinding.ivSetting.setOnClickListener(this);
        mBinding.ivConversation.setOnClickListener(this);
        mBinding.civAccount.setOnClickListener(this);
        mBinding.llMineDownload.setOnClickListener(this);
        mBinding.llMineService.setOnClickListener(this);
        mBinding.llMineOrder.setOnClickListener(this);
        // TextUtils.isEmpty treats both null and "" as empty, so a user without a sign gets the
        // prompt text instead.
        mBinding.tvIntroduce.setText(TextUtils.isEmpty(userModel.getDiySign())?"写下一段话介绍自己吧～～":userModel.getDiySign());
        // Falls back to the mobile number only when there is no nickname; in guest mode the
        // placeholder nickname is always set, so the mobile is not used there.
        mBinding.tvName.setText(TextUtils.isEmpty(userModel.getNickName())?userModel.getMobile():userModel.getNickName());
        ImgHandler.showCircleImage(getActivity(),userModel.getPortrait(),mBinding.civAccount);
    }
    @Override
    protected void initListener() {
        // Messages are matched by the tag string, so a sender must post with exactly this tag. The
        // callback parameter shadows the field, so the userModel field keeps its old value until
        // the next resume reloads it from cache.
        RxBus.getDefault().subscribe(this, "USER_INFO_UPDATE_MSG", new RxBus.Callback<UserModel>() {
            @Override
            public void onEvent(UserModel userModel) {
                mBinding.tvName.setText(userModel.getNickName());
                mBinding.tvIntroduce.setText(TextUtils.isEmpty(userModel.getDiySign())?"写下一段话介绍自己吧～～":userModel.getDiySign());
                ImgHandler.showCircleImage(getActivity(),userModel.getPortrait(),mBinding.civAccount);
            }
        });
    }

    @Override
    protected void initData() {
        // Null when nothing is cached under this key; the check below then sends the page into
        // guest mode.
        userModel = (UserModel) ACache.get(getActivity()).getAsObject("USER_INFO");
        boolean isLogin=SharedPreferencesUtil.getBoolean(getActivity(), "LOGIN_STATUS");
        // Both are needed: a login flag of true with no cached user still gives the guest layout.
        if (isLogin&&userModel!=null){
            mBinding.ivSetting.setVisibility(View.VISIBLE);
            mBinding.llMenu.setVisibility(View.VISIBLE);
            mBinding.view.setVisibility(View.VISIBLE);
            mBinding.civAccount.setEnabled(true);
            // While signed in, the info row stops opening login; the avatar click handles
            // navigation instead.
            mBinding.rlMineInformation.setOnClickListener(null);
            mViewPager=mBinding.viewPager;
            // A new adapter is built on each resume. It uses the child fragment manager because
            // its pages are nested inside this fragment.
            mineFragmentAdapter=new MineFragmentAdapter(mDataList,getChildFragmentManager());
            mViewPager.setAdapter(mineFragmentAdapter);
            initMagicIndicator();
        }else {
            userModel = new UserModel();
            userModel.setNickName("登录/注册");
            mBinding.ivSetting.setVisibility(View.INVISIBLE);
            mBinding.view.setVisibility(View.INVISIBLE);
            // With the avatar disabled, a guest cannot reach the personal information page; the
            // info row set up below opens login instead.
            mBinding.civAccount.setEnabled(false);
            mBinding.llMenu.setVisibility(View.INVISIBLE);
            mBinding.rlMineInformation.setOnClickListener(this);
        }
    }


    private void initMagicIndicator() {
        MagicIndicator magicIndicator = mBinding.magicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the full width; with a weight of 1.0 each, the two
        // titles get equal halves.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.default_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.bg_tab_select));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                // A tap on a title only moves the pager; the indicator follows through the page
                // change listener added below.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 0));
                linePagerIndicator.setColors(Color.WHITE);
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between titles, not at the ends, with 15dp of padding above and
        // below.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.shape_simple_splitter));

        // The helper animates the indicator toward the selected position with an overshoot over
        // 300 ms; it learns the position only from onPageSelected below.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        // each resume builds the indicator again, so the listener of the last one goes first
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Views whose id has no case here do nothing when clicked.
        switch (v.getId()){
            case R.id.civ_account:
                startAnimActivity(PersonalInformationActivity.class);
                break;
            case R.id.rl_mine_information:
                startAnimActivity(LoginActivity.class);
                break;
            //访问设置页
            case R.id.iv_setting:
                startAnimActivity(SettingActivity.class);
                break;
            //访问订单页面
            case R.id.ll_mine_order:
                startAnimActivity(OrderListActivity.class);
                break;
            case R.id.ll_mine_download:
                startAnimActivity(DownloadActivity.class);
                break;
            case R.id.ll_mine_far:
                startAnimActivity(MyFavorActivity.class);
                break;
            case R.id.ll_mine_service:
                // Calls the fixed service number through PhoneUtils.
                PhoneUtils.makeCall(getActivity(),"13800000000");
                break;
        }
    }
    @Override
    public void onDestroy() {
        // Drops every subscription registered with this fragment as subscriber, so the callback
        // can no longer touch mBinding.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
