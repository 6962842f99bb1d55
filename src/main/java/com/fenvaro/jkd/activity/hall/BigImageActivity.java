/*
 * Full-screen image pager. It receives a list of image URLs and a starting index through its
 * launching Intent and shows one page per image. onCreate sets the image loader and a black status
 * bar, reads both extras and has judgeFragmentNumber fill mFragments. It then hands that list to a
 * FragmentPagerAdapter on the ViewPager and jumps to the requested page. The pager reads
 * mFragments only through the adapter, so the list must be filled before the adapter is set.
 * Page-change callbacks are registered on the pager but take no action.
 */
package com.fenvaro.jkd.activity.hall;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.gilde.GlideImageLoader;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.fragment.hall.find.BigImageFiveFragment;
import com.fenvaro.jkd.fragment.hall.find.BigImageFourFragment;
import com.fenvaro.jkd.fragment.hall.find.BigImageOneFragment;
import com.fenvaro.jkd.fragment.hall.find.BigImageSixFragment;
import com.fenvaro.jkd.fragment.hall.find.BigImageThreeFragment;
import com.fenvaro.jkd.fragment.hall.find.BigImageTwoFragment;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;

/**
 * 图片查看页
 */

public class BigImageActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private Unbinder mBind;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * URLs from the "bigimg_url" extra; null when the extra is absent.
     */
    private ArrayList<String> list;
    /**
     * Index of the image to show first, from the "position" extra, or 0 when it is missing.
     */
    private int position;

    /**
     * One fragment per image, in URL order; the adapter serves pages straight from this list.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is set before the layout is inflated and before any page fragment exists, so
        // image views created later already have it.
        BigImageViewer.initialize(GlideImageLoader.with(getApplicationContext()));
        Sofia.with(this).statusBarBackground(Color.BLACK);
        setContentView(R.layout.activity_big_image);
        mBind = ButterKnife.bind(this);

        list = getIntent().getStringArrayListExtra("bigimg_url");
        position = getIntent().getIntExtra("position", 0);

        mFragments = new ArrayList<>();

        // A null or empty list leaves mFragments empty, so the adapter reports zero pages and the
        // pager shows nothing.
        if (list != null && list.size() > 0) {
            judgeFragmentNumber();
        }
        FragmentManager manager = getSupportFragmentManager();

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // FragmentPagerAdapter asks getItem only for pages the fragment manager does not already
        // hold; the index it passes matches the index in mFragments.
        mViewPager.setAdapter(new FragmentPagerAdapter(manager) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mViewPager.addOnPageChangeListener(this);
        // ViewPager keeps the index within the page range: with three images, a position of 4
        // lands on the third page.
        mViewPager.setCurrentItem(position);
    }

    /**
     * 根据图片数量创建fragment
     */
    private void judgeFragmentNumber() {
        // Each case adds the first N URLs in order, one fragment class per slot, so page i shows
        // list.get(i). For example, three URLs give the One, Two and Three fragments. Only sizes
        // one to six match a case, and any larger list adds no page.
        switch (list.size()) {
            case 1:
                mFragments.add(BigImageOneFragment.newInstance(list.get(0)));
                break;
            case 2:
                mFragments.add(BigImageOneFragment.newInstance(list.get(0)));
                mFragments.add(BigImageTwoFragment.newInstance(list.get(1)));
                break;
            case 3:
                mFragments.add(BigImageOneFragment.newInstance(list.get(0)));
                mFragments.add(BigImageTwoFragment.newInstance(list.get(1)));
                mFragments.add(BigImageThreeFragment.newInstance(list.get(2)));
                break;
            case 4:
                mFragments.add(BigImageOneFragment.newInstance(list.get(0)));
                mFragments.add(BigImageTwoFragment.newInstance(list.get(1)));
                mFragments.add(BigImageThreeFragment.newInstance(list.get(2)));
                mFragments.add(BigImageFourFragment.newInstance(list.get(3)));
                break;
            case 5:
                mFragments.add(BigImageOneFragment.newInstance(list.get(0)));
                mFragments.add(BigImageTwoFragment.newInstance(list.get(1)));
                mFragments.add(BigImageThreeFragment.newInstance(list.get(2)));
                mFragments.add(BigImageFourFragment.newInstance(list.get(3)));
                mFragments.add(BigImageFiveFragment.newInstance(list.get(4)));
                break;
            case 6:
                mFragments.add(BigImageOneFragment.newInstance(list.get(0)));
                mFragments.add(BigImageTwoFragment.newInstance(list.get(1)));
                mFragments.add(BigImageThreeFragment.newInstance(list.get(2)));
                mFragments.add(BigImageFourFragment.newInstance(list.get(3)));
                mFragments.add(BigImageFiveFragment.newInstance(list.get(4)));
                mFragments.add(BigImageSixFragment.newInstance(list.get(5)));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard covers an activity that is destroyed before binding ran; unbinding drops the
        // ButterKnife view references.
        if (mBind != null) {
            mBind.unbind();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
