/*
 * Switches between three fragments held in one array. showTab hides the shown fragment and shows
 * the chosen one, adding it to fl_container the first time, so fragments are hidden rather than
 * replaced. initView opens tab 0; the radio group maps rb_mall to 1, rb_mine to 2 and any other id
 * to 0.
 */
package com.elbetix.sxtn.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.databinding.ActivityHomeBinding;
import com.elbetix.sxtn.fragment.HomeFragment;
import com.elbetix.sxtn.fragment.MallFragment;
import com.elbetix.sxtn.fragment.MineFragment;

/**
 * The main screen: the home, mall and user-centre fragments under a bottom tab bar. Each fragment
 * draws its own top bar, so the action bar is hidden.
 */
public class HomeActivity extends BaseActivity<ActivityHomeBinding> {

    private final Fragment[] fragments = {new HomeFragment(), new MallFragment(), new MineFragment()};
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean isFragmentActivity() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        hideActionBar();
        showTab(0);
    }

    @Override
    protected void initListener() {
        mBinding.rgTab.setOnCheckedChangeListener((group, checkedId) ->
                showTab(checkedId == R.id.rb_mall ? 1 : checkedId == R.id.rb_mine ? 2 : 0));
    }

    private void showTab(int index) {
        // Selecting the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_container, fragments[index]);
        }
        // commitAllowingStateLoss lets the switch commit even after the state has been saved; the
        // change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        current = index;
    }
}
