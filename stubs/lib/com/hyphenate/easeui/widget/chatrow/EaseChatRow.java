// Stand-in for EaseUI 3.x (com.hyphenate.easeui.widget.chatrow.EaseChatRow): the view of one chat message in the
// message list. A row inflates its own layout into itself (onInflateView), finds its views (onFindViewById), fills
// them from the message (onSetUpView, on setUpView) and refreshes when the message changes (onViewUpdate).
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflateView();
        onFindViewById();
    }

    /** Binds the row to message (at position in the list) and fills its views. */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        onSetUpView();
    }

    /** The message changed (status, attributes): refresh the row. */
    public void updateView(EMMessage msg) {
        onViewUpdate(msg);
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onViewUpdate(EMMessage msg);

    protected abstract void onSetUpView();
}
