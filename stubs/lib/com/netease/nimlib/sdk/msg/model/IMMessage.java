// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg.model.IMMessage): an IM message (Serializable: the
// SDK's notifications carry a list of them in the intent extra "com.netease.nim.EXTRA.NOTIFY_CONTENT").
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public interface IMMessage extends Serializable {

    /** The peer's account of a one-to-one chat. */
    String getSessionId();

    String getContent();
}
