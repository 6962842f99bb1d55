// Stand-in for Umeng Share (com.umeng.socialize.media.UMImage): a picture (here a drawable resource) for a share;
// the system share sheet that stands in for the share panel shows no thumbnail, so it keeps nothing.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
