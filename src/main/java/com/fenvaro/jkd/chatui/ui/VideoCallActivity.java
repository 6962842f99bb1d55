/*
 * Runs a one-to-one Hyphenate video call screen. initData registers callStateListener and either
 * places an outgoing call or, for an incoming one, only shows the invitation text. The listener
 * updates the status text and starts the chronometer on acceptance. On disconnect it saves a
 * call-record message into the chat and finishes the screen one second later. hangup, the back key
 * and onDestroy each end a live call, and onDestroy also removes the listener added in initData.
 */
package com.fenvaro.jkd.chatui.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.chatui.ChatHelper;
import com.fenvaro.jkd.chatui.widget.MyChronometer;
import com.fenvaro.jkd.utils.ToastUtils;

/**
 * 一对一视频通话（环信）：显示对方名字和通话状态，接通后计时，挂断；结束时把通话记录存进会话。
 * extras："username" 对方环信 id，"isComingCall" 是否来电（false 为呼出），"userName" 对方名字。
 */
public class VideoCallActivity extends BaseNoveActivity {

    private TextView tvCallState;
    private MyChronometer chronometer;
    /**
     * Set only on ACCEPTED; on disconnect it decides whether the record shows a duration or an
     * outcome.
     */
    private boolean accepted;

    private final EMCallStateChangeListener callStateListener = new EMCallStateChangeListener() {
        @Override
        public void onCallStateChanged(CallState callState, CallError error) {
            switch (callState) {
                case CONNECTING:
                    tvCallState.setText("正在连接对方...");
                    break;
                case CONNECTED:
                    tvCallState.setText("已连接，等待对方接听...");
                    break;
                case ACCEPTED:
                    accepted = true;
                    tvCallState.setText("通话中");
                    // Setting the base to the current elapsed time makes the chronometer count
                    // from 00:00 at the moment of acceptance.
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.setVisibility(View.VISIBLE);
                    chronometer.start();
                    break;
                case DISCONNECTED:
                    chronometer.stop();
                    // When the call was never accepted, the status text chosen here also becomes
                    // the record text. Examples: an accepted call with the chronometer at 00:30
                    // records 通话时长 00:30; ERROR_NONE before acceptance records 已取消; a rejection
                    // records 对方拒绝接听.
                    if (error == CallError.REJECTED) {
                        tvCallState.setText("对方拒绝接听");
                    } else if (error == CallError.ERROR_NORESPONSE) {
                        tvCallState.setText("对方无响应");
                    } else if (error == CallError.ERROR_UNAVAILABLE) {
                        tvCallState.setText("对方不在线");
                    } else {
                        tvCallState.setText("通话已结束");
                    }
                    // 通话记录（聊天页用 ChatRowVoiceCall 画出）
                    saveCallRecord(accepted ? "通话时长 " + chronometer.getText()
                            : error == CallError.ERROR_NONE ? "已取消" : tvCallState.getText().toString());
                    // 稍停一下让用户看到结果
                    tvCallState.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_call;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // "username" is the partner's chat id, used to place the call, to address the record and
        // to look up the nickname; "userName" is only a display name.
        String username = getIntent().getStringExtra("username");
        String nick = getIntent().getStringExtra("userName");
        ((TextView) findViewById(R.id.tv_call_nick)).setText(TextUtils.isEmpty(nick) ? ChatHelper.getInstance().getUserNick(username) : nick);
        tvCallState = findViewById(R.id.tv_call_state);
        chronometer = findViewById(R.id.chronometer);
        findViewById(R.id.tv_call_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangup();
            }
        });
    }

    @Override
    protected void initData() {
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
        // An incoming call only shows the invitation; no call is placed here.
        if (getIntent().getBooleanExtra("isComingCall", false)) {
            tvCallState.setText("对方邀请您视频通话");
            return;
        }
        tvCallState.setText("正在呼叫...");
        try {
            EMClient.getInstance().callManager().makeVideoCall(getIntent().getStringExtra("username"));
        } catch (HyphenateException e) {
            // If placing the call throws, the error is shown as a toast and the screen closes
            // straight away.
            ToastUtils.showShort("呼叫失败：" + e.getMessage());
            finish();
        }
    }

    private void saveCallRecord(String text) {
        // The record is built as an outgoing text message addressed to the partner.
        EMMessage message = EMMessage.createTxtSendMessage(text, getIntent().getStringExtra("username"));
        // This flag is what makes ChatActivity give the message the call-record row type.
        message.setAttribute("is_video_call", true);
        // The record is stored in the local conversation through saveMessage, not sent through
        // sendMessage.
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    private void hangup() {
        // With no call in progress there is nothing to end, so the screen closes at once.
        // Otherwise the screen stays open until the DISCONNECTED branch finishes it.
        if (EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.IDLE) {
            finish();
        } else {
            tvCallState.setText("正在挂断...");
            EMClient.getInstance().callManager().endCall();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through hangup so it cannot leave an active call running behind the closed
        // screen.
        hangup();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before endCall, so a call ended here no longer reaches the
        // DISCONNECTED branch and no record is saved for it.
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        if (EMClient.getInstance().callManager().getCallState() != EMCallStateChangeListener.CallState.IDLE) {
            EMClient.getInstance().callManager().endCall();
        }
        chronometer.stop();
        super.onDestroy();
    }
}
