/*
 * Draws a recalled message as a single line of text. Sent messages read "you recalled a message";
 * for received ones the line starts with the sender's saved nickname. onViewUpdate reruns
 * onSetUpView, so updates use the same code.
 */
package com.fenvaro.jkd.chatui.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.chatui.ChatHelper;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 撤回消息的聊天行：居中的一行灰字“××撤回了一条消息”。
 */
public class EaseChatRowRecall extends EaseChatRow {

    private TextView contentView;

    public EaseChatRowRecall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.row_recall_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_recall_content);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        onSetUpView();
    }

    @Override
    protected void onSetUpView() {
        String text;
        // The sender id from getFrom is looked up in ChatHelper, so a sender with no saved name is
        // shown by the raw id.
        if (message.direct() == EMMessage.Direct.SEND) {
            text = "你撤回了一条消息";
        } else {
            // 对方的名字用 ChatHelper 里保存的昵称
            text = ChatHelper.getInstance().getUserNick(message.getFrom()) + "撤回了一条消息";
        }
        contentView.setText(text);
    }
}
