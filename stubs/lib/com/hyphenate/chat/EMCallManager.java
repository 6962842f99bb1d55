// Stand-in for Hyphenate SDK (com.hyphenate.chat.EMCallManager): one-to-one calls. No media here: a call made
// while connected goes to CONNECTING (ringing) and stays there until endCall(); without a connection it fails.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallStateChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMCallManager {

    private final List<EMCallStateChangeListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private EMCallStateChangeListener.CallState state = EMCallStateChangeListener.CallState.IDLE;
    private String peer;

    EMCallManager() {
    }

    public void makeVideoCall(String username) throws HyphenateException {
        makeCall(username);
    }

    public void makeVoiceCall(String username) throws HyphenateException {
        makeCall(username);
    }

    private void makeCall(String username) throws HyphenateException {
        if (!EMClient.getInstance().isConnected()) {
            throw new HyphenateException(2, "service not ready: not logged in");
        }
        if (state != EMCallStateChangeListener.CallState.IDLE) {
            throw new HyphenateException(803, "a call is in progress");
        }
        peer = username;
        setState(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public void endCall() {
        if (state == EMCallStateChangeListener.CallState.IDLE) {
            return;
        }
        peer = null;
        setState(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        state = EMCallStateChangeListener.CallState.IDLE;
    }

    public EMCallStateChangeListener.CallState getCallState() {
        return state;
    }

    public String getCallPeer() {
        return peer;
    }

    public synchronized void addCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    private void setState(final EMCallStateChangeListener.CallState newState, final EMCallStateChangeListener.CallError error) {
        state = newState;
        final List<EMCallStateChangeListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (EMCallStateChangeListener l : copy) {
                    l.onCallStateChanged(newState, error);
                }
            }
        });
    }
}
