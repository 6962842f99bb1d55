// Stand-in for EaseUI 3.x (com.hyphenate.easeui.widget.chatrow.EaseChatRow): the view of one chat message in the
// message list. A row inflates its own layout into itself (onInflateView), finds its views (onFindViewById), fills
// them from the message (onSetUpView, on setUpView).
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {

    protected LayoutInflater inflater;
    protected EMMessage message;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.message = message;
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflateView();
        onFindViewById();
    }

    /** Binds the row to message and fills its views. */
    public void setUpView(EMMessage message) {
        this.message = message;
        onSetUpView();
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    /** Overridden by the app's rows; nothing here changes a shown message, so it is not called. */
    protected abstract void onViewUpdate(EMMessage msg);

    protected abstract void onSetUpView();
}
