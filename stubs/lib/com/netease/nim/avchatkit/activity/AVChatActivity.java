// Stand-in for NetEase AVChatKit (com.netease.nim.avchatkit.activity.AVChatActivity): the outgoing-call screen:
// who is called, audio or video, 正在呼叫..., and 挂断 (hang up) which ends the call screen. No media here.
package com.netease.nim.avchatkit.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AVChatActivity extends Activity {

    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    public static final String KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME";
    public static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float d = getResources().getDisplayMetrics().density;
        String name = getIntent().getStringExtra(KEY_DISPLAY_NAME);
        if (name == null) {
            name = getIntent().getStringExtra(KEY_ACCOUNT);
        }
        boolean video = getIntent().getIntExtra(KEY_CALL_TYPE, 2) == 2;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.parseColor("#222222"));
        root.setPadding(0, (int) (96 * d), 0, (int) (48 * d));

        TextView who = new TextView(this);
        who.setText(name);
        who.setTextColor(Color.WHITE);
        who.setTextSize(24);
        root.addView(who);

        TextView state = new TextView(this);
        state.setText(video ? "视频通话 正在呼叫..." : "语音通话 正在呼叫...");
        state.setTextColor(Color.LTGRAY);
        state.setTextSize(15);
        state.setPadding(0, (int) (16 * d), 0, 0);
        root.addView(state);

        View space = new View(this);
        root.addView(space, new LinearLayout.LayoutParams(1, 0, 1f));

        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setTextColor(Color.WHITE);
        hangUp.setBackgroundColor(Color.parseColor("#E53935"));
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(hangUp, new LinearLayout.LayoutParams((int) (160 * d), ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }
}
