/*
 * Hosts the app's five main tabs under one bottom bar and switches among them by showing one child
 * fragment and hiding the previous one. onCreateView inflates the layout, builds the bar's five
 * tabs, binds views and registers for EventBus. onActivityCreated then fills mFragments, either by
 * creating and loading all five children or by picking up ones that already exist. The bar's
 * selection callback indexes mFragments by tab position, so the array order must match the order
 * in which tabs are added. A CicleMessage posted on EventBus shows or hides the bottom container,
 * and onDestroyView unbinds the views and unregisters.
 */
package com.fenvaro.jkd.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.event.CicleMessage;
import com.fenvaro.jkd.fragment.CircleFragment;
import com.fenvaro.jkd.fragment.HealthFragment;
import com.fenvaro.jkd.fragment.HomeNoveFragment;
import com.fenvaro.jkd.fragment.MineFragment;
import com.fenvaro.jkd.fragment.ShopFragment;
import com.fenvaro.jkd.view.BottomBar;
import com.fenvaro.jkd.view.BottomBarTab;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends SupportFragment{
    @BindView(R.id.fl_tab_container)
    FrameLayout flTabContainer;
    Unbinder unbinder;
    private static final int REQ_MSG = 10;
    @BindView(R.id.fl_bottom)
    FrameLayout mFlBoottom;

    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOUR = 3;
    public static final int FIVE = 4;
    /**
     * Indexed by tab position in onTabSelected, so slot i must hold the fragment for the i-th tab
     * added in initView; its length of 5 matches the five tabs.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];
    public BottomBar mBottomBar;
    public static MainFragment newInstance() {

        Bundle args = new Bundle();

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // initView finds the bar with findViewById, so it does not depend on the ButterKnife
        // binding on the next line.
        initView(view);
        unbinder = ButterKnife.bind(this, view);
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 1, null);
        // Paired with the unregister in onDestroyView, so each created view registers once;
        // EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the fragment is recreated from saved state, the fragment manager restores its
        // children. The else branch treats a found CircleFragment as a sign that the other four
        // were restored too, and only looks them up instead of loading duplicates.
        SupportFragment firstFragment = findChildFragment(CircleFragment.class);
        if (firstFragment == null) {
            mFragments[THIRD] = HomeNoveFragment.newInstance();
            mFragments[SECOND] = HealthFragment.newInstance();
            mFragments[FIRST] = CircleFragment.newInstance();
            mFragments[FOUR] = ShopFragment.newInstance();
            mFragments[FIVE] = MineFragment.newInstance();

            // Adds all five as children of fl_tab_container and shows only FIRST, the
            // CircleFragment; the other four start hidden.
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOUR],
                    mFragments[FIVE]);
        } else {
            // Fragments already exist as children; collect the references
            mFragments[THIRD] = findChildFragment(HomeNoveFragment.class);
            mFragments[SECOND] = findChildFragment(HealthFragment.class);
            mFragments[FIRST] = firstFragment;
            mFragments[FOUR] = findChildFragment(ShopFragment.class);
            mFragments[FIVE] = findChildFragment(MineFragment.class);
        }

        // Selects tab index 2, whose fragment in mFragments is HomeNoveFragment and whose tab in
        // initView uses the island icon.
        mBottomBar.setCurrentItem(THIRD);

    }

    public void changeBottom(boolean hide) {
        if (hide) {
            mBottomBar.setVisibility(View.GONE);
        } else {
            mBottomBar.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Receives CicleMessage on the main thread, where view changes must happen; this hides the
     * fl_bottom container, while changeBottom toggles only the bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideBottomBar(CicleMessage event) {
        if (event.hideBottonBar) {
            mFlBoottom.setVisibility(View.GONE);
        } else {
            mFlBoottom.setVisibility(View.VISIBLE);

        }
    }


    private void initView(View view) {
        mBottomBar = view.findViewById(R.id.bottomBar);

        mBottomBar
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_uncheck_medical, getString(R.string.yiliao)))
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_uncheck_health, getString(R.string.health)))
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_health_island, getString(R.string.jiankangdao)))
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_uncheck_interactive, getString(R.string.hudong)))
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_uncheck_my, getString(R.string.wode)));

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Shows the fragment at the new position and hides the one at the previous
                // position; both indexes come from the bar and must lie within 0 to 4.
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });


    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

    }

    /**
     * start runs on this fragment's own stack, so the target is pushed at the level of
     * MainFragment rather than inside one tab's child container.
     */
    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();

        }
        EventBus.getDefault().unregister(this);
    }
}
