// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg.constant.SessionTypeEnum): one-to-one chat.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P
}
