/*
 * Keeps each chat partner's display name in the private SharedPreferences file "chat_user_info",
 * under the key "nick_" plus their chat user name. saveUserInfo writes the entry and getUserNick
 * reads it back, falling back to the id itself. The singleton holds no state of its own; all data
 * lives in the preferences file.
 */
package com.fenvaro.jkd.chatui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenvaro.jkd.common.MyApplication;

/**
 * 聊天（环信 EaseUI）帮助类，单例。保存聊天对象（医生）的昵称，
 * 以环信用户名（医生 id）为键，聊天页据此显示医生的名字而不是 id。
 */
public class ChatHelper {

    private static final String SP_NAME = "chat_user_info";
    private static final String KEY_NICK = "nick_";

    private static ChatHelper instance;

    private ChatHelper() {
    }

    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    private SharedPreferences getPrefs() {
        return MyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存聊天对象的信息。
     *
     * @param nickName  昵称（医生姓名）
     * @param avatarUrl 头像地址（调用者都传 ""，不保存）
     * @param userName  环信用户名（医生 id）
     */
    public void saveUserInfo(String nickName, String avatarUrl, String userName) {
        // An empty id would produce the bare key "nick_", so it is skipped.
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        getPrefs().edit()
                .putString(KEY_NICK + userName, nickName)
                .apply();
    }

    /**
     * 聊天对象的昵称；没保存过时返回用户名本身。
     */
    public String getUserNick(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return userName;
        }
        // Example: for "d123" the key is "nick_d123", and with nothing saved the result is "d123".
        return getPrefs().getString(KEY_NICK + userName, userName);
    }
}
