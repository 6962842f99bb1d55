/*
 * Shows one of three bundled agreement texts. The intent's int "type" extra (1, 2 or 3) selects a
 * raw resource and its heading, and the resource is read whole as UTF-8 text into the details
 * view. type is read in initUtils and used by initView, and the back icon closes the screen.
 */
package com.fenvaro.jkd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * 服务协议
 */

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.img_callback)
    ImageView imgCallback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_agreement_type)
    TextView tvAgreementType;
    @BindView(R.id.tv_agreement_details)
    TextView tvAgreementDetails;

    /**
     * Agreement selector from the intent; it is 0 when the extra is absent.
     */
    private int type;

    @Override
    protected void initUtils() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        tvSave.setVisibility(View.GONE);
        // The resource id and heading start as 0 and null, and only cases 1 to 3 replace them.
        int file = 0;
        String name = null;
        switch (type) {
            case 1:
                file = R.raw.fxgzs;
                name = "互联网诊疗风险告知及知情同意书";
                break;
            case 2:
                file = R.raw.yhxk;
                name = "壹点问诊APP软件服务平台用户隐私条款";
                break;
            case 3:
                file = R.raw.login_service;
                name = "壹点问诊用户注册协议及隐私权政策";
                break;
        }
        // The whole raw file is read into a string on this thread before being shown. For example,
        // type 2 loads R.raw.yhxk under the second heading.
        tvAgreementDetails.setText(getString(getResources().openRawResource(file)));
        tvAgreementType.setText(name);
        tvTitle.setText("协议详情");
    }

    @Override
    protected void initListener() {
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Reads the stream line by line as UTF-8 and rejoins the lines with \n, so \r\n endings become
     * \n and non-empty text ends with a newline. Read errors are printed, and the text read so far
     * is returned.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_agreement;
    }

}
