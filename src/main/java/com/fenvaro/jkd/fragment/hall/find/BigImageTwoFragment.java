/*
 * Adds only a factory: newInstance gives a new instance and the image URL to withUrl, and returns
 * that result as this class.
 */
package com.fenvaro.jkd.fragment.hall.find;

/**
 * 大图浏览的一页，同 BigImageOneFragment。
 */
public class BigImageTwoFragment extends BigImageOneFragment {

    public static BigImageTwoFragment newInstance(String imageUrl) {
        return withUrl(new BigImageTwoFragment(), imageUrl);
    }
}
