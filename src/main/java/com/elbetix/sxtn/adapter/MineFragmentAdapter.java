/*
 * Supplies the two pages of the mine section, purchased courses and shared courses. The page count
 * and tab titles come from the given string list.
 */
package com.elbetix.sxtn.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elbetix.sxtn.databinding.FragmentMinePurchasedCoursesBinding;
import com.elbetix.sxtn.fragment.BaseFragment;
import com.elbetix.sxtn.fragment.mine.MinePurchasedCoursesFragment;
import com.elbetix.sxtn.fragment.mine.MineSharedCoursesFragment;

import java.util.List;

public class MineFragmentAdapter extends FragmentPagerAdapter {

    private List<String> mDataList;

    public MineFragmentAdapter(List<String> dataList, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.mDataList=dataList;
    }


    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mDataList==null?0:mDataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on every call; the FragmentPagerAdapter base calls this only
        // when its FragmentManager holds no fragment for that position.
        BaseFragment<FragmentMinePurchasedCoursesBinding> fragment=null;
        // Positions other than 0 and 1 return null.
        switch (position){
            case 0:
                fragment=new MinePurchasedCoursesFragment();
                break;
            case 1:
                fragment=new MineSharedCoursesFragment();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }
}
