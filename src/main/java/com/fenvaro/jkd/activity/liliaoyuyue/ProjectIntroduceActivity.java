/*
 * Shows the synopsis of one project and lets the user move on to booking it. The project id comes
 * from the starting intent's "id" extra. initView reads that id and calls setDate, which requests
 * the detail through HttpRequest.getLiLiaoDetail with the stored token. The booking row starts
 * ProjectYuYueActivity with the same id and the names this screen was opened with.
 */
package com.fenvaro.jkd.activity.liliaoyuyue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseActivity;
import com.fenvaro.jkd.bean.LiLiaoItemDetailBean;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.StringUtil;

public class ProjectIntroduceActivity extends BaseActivity {

    @BindView(R.id.icon_back)
    ImageView imageIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.image_project_induce)
    ImageView ivProject;
    @BindView(R.id.tv_project_tese)
    TextView tvProjectTese;
    @BindView(R.id.ll_yuyue)
    LinearLayout llYuYue;
    /**
     * Read from the "id" extra, or null if absent; used for the detail request and forwarded to
     * the booking screen.
     */
    private String projectId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("项目介绍");
        tvSave.setVisibility(View.INVISIBLE);
        // Must be read before setDate, since the request uses it.
        projectId = getIntent().getStringExtra("id");
        setDate();
    }

    private void setDate() {
        // The variable is named adminId but holds the stored "token" value.
        String adminId = PrefUtils.getString(this, "token", null);
        HttpRequest.getLiLiaoDetail(new MyObserver<LiLiaoItemDetailBean>(this) {
            @Override
            public void onNext(LiLiaoItemDetailBean liLiaoItemDetailBean) {
                super.onNext(liLiaoItemDetailBean);
                // Only a successful response changes the screen; an empty synopsis keeps the
                // layout's own text, and the image is hidden whether or not an object came back.
                if (liLiaoItemDetailBean.isSuccess()) {
                    if (liLiaoItemDetailBean.getObject() != null) {
                        if (!StringUtil.isEmpty(liLiaoItemDetailBean.getObject().getSynopsis())) {
                            tvProjectTese.setText(liLiaoItemDetailBean.getObject().getSynopsis());
                        }
                        ivProject.setVisibility(View.GONE);
                    } else {
                        ivProject.setVisibility(View.GONE);
                    }
                }
            }
        }, projectId, adminId);
    }


    @Override
    protected void initUtils() {

    }

    @Override
    protected void initListener() {
        imageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llYuYue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the starting intent at click time; the "device" extra is forwarded
                // under the key "projectName".
                String name = getIntent().getStringExtra("doctorName");
                String device = getIntent().getStringExtra("device");
                Intent intent = new Intent(ProjectIntroduceActivity.this, ProjectYuYueActivity.class);
                intent.putExtra("projectName", device);
                intent.putExtra("doctorName", name);
                intent.putExtra("id", projectId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_project_introduce;
    }

}
