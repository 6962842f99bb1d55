// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg.MessageBuilder): makes a text message to send to a
// session, from the account logged in.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.UUID;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new TextMessage(UUID.randomUUID().toString(), sessionId, NIMClient.getCurrentAccount(), text,
                System.currentTimeMillis(), MsgDirectionEnum.Out);
    }

    private static final class TextMessage implements IMMessage {
        private final String uuid;
        private final String sessionId;
        private final String fromAccount;
        private final String content;
        private final long time;
        private final MsgDirectionEnum direct;

        TextMessage(String uuid, String sessionId, String fromAccount, String content, long time, MsgDirectionEnum direct) {
            this.uuid = uuid;
            this.sessionId = sessionId;
            this.fromAccount = fromAccount;
            this.content = content;
            this.time = time;
            this.direct = direct;
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return direct;
        }
    }
}
