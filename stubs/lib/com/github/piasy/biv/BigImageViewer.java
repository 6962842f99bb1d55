// Stand-in for BigImageViewer (com.github.piasy.biv.BigImageViewer): takes the ImageLoader the app installs.
// The app shows its big pictures in plain ImageViews, so nothing loads through it.
package com.github.piasy.biv;

import com.github.piasy.biv.loader.ImageLoader;

public final class BigImageViewer {

    private BigImageViewer() {
    }

    public static void initialize(ImageLoader imageLoader) {
    }
}
