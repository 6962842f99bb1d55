// Stand-in for Umeng Share (com.umeng.socialize.bean.SHARE_MEDIA): the share targets the project offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
