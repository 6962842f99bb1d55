// Stand-in for Hyphenate SDK (com.hyphenate.EMCallStateChangeListener): call state changes.
package com.hyphenate;

public interface EMCallStateChangeListener {

    enum CallState {
        IDLE, CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED
    }

    enum CallError {
        ERROR_NONE, ERROR_NORESPONSE, REJECTED, ERROR_UNAVAILABLE
    }

    void onCallStateChanged(CallState callState, CallError error);
}
