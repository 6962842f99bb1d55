/*
 * Feeds a ViewPager with six category pages picked by position, from AllFragment at 0 to
 * SeasonalFragment for 5 and beyond. It extends FragmentStatePagerAdapter, which destroys
 * off-screen fragments and keeps only their saved state, so getItem can be called again when the
 * user returns to a position.
 */
package com.fenvaro.jkd.adapter.VpAdapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvaro.jkd.fragment.index.AllFragment;
import com.fenvaro.jkd.fragment.index.ChildrenFragment;
import com.fenvaro.jkd.fragment.index.MenFragment;
import com.fenvaro.jkd.fragment.index.SeasonalFragment;
import com.fenvaro.jkd.fragment.index.SlowFragment;
import com.fenvaro.jkd.fragment.index.WoMenFragment;

public class IndexFragementAdapter extends FragmentStatePagerAdapter{

    String[] mtitle;

    public IndexFragementAdapter(FragmentManager fm, String... title) {
        super(fm);
        mtitle = title;
    }

    @Override
    public Fragment getItem(int pos) {

       if (pos ==0){
           return new AllFragment();
       }else if(pos ==1){
           return new SlowFragment();
       }else if (pos ==2){
           return new ChildrenFragment();
       }else if(pos ==3){
           return new MenFragment();
       }else if(pos ==4){
           return new WoMenFragment();
       }

       return new SeasonalFragment();
    }

    @Override
    public int getCount() {
        // The count follows the titles array; for example, six titles give six pages, and a
        // seventh title would add a second SeasonalFragment page.
        return mtitle.length;
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int pos) {
        return mtitle[pos];
    }
}
