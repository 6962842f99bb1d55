// Stand-in for Hyphenate SDK (com.hyphenate.chat.EMChatManager): sends messages and keeps the conversations. The
// Hyphenate cloud is an outside service: a sent message is stored locally in its peer's conversation (in memory,
// for the life of the process, so a chat reopened shows it) and its callback told of success on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    EMChatManager() {
    }

    public void sendMessage(final EMMessage message) {
        getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true).insertMessage(message);
        main.post(new Runnable() {
            @Override
            public void run() {
                EMCallBack cb = message.getMessageStatusCallback();
                if (cb != null) {
                    cb.onSuccess();
                }
            }
        });
    }

    /** Stores a message locally without sending it (a call record, a recall notice). */
    public void saveMessage(EMMessage message) {
        getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true).insertMessage(message);
    }

    /** The conversation with username, or null when there is none yet. */
    public EMConversation getConversation(String username) {
        return getConversation(username, EMConversation.EMConversationType.Chat, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation c = conversations.get(id);
        if (c == null && createIfNotExists) {
            c = new EMConversation();
            conversations.put(id, c);
        }
        return c;
    }
}
