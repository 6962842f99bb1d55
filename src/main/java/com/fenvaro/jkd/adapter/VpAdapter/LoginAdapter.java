/*
 * Backs a two-tab ViewPager: position 0 shows LoginFragment and every other position shows
 * RegistFirstFragment, with the number of tabs and their labels taken from the titles passed to
 * the constructor.
 */
package com.fenvaro.jkd.adapter.VpAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvaro.jkd.fragment.login.LoginFragment;
import com.fenvaro.jkd.fragment.login.RegistFirstFragment;

public class LoginAdapter extends FragmentPagerAdapter {
    String[] mTitles;

    public LoginAdapter(FragmentManager fm, String... titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int pos) {

        if(pos==0){
            return new LoginFragment();
        }
        // Reached for position 1 and any higher position.
        return new RegistFirstFragment();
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
