/*
 * Supplies a ViewPager with order pages chosen by position: OrderAllFragment at 0, then
 * OrderPaymentFragment, OrderFaHuoFragment and OrderShouHuoFragment, and OrderCompleteFragment for
 * 4 and above. As a FragmentStatePagerAdapter, it destroys pages that are scrolled away, saves
 * their state and rebuilds them through getItem.
 */
package com.fenvaro.jkd.adapter.VpAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvaro.jkd.fragment.order.OrderAllFragment;
import com.fenvaro.jkd.fragment.order.OrderCompleteFragment;
import com.fenvaro.jkd.fragment.order.OrderFaHuoFragment;
import com.fenvaro.jkd.fragment.order.OrderPaymentFragment;
import com.fenvaro.jkd.fragment.order.OrderShouHuoFragment;

public class OrderAdapter extends FragmentStatePagerAdapter {


    String[] mTitles;

    public OrderAdapter(FragmentManager fm, String... titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int pos) {

        if(pos ==0){
            return new OrderAllFragment();
        }else if(pos ==1){
            return new OrderPaymentFragment();
        }else if(pos ==2){
            return new OrderFaHuoFragment();
        }else if(pos ==3){
            return new OrderShouHuoFragment();
        }

        // With five titles this is position 4; with more titles, each extra tab also gets this
        // page.
        return new OrderCompleteFragment();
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
