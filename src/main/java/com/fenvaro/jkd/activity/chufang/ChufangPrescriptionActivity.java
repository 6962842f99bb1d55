/*
 * Shows an electronic prescription page in an embedded AgentWeb WebView. initView titles the
 * screen, makes the back image finish the activity and reads the yemianId and serialNumber extras.
 * initData then uses those fields, so it has to run after initView: it builds the page URL from
 * them and the stored token and loads it into the ll_content container. A missing extra is
 * concatenated into the URL as the text "null".
 */
package com.fenvaro.jkd.activity.chufang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.chufang.ChufangqianBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.List;

public class ChufangPrescriptionActivity extends BaseNoveActivity {


    @BindView(R.id.img_callback)
    ImageView mImgCallback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ll_content)
    LinearLayout mLinearLayout;
    private String yemianId;
    private String url;
    private AgentWeb mAgentWeb;
    private List<ChufangqianBean.ChufangListBean> mList;
    private WebView mWebView;
    private String serialNumber;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chufang_prescription;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText("电子处方签");
        mTvRight.setVisibility(View.VISIBLE);
        mImgCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent ids = getIntent();
        yemianId = ids.getStringExtra("yemianId");
        serialNumber = ids.getStringExtra("serialNumber");
        // Overrides the VISIBLE set above, so the right-hand text ends up hidden.
        mTvRight.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        // Example: yemianId "12", token "t" and serialNumber "s" give ApiUrl.PRESCIPTIPN +
        // "12&access_token=t&serialNumber=s". Values are appended as they are, and a missing token
        // becomes an empty string.
        url = ApiUrl.PRESCIPTIPN + yemianId + "&access_token=" + PrefUtils.getString(ChufangPrescriptionActivity.this, "token", "")
                + "&serialNumber=" + serialNumber;

        // The WebView is added to mLinearLayout so it fills it in both directions. mAgentWeb keeps
        // the instance for the activity's lifetime.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .closeIndicator()//不使用指示器
                .createAgentWeb()//创建AgentWeb
                .ready()        //设置 WebSettings。
                .go(url);//WebView载入该url地址的页面并显示。
    }
}
