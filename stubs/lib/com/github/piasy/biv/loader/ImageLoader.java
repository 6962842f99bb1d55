// Stand-in for BigImageViewer (com.github.piasy.biv.loader.ImageLoader): fetches an image into a local file.
package com.github.piasy.biv.loader;

import android.net.Uri;

import java.io.File;

public interface ImageLoader {

    void loadImage(Uri uri, Callback callback);

    interface Callback {
        /** Called on the main thread with the downloaded (or local) image file. */
        void onSuccess(File image);

        void onFail(Exception error);
    }
}
