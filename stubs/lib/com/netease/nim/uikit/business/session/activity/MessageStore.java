// Stand-in for NetEase NIM UIKit: the local message store of the chat screen, one conversation per peer account,
// kept in memory for the life of the process (a chat reopened shows what was sent before).
package com.netease.nim.uikit.business.session.activity;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MessageStore {

    private static final Map<String, List<IMMessage>> SESSIONS = new HashMap<>();

    private MessageStore() {
    }

    static synchronized List<IMMessage> messages(String sessionId) {
        List<IMMessage> list = SESSIONS.get(sessionId);
        return list == null ? new ArrayList<IMMessage>() : new ArrayList<>(list);
    }

    static synchronized void add(IMMessage message) {
        List<IMMessage> list = SESSIONS.get(message.getSessionId());
        if (list == null) {
            list = new ArrayList<>();
            SESSIONS.put(message.getSessionId(), list);
        }
        list.add(message);
    }
}
