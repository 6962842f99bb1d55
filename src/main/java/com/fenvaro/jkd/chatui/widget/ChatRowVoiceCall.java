/*
 * Draws a call-record message as a chat row: the bubble sits on the right for sent messages and on
 * the left for received ones, and its text is the message's text body. onViewUpdate simply reruns
 * onSetUpView, so the first setup and later updates share the same code.
 */
package com.fenvaro.jkd.chatui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaro.jkd.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 语音/视频通话记录的聊天行：电话图标加通话记录文字（如“通话时长 00:30”“已取消”），
 * 自己发出的靠右，收到的靠左。
 */
public class ChatRowVoiceCall extends EaseChatRow {

    private LinearLayout bubble;
    private TextView contentView;

    public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.row_voice_call, this);
    }

    @Override
    protected void onFindViewById() {
        bubble = (LinearLayout) findViewById(R.id.ll_call_bubble);
        contentView = (TextView) findViewById(R.id.tv_call_content);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        onSetUpView();
    }

    @Override
    protected void onSetUpView() {
        LayoutParams params = (LayoutParams) bubble.getLayoutParams();
        // The params are changed in place and then reassigned so the layout picks up the new
        // gravity.
        params.gravity = message.direct() == EMMessage.Direct.SEND ? Gravity.RIGHT : Gravity.LEFT;
        bubble.setLayoutParams(params);
        String text = "";
        // A body that is not text leaves the row showing empty text.
        if (message.getBody() instanceof EMTextMessageBody) {
            text = ((EMTextMessageBody) message.getBody()).getMessage();
        }
        contentView.setText(text);
    }
}
