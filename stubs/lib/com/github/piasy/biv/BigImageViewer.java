// Stand-in for BigImageViewer (com.github.piasy.biv.BigImageViewer): holds the ImageLoader that BigImageView uses.
package com.github.piasy.biv;

import com.github.piasy.biv.loader.ImageLoader;

public final class BigImageViewer {

    private static volatile ImageLoader sImageLoader;

    private BigImageViewer() {
    }

    public static void initialize(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    public static ImageLoader imageLoader() {
        if (sImageLoader == null) {
            throw new IllegalStateException("You must initialize BigImageViewer before use it!");
        }
        return sImageLoader;
    }
}
