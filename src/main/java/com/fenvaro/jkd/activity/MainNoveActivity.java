/*
 * Hosts the main fragment and, in initData, signs in to both chat services and then checks the
 * launching intent for a quit request. onNewIntent repeats that check when the activity is brought
 * back to the top by a later intent.
 */
package com.fenvaro.jkd.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.login.NewLoginActivity;
import com.fenvaro.jkd.activity.main.BaseMainActivity;
import com.fenvaro.jkd.chat.StartChatP2P;
import com.fenvaro.jkd.fragment.main.MainFragment;
import com.fenvaro.jkd.utils.LUtils;
import com.fenvaro.jkd.utils.LogUtils;
import com.fenvaro.jkd.utils.PrefUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 主界面：装载 MainFragment（底部五个标签），并登录云信和环信。
 * AVChatActivity.logout 以 CLEAR_TOP|SINGLE_TOP 带 "APP_QUIT"=true 回到这里时，注销并回到登录页。
 */
public class MainNoveActivity extends BaseMainActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main_nove;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // After recreation, MainFragment is already present, and loading it again would stack a
        // second copy.
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }
    }

    @Override
    protected void initData() {
        // 登录云信和环信：登录页的登录与启动时的自动登录都经过这里
        StartChatP2P.doLogin(this);
        // Signs in under the stored "loginId". A failure is only logged, so the screen carries on
        // without this chat login.
        EMClient.getInstance().login(PrefUtils.getString(this, "loginId", ""), LUtils.getMd5Value("<IM_PASSWORD>"), new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                LogUtils.e("环信登录失败: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        checkQuit(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that first
        // created the activity.
        setIntent(intent);
        checkQuit(intent);
    }

    private void checkQuit(Intent intent) {
        // A missing extra reads as false, so ordinary launches pass through untouched.
        if (intent != null && intent.getBooleanExtra("APP_QUIT", false)) {
            // 注销：清掉保存的密码和令牌，下次启动不再自动登录
            PrefUtils.putString(this, "pwd", "");
            PrefUtils.putString(this, "token", "");
            startActivity(new Intent(this, NewLoginActivity.class));
            finish();
        }
    }
}
