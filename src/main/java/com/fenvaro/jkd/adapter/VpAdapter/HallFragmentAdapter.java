/*
 * Backs a ViewPager with three hall pages chosen by position. The number of tabs and their titles
 * come from the strings given to the constructor, so passing more than three titles repeats
 * NoticeFragment for each extra position.
 */
package com.fenvaro.jkd.adapter.VpAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvaro.jkd.fragment.hall.HallMainFragment;
import com.fenvaro.jkd.fragment.hall.MyFaBuFragment;
import com.fenvaro.jkd.fragment.hall.NoticeFragment;

public class HallFragmentAdapter extends FragmentPagerAdapter {

    String[] mTitles;

    public HallFragmentAdapter(FragmentManager fm, String... titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int pos) {


        if(pos == 0){
            return new HallMainFragment();
        }else if(pos ==1){
            return new MyFaBuFragment();
        }
        // Every position past 1, not just 2, falls through to NoticeFragment.
        return new NoticeFragment();
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        return mTitles[pos];
    }

}
