// Stand-in for NetEase AVChatKit (com.netease.nim.avchatkit.AVChatKit), in the project's 7-argument form: starts the
// outgoing-call screen (activity.AVChatActivity, to be declared in the manifest). No media: the call is not connected.
package com.netease.nim.avchatkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.avchatkit.activity.AVChatActivity;

public class AVChatKit {

    /**
     * @param callType 1 = audio, 2 = video
     * @param source   where the call was started from (not used here, as extraInfo and remark)
     */
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source,
                                    String extraInfo, String remark) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(AVChatActivity.KEY_ACCOUNT, account);
        intent.putExtra(AVChatActivity.KEY_DISPLAY_NAME, displayName);
        intent.putExtra(AVChatActivity.KEY_CALL_TYPE, callType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
