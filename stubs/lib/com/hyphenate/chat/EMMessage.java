// Stand-in for Hyphenate SDK (com.hyphenate.chat.EMMessage): a chat message: sender, receiver, direction,
// body and extension attributes (what EaseUI rows and presenters read).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum Type {
        /**
         * Only TXT exists here; the SDK's Type also has IMAGE, VOICE, VIDEO, LOCATION, FILE and
         * CMD.
         */
        TXT
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private final Direct direct;
    private String from;
    private String to;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();
    private EMCallBack messageStatusCallBack;

    EMMessage(Direct direct) {
        this.direct = direct;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage m = new EMMessage(Direct.RECEIVE);
        m.to = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage m = new EMMessage(Direct.SEND);
        m.from = EMClient.getInstance().getCurrentUser();
        m.body = new EMTextMessageBody(content);
        m.to = username;
        return m;
    }

    public Direct direct() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /** The peer of a one-to-one chat. */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void setAttribute(String attribute, boolean value) {
        attributes.put(attribute, value);
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        Object v = attributes.get(attribute);
        return v == null ? defaultValue : String.valueOf(v);
    }

    public boolean getBooleanAttribute(String attribute, boolean defaultValue) {
        Object v = attributes.get(attribute);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        return v == null ? defaultValue : Boolean.parseBoolean(String.valueOf(v));
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallBack = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallBack;
    }
}
