/*
 * Shows the activity_avchat layout and offers static helpers that route back to MainNoveActivity.
 * logout stores its quit flag under APP_QUIT and hands that intent to start as extras. start then
 * brings MainNoveActivity to the front with the extras merged in.
 */
package com.fenvaro.jkd.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.MainNoveActivity;

public class AVChatActivity extends AppCompatActivity {
    private static final String EXTRA_APP_QUIT = "APP_QUIT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avchat);

    }

    /**
     * 注销
     *
     * @param context
     */
    public static void logout(Context context, boolean quit) {
        // 设置标志位
        Intent extra = new Intent();
        // MainNoveActivity receives this boolean under the APP_QUIT key, because start copies it
        // onto the launch intent.
        extra.putExtra(EXTRA_APP_QUIT, quit);
        start(context, extra);
    }

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainNoveActivity.class);
        // CLEAR_TOP with SINGLE_TOP finishes any activities above an existing MainNoveActivity and
        // delivers the intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A null extras launches MainNoveActivity with no extra data.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

}
