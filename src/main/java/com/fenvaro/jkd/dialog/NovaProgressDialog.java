/*
 * Wraps a platform Dialog that shows a single text view from the dialog_progress layout, and
 * displays it as soon as the object is built. It starts non-cancelable. The back key still cancels
 * it through a key listener, and every cancel of the dialog is routed to cancel(), which dismisses
 * it and clears mDialog. After that, show() and setCancelable() do nothing.
 */
package com.fenvaro.jkd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.jkd.R;

public class NovaProgressDialog {
    /**
     * Becomes null once cancel() has run; the members that check for null then do nothing.
     */
    private Dialog mDialog;
    private TextView mTextView;

    public NovaProgressDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        mTextView = (TextView) view.findViewById(R.id.textview);
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(view);
        // Starts non-cancelable, so the dialog's own back and outside-touch handling won't close
        // it unless a caller passes true later.
        setCancelable(false);
        // Any cancel, including the back-key one below and cancelImmediately(), ends up in
        // cancel(), so the dialog is dismissed and the field cleared.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancel();
            }
        });
        // Shown inside the constructor, so building the object already displays it; show() only
        // matters after it has been hidden.
        mDialog.show();
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Calls cancel() on the dialog directly, so the back key closes it even while
                // non-cancelable; returning false still lets the dialog's normal key handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mDialog.cancel();
                }
                return false;
            }
        });
    }

    public void setCancelable(boolean cancelable) {

        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setTextBuilder(SpannableStringBuilder spannableStringBuilder) {
        mTextView.setText(spannableStringBuilder);
    }

    public void setText(int resId) {
        mTextView.setText(resId);
    }

    /**
     * Does nothing after cancel() has cleared the dialog, or while it is already showing.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Uses Dialog.cancel(), so the cancel listener fires and cancel() also runs, leaving mDialog
     * null.
     */
    public void cancelImmediately() {
        mDialog.cancel();
    }

    /**
     * dismiss() does not fire the cancel listener, so this does not call itself again; a second
     * call finds null and does nothing.
     */
    public void cancel() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

}
