/*
 * The same full-screen image page as BigImageOneFragment; only newInstance differs, returning this
 * subclass type.
 */
package com.fenvaro.jkd.fragment.hall.find;

/**
 * 大图浏览的一页，同 BigImageOneFragment。
 */
public class BigImageFourFragment extends BigImageOneFragment {

    public static BigImageFourFragment newInstance(String imageUrl) {
        return withUrl(new BigImageFourFragment(), imageUrl);
    }
}
