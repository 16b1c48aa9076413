/*
 * Pages a tab view through four course fragments that are built once in the constructor and handed
 * back by position. The page count and the tab titles come from the supplied title list. Position
 * 0 is contents, 1 intro, 2 evaluation and 3 share.
 */
package com.elbetix.sxtn.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elbetix.sxtn.fragment.course.CourseContentsFragment;
import com.elbetix.sxtn.fragment.course.CourseEvaluationFragment;
import com.elbetix.sxtn.fragment.course.CourseIntroFragment;
import com.elbetix.sxtn.fragment.course.CourseShareFragment;

import java.util.List;

public class CoursePagerAdapter extends FragmentPagerAdapter {

    private CourseContentsFragment contentsFragment = null;
    private CourseIntroFragment introFragment = null;
    private CourseEvaluationFragment evaluationFragment = null;
    private CourseShareFragment shareFragment = null;

    /**
     * Tab titles; the list's size sets how many pages exist, and each index gives that page's
     * title.
     */
    private List<String> mTitleList = null;

    /**
     * All four fragments are created here, up front, so getItem returns the same instance every
     * time it is asked for a given position.
     */
    public CoursePagerAdapter(List<String> titleList, FragmentManager fm) {
        super(fm);
        this.mTitleList = titleList;
        contentsFragment = new CourseContentsFragment();
        introFragment = new CourseIntroFragment();
        evaluationFragment = new CourseEvaluationFragment();
        shareFragment = new CourseShareFragment();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions outside 0 to 3 match no case and return null.
        switch (position) {
            case 0:
                fragment = contentsFragment;
                break;
            case 1:
                fragment = introFragment;
                break;
            case 2:
                fragment = evaluationFragment;
                break;
            case 3:
                fragment = shareFragment;
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

}
