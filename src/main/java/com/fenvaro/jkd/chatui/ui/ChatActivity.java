package com.fenvaro.jkd.chatui.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.chatui.ChatHelper;

/**
 * 与医生的单聊（环信）：标题显示医生名字，列出会话里的消息，发送文字消息。
 * extras："userId" 对方环信 id（医生 id），"userName" 医生名字，"ext" 问诊人名字（随消息发出）。
 */
public class ChatActivity extends BaseNoveActivity {

    private String userId;
    private String userName;
    private String ext;
    private EMConversation conversation;
    private RecyclerView rvChatList;
    private EditText etInput;
    private BaseQuickAdapter<EMMessage, BaseViewHolder> adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        ext = getIntent().getStringExtra("ext");
        if (TextUtils.isEmpty(userName)) {
            userName = ChatHelper.getInstance().getUserNick(userId);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(userName);
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etInput = findViewById(R.id.et_chat_input);
        rvChatList = findViewById(R.id.rv_chat_list);
        rvChatList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<EMMessage, BaseViewHolder>(R.layout.item_chat_text, null) {
            @Override
            protected void convert(BaseViewHolder helper, EMMessage item) {
                boolean send = item.direct() == EMMessage.Direct.SEND;
                ((LinearLayout) helper.getView(R.id.ll_chat_row)).setGravity(send ? Gravity.END : Gravity.START);
                helper.setText(R.id.tv_chat_from, send ? "我" : userName);
                helper.setText(R.id.tv_chat_content, item.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) item.getBody()).getMessage() : "[暂不支持的消息]");
                helper.getView(R.id.tv_chat_content).setBackgroundColor(send ? Color.parseColor("#C8EFE5") : Color.WHITE);
            }
        };
        rvChatList.setAdapter(adapter);
        findViewById(R.id.tv_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
    }

    @Override
    protected void initData() {
        conversation = EMClient.getInstance().chatManager().getConversation(userId, EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        refresh();
    }

    private void sendText() {
        String content = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, userId);
        if (!TextUtils.isEmpty(ext)) {
            message.setAttribute("ext", ext);
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                refresh();
            }

            @Override
            public void onError(int code, String error) {
                refresh();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        etInput.setText("");
        refresh();
    }

    private void refresh() {
        if (isFinishing()) {
            return;
        }
        adapter.setNewData(conversation.getAllMessages());
        if (adapter.getItemCount() > 0) {
            rvChatList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
