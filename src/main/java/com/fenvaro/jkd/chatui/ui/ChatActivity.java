/*
 * Shows a one-to-one Hyphenate conversation and sends text messages into it. initView resolves the
 * partner's name and builds a ListView adapter over the messages list. initData opens the
 * conversation and marks it read, and refresh copies every message from the conversation into that
 * list and scrolls to the last one. Text rows are inflated here, while rows flagged as recalled or
 * as call records are built by presenter objects kept in each row's tag. sendText attaches the
 * "ext" extra to outgoing messages and refreshes again when sending succeeds or fails.
 */
package com.fenvaro.jkd.chatui.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.chatui.ChatHelper;
import com.fenvaro.jkd.chatui.widget.EaseChatRecallPresenter;
import com.fenvaro.jkd.chatui.widget.EaseChatVoiceCallPresenter;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 与医生的单聊（环信）：标题显示医生名字，列出会话里的消息，发送文字消息。
 * 撤回的消息（"message_recall"）和通话记录（"is_voice_call"/"is_video_call"）由各自的 presenter 画行。
 * extras："userId" 对方环信 id（医生 id），"userName" 医生名字，"ext" 问诊人名字（随消息发出）。
 */
public class ChatActivity extends BaseNoveActivity {

    private String userId;
    private String userName;
    private String ext;
    private EMConversation conversation;
    private ListView lvChatList;
    private EditText etInput;
    /**
     * Snapshot of the conversation's messages that the adapter reads; refresh replaces its
     * contents wholesale rather than appending.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        ext = getIntent().getStringExtra("ext");
        // When the caller passed no name, the nickname saved through ChatHelper is used, which
        // itself falls back to the raw id.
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
        lvChatList = findViewById(R.id.lv_chat_list);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                // Three types (text 0, recall 1, call record 2) make the ListView recycle rows
                // only between messages of the same type, which is what lets getView cast a reused
                // row's tag to a presenter.
                return 3;
            }

            @Override
            public int getItemViewType(int position) {
                EMMessage item = messages.get(position);
                // The recall flag is checked first, so a message carrying both a recall flag and a
                // call flag is drawn as a recall.
                if (item.getBooleanAttribute("message_recall", false)) {
                    return 1;
                }
                return item.getBooleanAttribute("is_voice_call", false) || item.getBooleanAttribute("is_video_call", false) ? 2 : 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                EMMessage item = messages.get(position);
                int type = getItemViewType(position);
                if (type == 0) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_chat_text, parent, false);
                    }
                    boolean send = item.direct() == EMMessage.Direct.SEND;
                    ((LinearLayout) convertView.findViewById(R.id.ll_chat_row)).setGravity(send ? Gravity.END : Gravity.START);
                    ((TextView) convertView.findViewById(R.id.tv_chat_from)).setText(send ? "我" : userName);
                    TextView content = convertView.findViewById(R.id.tv_chat_content);
                    // Only text bodies are shown; any other body type gets a placeholder.
                    content.setText(item.getBody() instanceof EMTextMessageBody
                            ? ((EMTextMessageBody) item.getBody()).getMessage() : "[暂不支持的消息]");
                    content.setBackgroundColor(send ? Color.parseColor("#C8EFE5") : Color.WHITE);
                    return convertView;
                }
                // 撤回、通话记录：presenter 建行，随行保存以便复用
                EaseChatRowPresenter presenter;
                if (convertView == null) {
                    // Type 1 gets the recall presenter and type 2 the voice-call presenter;
                    // because recycling follows the view type, a reused row already holds the
                    // matching one.
                    presenter = type == 1 ? new EaseChatRecallPresenter() : new EaseChatVoiceCallPresenter();
                    convertView = presenter.createChatRow(ChatActivity.this, item, position, this);
                    convertView.setTag(presenter);
                } else {
                    presenter = (EaseChatRowPresenter) convertView.getTag();
                }
                // setup runs on every call because a recycled row still shows the message it was
                // first built for.
                presenter.setup(item, position);
                return convertView;
            }
        };
        lvChatList.setAdapter(adapter);
        findViewById(R.id.tv_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
    }

    @Override
    protected void initData() {
        // The true argument asks the SDK to create the conversation when none exists yet. refresh
        // and sendText both read this field, so initData must run before either of them.
        conversation = EMClient.getInstance().chatManager().getConversation(userId, EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        refresh();
    }

    private void sendText() {
        // The text is trimmed, so input made only of whitespace sends nothing.
        String content = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, userId);
        // When no "ext" extra was passed, the message goes out without that attribute.
        if (!TextUtils.isEmpty(ext)) {
            message.setAttribute("ext", ext);
        }
        // Both success and failure rebuild the list so the message is redrawn in its final state;
        // progress is ignored.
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
        // This refresh shows the new message right away without waiting for the status callback.
        refresh();
    }

    private void refresh() {
        // Skips work once the activity is finishing, since the send callbacks can also reach this
        // method.
        if (isFinishing()) {
            return;
        }
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        // Scrolls to the newest message; an empty list is skipped because size() - 1 would be -1.
        if (!messages.isEmpty()) {
            lvChatList.setSelection(messages.size() - 1);
        }
    }
}
