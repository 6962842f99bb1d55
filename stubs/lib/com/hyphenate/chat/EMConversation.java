// Stand-in for Hyphenate SDK (com.hyphenate.chat.EMConversation): the messages exchanged with one peer,
// oldest first.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat
    }

    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation() {
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Nothing here counts unread messages. */
    public void markAllMessagesAsRead() {
    }

    public synchronized void insertMessage(EMMessage message) {
        messages.add(message);
    }
}
