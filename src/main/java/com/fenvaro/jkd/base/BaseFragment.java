/*
 * Base for support fragments. The context is stored on attach and initUtils runs once in onCreate.
 * Each time the view is built, the layout is inflated, bound with ButterKnife and passed to
 * initView, and then initListener runs. baseHandler routes four message codes to the onHttp*
 * hooks, and the class adds toasts through the application context, a keyboard-closing helper and
 * a way to dismiss several dialogs at once.
 */
package com.fenvaro.jkd.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lidroid.xutils.HttpUtils;
import com.fenvaro.jkd.common.MyApplication;

public abstract class BaseFragment extends Fragment {
    //Fragment暂时依附的Context
    public Context mBaseContext;

    /**
     *
     * 获取当前BaseFragment子类布局文件资源ID
     *
     */
    protected abstract int getContentViewResourceId();

    protected HttpUtils httpUtils;
    /**
     *
     * 实例化Utils工具
     */
    protected abstract void initUtils();
    protected abstract void initView(View view);
    protected abstract void initListener();

    private static final int MSG_CODE_SUCCESS = 1;
    private static final int MSG_CODE_FAILURE = 2;
    private static final int MSG_CODE_START = 3;
    private static final int MSG_CODE_STOP = 4;

    /**
     * handler处理分发
     */
    protected final Handler baseHandler = new Handler() {
        // super runs first; then the what code picks the hook and arg1 is passed through as the
        // request id. A success message needs a non-null obj.
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_CODE_SUCCESS:
                    // 成功
                    onHttpSuccess(msg.arg1, msg.obj.toString());
                    break;
                case MSG_CODE_FAILURE:
                    onHttpFailure(msg.arg1);
                    break;
                case MSG_CODE_START:
                    onHttpStart(msg.arg1);
                    break;
                case MSG_CODE_STOP:
                    onHttpStop(msg.arg1);
                    break;
            }
        }

    };

    @Override
    public void onAttach(Context context) {
        // The context is stored before super.onAttach and is kept after detach, because nothing
        // here clears it.
        this.mBaseContext = context;
        super.onAttach(context);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUtils runs once for each fragment instance, before any view exists, so it cannot use
        // bound views.
        initUtils();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. This runs again whenever the view is recreated, so initView and
        // initListener can run more than once while initUtils does not.
        View view = inflater.inflate(getContentViewResourceId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initListener();
        return view;
    }
    //http success
    protected void onHttpSuccess(int what, String result) {

    }
    //http failure
    protected void onHttpFailure(int what) {

    }
    //http start
    protected void onHttpStart(int what) {

    }
    //http stop
    protected void onHttpStop(int what) {

    }
    public void alertToast(String msg){
        // Null or empty text is ignored, and so is a call on a fragment no longer attached to an
        // activity. Otherwise a new toast is made each call through the application context.
        if (msg == null || "".equals(msg)) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
    public void alertToast(int resId){
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 关闭软键盘
     */
    protected void closeImg() {
        try {
            // Does nothing, through the catch, when the fragment is detached or no view has focus.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /********
     *  @param dialogs 关闭多个dialog
     */
    protected final void dismissAllDialog(Dialog... dialogs){
        // Each element must be non-null, and only dialogs that are showing are dismissed.
        for (int i = 0; i < dialogs.length; i++) {
            if(dialogs[i].isShowing())
                dialogs[i].dismiss();
        }
    }
}
