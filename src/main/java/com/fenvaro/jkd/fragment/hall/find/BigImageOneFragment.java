/*
 * Builds one image page entirely in code, with no layout file. newInstance stores the URL in the
 * fragment arguments through withUrl. onCreateView reads the URL back, loads it into a full-size
 * ImageView with a black background, and makes a tap finish the host activity. The five numbered
 * subclasses reuse both steps unchanged.
 */
package com.fenvaro.jkd.fragment.hall.find;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvaro.jkd.utils.LoadImageUtil;

/**
 * 大图浏览（BigImageActivity）的一页：整屏显示一张图片，点击关闭。BigImageTwo…SixFragment 与此相同。
 */
public class BigImageOneFragment extends Fragment {

    /**
     * The argument key that withUrl writes and onCreateView reads; subclasses go through the same
     * key.
     */
    protected static final String IMAGE_URL = "imageUrl";

    public static BigImageOneFragment newInstance(String imageUrl) {
        return withUrl(new BigImageOneFragment(), imageUrl);
    }

    /**
     * Generic so that each subclass's newInstance gets its own type back without a cast. The URL
     * goes into the arguments rather than a field, so it survives the system recreating the
     * fragment.
     */
    protected static <T extends Fragment> T withUrl(T fragment, String imageUrl) {
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        // With no arguments the URL is null, and it is passed to the loader as is.
        String url = getArguments() != null ? getArguments().getString(IMAGE_URL) : null;
        LoadImageUtil.loadFindImage(getContext(), url, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap can arrive after the fragment has left its activity, when getActivity()
                // returns null.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return imageView;
    }
}
