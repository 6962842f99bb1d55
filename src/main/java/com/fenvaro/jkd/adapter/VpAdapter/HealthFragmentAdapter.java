/*
 * Backs a ViewPager with three pages: position 0 is HealthDoctorFragment, 1 is HealthSignFragment
 * and anything higher is HealthMyFocusFragment. Page count and tab titles both read the titles
 * array, so its length decides how many pages exist.
 */
package com.fenvaro.jkd.adapter.VpAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvaro.jkd.fragment.inquistion.HealthDoctorFragment;
import com.fenvaro.jkd.fragment.inquistion.HealthMyFocusFragment;
import com.fenvaro.jkd.fragment.inquistion.HealthSignFragment;

public class HealthFragmentAdapter extends FragmentPagerAdapter {

    String[] mTitles;

    public HealthFragmentAdapter(FragmentManager fm, String... titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int pos) {

        if(pos ==0){
            return new HealthDoctorFragment();
        }else if(pos ==1){
            return new HealthSignFragment();
        }

        return new HealthMyFocusFragment();
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        // The index must be below titles.length, which holds for every position under getCount.
        return mTitles[pos];
    }

}
