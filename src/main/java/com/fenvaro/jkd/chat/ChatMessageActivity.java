/*
 * Acts as a landing screen for tapped IM notifications. initData reads the launch intent. If the
 * intent holds the NIM notify-content extra, the activity opens a P2P chat for the first message's
 * session and finishes itself. Otherwise it stays on activity_chat_message. The static start
 * relaunches this activity with clear-top and single-top flags and merges in any extras.
 */
package com.fenvaro.jkd.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;

import java.util.ArrayList;

public class ChatMessageActivity extends BaseNoveActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chat_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        getMessage();
    }

    private void getMessage() {
        Intent intent = getIntent();
        // Guards against a missing launch intent before any extra is read.
        if (intent == null) {
            return;
        }

        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            parseNotifyIntent(intent);
            return;
        }
    }

    private void parseNotifyIntent(Intent intent) {
        // The extra must hold a serialized ArrayList of IMMessage with at least one element; only
        // the first message's session ID is used.
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        IMMessage message = messages.get(0);
        message.getSessionId();
        NimUIKit.startP2PSession(this, messages.get(0).getSessionId());
        // Finishing right after opening the session keeps this activity out of the back stack.
        finish();
        Log.e("xiaoxin", "parseNotifyIntent: " + message.getSessionId());
    }

    private void showMainActivity() {
        showMainActivity(null);
    }


    /**
     * Relaunches through start and closes the current instance, so only the relaunched copy
     * remains.
     */
    private void showMainActivity(Intent extras) {
        start(this, extras);
        finish();
    }

    public static void start(Context context, Intent extras) {
        final Intent intent = new Intent();
        intent.setClass(context, ChatMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
