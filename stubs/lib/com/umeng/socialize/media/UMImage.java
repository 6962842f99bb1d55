// Stand-in for Umeng Share (com.umeng.socialize.media.UMImage): a picture (here a drawable resource) for a share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final Context context;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
