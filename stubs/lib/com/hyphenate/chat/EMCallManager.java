// Stand-in for Hyphenate SDK (com.hyphenate.chat.EMCallManager): one-to-one calls. No media here: a call made
// while connected goes to CONNECTING, after 1 s to CONNECTED (ringing at the peer), and the peer (the doctor's app,
// an outside party) answers 2 s later (ACCEPTED) until endCall(); without a connection it fails.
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
    private int calls;

    EMCallManager() {
    }

    public void makeVideoCall(String username) throws HyphenateException {
        makeCall(username);
    }

    private void makeCall(String username) throws HyphenateException {
        if (!EMClient.getInstance().isConnected()) {
            throw new HyphenateException("service not ready: not logged in");
        }
        if (state != EMCallStateChangeListener.CallState.IDLE) {
            throw new HyphenateException("a call is in progress");
        }
        final int call = ++calls;
        // The peer's answer is timed, not awaited: CONNECTED after 1000 ms and ACCEPTED at 3000
        // ms, each only if the same call is still current.
        setState(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
        advance(call, EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallState.CONNECTED, 1000);
        advance(call, EMCallStateChangeListener.CallState.CONNECTED, EMCallStateChangeListener.CallState.ACCEPTED, 3000);
    }

    /** After delayMs, moves the same call on from one state to the next (unless it was ended meanwhile). */
    private void advance(final int call, final EMCallStateChangeListener.CallState from,
                         final EMCallStateChangeListener.CallState to, long delayMs) {
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (call == calls && state == from) {
                    setState(to, EMCallStateChangeListener.CallError.ERROR_NONE);
                }
            }
        }, delayMs);
    }

    public void endCall() {
        // With no call this just returns, unlike the SDK's endCall, which throws
        // EMNoActiveCallException.
        if (state == EMCallStateChangeListener.CallState.IDLE) {
            return;
        }
        setState(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        state = EMCallStateChangeListener.CallState.IDLE;
    }

    public EMCallStateChangeListener.CallState getCallState() {
        return state;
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
