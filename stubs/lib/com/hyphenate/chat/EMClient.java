// Stand-in for Hyphenate SDK (com.hyphenate.chat.EMClient): the IM client: login and connection state, the chat
// manager (local message store) and the call manager. The Hyphenate cloud is an outside service not reachable here:
// login is answered locally on the main thread: an empty user name or password fails (code 202), anything else
// logs in and connects.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final EMChatManager chatManager = new EMChatManager();
    private final EMCallManager callManager = new EMCallManager();
    private volatile String currentUser;
    private volatile boolean connected;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    if (callback != null) {
                        callback.onError(202, "invalid user name or password");
                    }
                    return;
                }
                currentUser = username;
                connected = true;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void logout(boolean unbindToken) {
        callManager.endCall();
        currentUser = null;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}
