// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg.MessageBuilder): makes a text message to send to a
// session.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    /**
     * The session type is ignored in this stub; the NIM SDK's message keeps it and returns it from
     * getSessionType.
     */
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new TextMessage(sessionId, text);
    }

    private static final class TextMessage implements IMMessage {
        private final String sessionId;
        private final String content;

        TextMessage(String sessionId, String content) {
            this.sessionId = sessionId;
            this.content = content;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public String getContent() {
            return content;
        }
    }
}
