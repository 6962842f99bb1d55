package com.fenvaro.jkd.retrofit;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.fenvaro.jkd.dialog.NovaProgressDialog;

/**
 * 进度框的显示与关闭：what 1 显示（obj 为文字，"" 用布局默认文字），what 2 关闭。
 * Runs on the main looper, since onSubscribe/onComplete may come on other threads.
 * NovaProgressDialog reports no cancel, so a back-key cancel closes the dialog without calling
 * the ProgressCancelListener (MyProgressSubscriber's is empty anyway).
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private final Context context;
    private final boolean cancelable;
    private NovaProgressDialog pd;

    public ProgressDialogHandler(Context context, ProgressCancelListener cancelListener, boolean cancelable) {
        super(Looper.getMainLooper());
        this.context = context;
        this.cancelable = cancelable;
    }

    private void initProgressDialog(String text) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (pd == null) {
            pd = new NovaProgressDialog(context);
            pd.setCancelable(cancelable);
        } else {
            pd.show();
        }
        if (!TextUtils.isEmpty(text)) {
            pd.setText(text);
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog((String) msg.obj);
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
