/*
 * Supplies the chat list with voice-call rows by overriding the presenter's row factory, so every
 * message handed to it is drawn as a ChatRowVoiceCall.
 */
package com.fenvaro.jkd.chatui.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class EaseChatVoiceCallPresenter extends EaseChatRowPresenter{

    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowVoiceCall(context, message,position,adapter);

    }

}
