/*
 * Starts an outgoing call through AVChatKit for a given account. The peer's display name is looked
 * up first, and the caller's extra data is passed along.
 */
package com.fenvaro.jkd.chat;

import android.content.Context;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

public class AVChatP2p {
    /**
     * @param context
     * @param account   对方account
     * @param callType  音视频通话还是纯视频通话
     *                  AVChatType.AUDIO 音视频通话 AVChatType.VIDEO纯视频通话
     */
    public static void startAudioVideoCall(Context context, String account, int callType, String extraInfo, String remark) {
        // The display name comes from UserInfoHelper for the account; extraInfo and remark are
        // forwarded unchanged.
        AVChatKit.outgoingCall(context, account, UserInfoHelper.getUserDisplayName(account), callType, 1,extraInfo,remark);
    }
}
