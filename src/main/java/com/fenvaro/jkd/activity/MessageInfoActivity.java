/*
 * Shows one message's title, time and content, taken from intent extras, and tells the server the
 * message was read. initView fills the detail text only when a title extra is present. initData
 * sends the id extra with isRead 1 and the stored token, and only logs the server's message on
 * success. onCreate binds the annotated views and the back-icon click handler.
 */
package com.fenvaro.jkd.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息详情
 */
public class MessageInfoActivity extends BaseNoveActivity {
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Only the back icon is routed to this handler; it closes the screen.
     */
    @OnClick(R.id.icon_back)
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("消息详情");
        tvSave.setVisibility(View.INVISIBLE);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        String time= getIntent().getStringExtra("time");
        // Without a title extra the detail fields keep their layout text, even if content or time
        // extras were sent.
        if (title != null) {
            tvMessageTitle.setText(title);
            try {
                tvDate.setText(time);
            }catch (Exception e){
                e.printStackTrace();
            }
            tvContent.setText(content);
        }
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        // The id is read once from the intent; nothing checks that it is present before the
        // request goes out.
        map.put("id", getIntent().getStringExtra("id"));
        // Marks the message as read on the server. The reply is only logged, so the screen does
        // not change whether the call succeeds or fails.
        map.put("isRead", "1");
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        HttpRequest.execute(new MyObserver<BaseRespT>(this) {
            @Override
            public void onNext(BaseRespT t) {
                super.onNext(t);
                if (t.isSuccess()) {
                    Log.e("<<<<<<<", String.valueOf(t.getRespMsg()));
                }
            }
        }, ApiUrl.SYSTEM_MESSAGE_ED,map,new TypeToken<BaseRespT>(){}.getType());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_info;
    }
}
