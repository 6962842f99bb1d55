// Stand-in for BigImageViewer's Glide loader (com.github.piasy.biv.gilde.GlideImageLoader; Glide is not used):
// the loader the app hands to BigImageViewer.initialize.
package com.github.piasy.biv.gilde;

import android.content.Context;

import com.github.piasy.biv.loader.ImageLoader;

public final class GlideImageLoader implements ImageLoader {

    private GlideImageLoader() {
    }

    public static GlideImageLoader with(Context appContext) {
        return new GlideImageLoader();
    }
}
