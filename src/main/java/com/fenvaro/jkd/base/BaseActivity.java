/*
 * Base for activities that inflate a layout, bind views with ButterKnife, tint the status bar with
 * colorPrimary and hide the action bar. It then calls the subclass hooks initUtils, initView and
 * initListener in that order. Network progress reaches subclasses through baseHandler: a message
 * whose what is one of four codes goes to the matching onHttp* hook, and arg1 carries a request id
 * chosen by the sender. It also provides a reused toast, soft keyboard helpers and a way to
 * dismiss several dialogs at once.
 */
package com.fenvaro.jkd.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fenvaro.jkd.R;

import javax.net.ssl.SSLContext;

public abstract class BaseActivity extends MPermissionsActivity {
    //所有基类的context
    public Context mContext;

    //结构的时候控制器的初始化
    protected abstract void initUtils();
    //获取当前BaseActivity子类布局文件资源id
    protected abstract int getContentViewResourceId();
    protected abstract void initView();
    protected abstract void initListener();

    /**
     * These are the message codes that baseHandler reads; a what outside 1 to 4 gets only the
     * default Handler handling.
     */
    private static final int MSG_CODE_SUCCESS = 1;
    private static final int MSG_CODE_FAILURE = 2;
    private static final int MSG_CODE_START = 3;
    private static final int MSG_CODE_STOP = 4;

    /**
     * handler处理分发
     */
    protected final Handler baseHandler = new Handler() {
        // super runs first, so a message callback or handleMessage still runs before the message
        // is routed by what. The handler is built on the thread that creates the activity,
        // normally the main thread, so the hooks run on the UI thread.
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

    /**
     * All four hooks do nothing by default, so a subclass overrides only the ones it needs.
     */
    protected void onHttpFailure(int what) {

    }

    protected void onHttpSuccess(int what, String result) {

    }

    protected void onHttpStop(int what) {

    }

    protected void onHttpStart(int what) {

    }

    /**
     * One toast is shared by both alertToast overloads and is created on first use.
     */
    private Toast toast = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //1 内容布局
        setContentView(getContentViewResourceId());
        // mContext must be set before the status-bar code below, because both status-bar methods
        // read colours through it.
        mContext = this;
        //2 初始化黄油刀
        ButterKnife.bind(this);
        //3 设置状态栏颜色
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setStatusBarColor5Up(this,R.color.colorPrimary);
            } else {
                setStatusBarColor5Low(this,R.color.colorPrimary);
            }
        }
        if (getSupportActionBar() != null) {
            //隐藏标题栏
            getSupportActionBar().hide();
        }
        //让别人有机会来重写的方式进行初始化
        initUtils();
        // initView and initListener run after initUtils and after the layout is bound, so they can
        // use both.
        initView();
        initListener();
    }
    public void alertToast(String msg) {
        // Because one Toast is reused, a second call while it is visible replaces its text instead
        // of queueing another toast.
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
    public void alertToast(int resId){
        if (toast == null) {
            toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(getResources().getString(resId));
        }
        toast.show();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 关闭软键盘
     */
    protected void closeImg() {
        try {
            // Any exception, for example when no view has focus and getCurrentFocus returns null,
            // is swallowed and the call does nothing.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * 打开软键盘
     */
    protected void openImg() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInputFromWindow flips the keyboard state, so calling this while the
            // keyboard is already open closes it.
            imm.toggleSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }
    //关闭所有传入Dialog
    protected final void dismissAllDialog(Dialog... dialogs) {
        // Every element must be non-null. Only dialogs that are showing are dismissed, and a call
        // with no dialogs does nothing.
        for (int i = 0; i < dialogs.length; i++) {
            if (dialogs[i].isShowing())
                dialogs[i].dismiss();
        }
    }

    /**
     * 4.4 至 5.0 以下设置状态栏颜色
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    void setStatusBarColor5Low(Activity activity,int colorResources) {
        // Makes the status bar translucent, pushes the first content child down by the bar height,
        // then colours a bar-sized view at index 0, creating one if none is there. Example: with a
        // 72 px bar and a child whose top margin is 0, the margin becomes 72 and a new 72 px
        // coloured view is inserted above the child.
        Window window = activity.getWindow();
        ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        //添加透明
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int statusHeight = getStatusBarHeight(activity);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            // The cast assumes the child uses FrameLayout parameters. The margin is added only
            // while it is smaller than the bar height and the child is not itself bar-sized, so a
            // repeated call does not shift the child again.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mChildView.getLayoutParams();
            if (lp != null && lp.topMargin < statusHeight && lp.height != statusHeight) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
                lp.topMargin += statusHeight;
                mChildView.setLayoutParams(lp);
            }
        }
        View statusBarView = mContentView.getChildAt(0);
        // A child at index 0 that is exactly as tall as the bar is treated as a bar view added
        // earlier and is only recoloured.
        if (statusBarView != null && statusBarView.getLayoutParams() != null && statusBarView.getLayoutParams().height == statusHeight) {
            //设置已创建状态栏view背景状态栏
            statusBarView.setBackgroundColor(mContext.getResources().getColor(colorResources));
            return;
        }
        //通过代码创建一个状态栏view
        statusBarView = new View(activity);
        //创建新的布局大小
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        //设置背景颜色
        statusBarView.setBackgroundColor(mContext.getResources().getColor(colorResources));
        //添加view到布局中
        mContentView.addView(statusBarView, 0, lp);
    }

    /**
     * 5.0 及以上设置状态栏颜色
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor5Up(Activity activity,int colorResources) {
        // Here the system draws the bar itself. The translucent flag is cleared so the colour set
        // below shows. The first content child then stops fitting system windows, and
        // requestApplyInsets makes that change take effect.
        Window window = activity.getWindow();
        //取消透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //注意要清除 FLAG_TRANSLUCENT_STATUS
        window.setStatusBarColor(mContext.getResources().getColor(colorResources));
        //设置系统UI元素的可见性。
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        //获取根布局
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            //注意不是设置 ContentView 的 FitsSystemWindows, 而是设置 ContentView 的第一个子 View . 使其不为系统 View 预留空间.
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }


    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight(Activity activity) {
        // 获得状态栏高度
        Resources resources = activity.getResources();
        // Looks up the platform dimension status_bar_height by its resource id, then logs and
        // returns its size in pixels.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Status height:" + statusHeight);
        return statusHeight;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private static SSLContext mSSLContext;

}
