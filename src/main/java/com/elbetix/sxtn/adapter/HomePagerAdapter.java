/*
 * Supplies the three home tabs (course, recommend and book mall), creating each fragment on its
 * first request and reusing it afterwards. The page count and titles come from the given string
 * list.
 */
package com.elbetix.sxtn.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elbetix.sxtn.fragment.BaseFragment;
import com.elbetix.sxtn.fragment.home.BookMallFragment;
import com.elbetix.sxtn.fragment.home.CourseFragment;
import com.elbetix.sxtn.fragment.home.RecommendFragment;

import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Tab titles; a null list gives zero pages in getCount.
     */
    private List<String> mDataList;
    /**
     * Each fragment is cached per position, so repeated getItem calls for one position return the
     * same instance.
     */
    private CourseFragment courseFragment;
    private RecommendFragment recommendFragment;
    private BookMallFragment bookMallFragment;

    public HomePagerAdapter(List<String> dataList, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.mDataList=dataList;
    }


    @Override
    public int getCount() {
        return mDataList==null?0:mDataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment=null;
        // Positions past 2 match no case and return null.
        switch (position){
            case 0:
                if (courseFragment==null){
                    courseFragment=new CourseFragment();
                }
                fragment=courseFragment;
                break;
            case 1:
                if (recommendFragment==null){
                    recommendFragment=new RecommendFragment();
                }
                fragment=recommendFragment;
                break;
            case 2:
                if (bookMallFragment==null){
                    bookMallFragment=new BookMallFragment();
                }
                fragment=bookMallFragment;
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the same list as getCount, indexed by page position.
        return mDataList.get(position);
    }
}
