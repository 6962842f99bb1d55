/*
 * Shows one of five fixed information pages, chosen by the integer intent extra "AboutType", with
 * a matching heading in the title view and a matching body text below it. The base activity
 * inflates the layout named by getContentViewLayoutID and calls initView and initData. The
 * matching _ViewBinding class fills the @BindView fields from that layout. The page's only action
 * is the back icon, which closes it.
 */
package com.fenvaro.jkd.activity.zing;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;

public class AboutDetailsActivity extends BaseNoveActivity {

    @BindView(R.id.img_callback)
    ImageView imgCallback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_us_type)
    TextView tvUsType;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hides the support action bar, because the layout has its own title and back views.
        getSupportActionBar().hide();
        // INVISIBLE rather than GONE keeps the save view's space, so the header views around it do
        // not shift.
        tvSave.setVisibility(View.INVISIBLE);
        // A missing extra gives 0. Like any value outside 1 to 5, it matches no case, so both
        // texts stay empty and the page shows a blank title and body.
        int aboutType = getIntent().getIntExtra("AboutType", 0);
        String title = "";
        String usType = "";
        switch (aboutType) {
            case 1:
                //总经理办公室
                title = "总经理办公室";
                // The text fields are declared below, but Java sets instance field initializers
                // when the object is built, so they are filled before initView reads them.
                usType = generalManagerText;
                break;
            case 2:
                //客户服务专区
                title = "客户服务专区";
                usType = customerServiceText;
                break;
            case 3:
                //技术服务专区
                title = "技术服务专区";
                usType = techServiceText;
                break;
            case 4:
                //招商服务专区
                title = "招商服务专区";
                usType = merchantServiceText;
                break;
            case 5:
                //招聘服务专区
                title = "招聘服务专区";
                usType = recruitmentText;
                break;
        }
        tvUsType.setText(usType);
        tvTitle.setText(title);

    }

    /**
     * Body texts for types 1 to 5. Each paragraph starts with eight spaces as an indent and ends
     * with a newline, and setText shows them as separate lines.
     */
    private String generalManagerText = "        预约来访示例集团，公司旗下示例助手品牌，秉承着专注健康、诚信为本的经营理念，欢迎各界精英、老板前来洽谈。\n" +
            "        项目申报、行业战略合作、投资与建议欢迎致电总经办。\n" +
            "        服务热线：010-55550100\n";

    private String customerServiceText = "        示例助手，一款“即时”的互联网诊疗便民服务平台，在线问诊、预约挂号、在线开方等，让您足不出户，就能享受到优质的医疗服务！\n" +
            "        示例助手，您掌中的私人医生！\n" +
            "        您在示例助手APP上如遇到帐号、预约、取消、投诉等基础问题，欢迎致电客服中心！\n" +
            "        温馨提醒：\n" +
            "        人工客服工作时间为周一到周五：8:30-18:00，（法定节假日除外）\n" +
            "        我们会在第一时间给您回复，祝您健康！\n" +
            "        客服热线：010-55550101\n";

    private String techServiceText = "        示例集团，致力于互联网+医疗领域，拥有50多人开发团队，拥有自主设计开发的示例助手APP、远程问诊系统、公共卫生管理系统、" +
            "分级诊疗管理系统等医疗平台，在互联网医疗平台系统开发，小程序开发，APP开发方面具备较强的开发经验和运营经验，我们本着用户至上的理念做好每一款产品，如有需要请拨打技术服务热线。\n" +
            "        技术服务热线：010-55550101\n" +
            "\n";

    private String merchantServiceText = "        目前我们已在全国各地建立起相对完善的客户和销售网络，客户管理体系已日渐成熟，我们在济南、泰 安、济宁、潍坊、淄博、青岛、烟台、德州、聊城、临沂 、枣庄、日照、滨州、苏州、天津等地设置驻地招商经理，招商工作由广度向深度开展，并获得了一定的成效，我们随时欢迎您的加入！\n" +
            "        招商热线：010-55550100";

    private String recruitmentText = "        一、区域范围：全国\n" +
            "        二、招聘人数：10人，无需任何投资\n" +
            "        三、合作指标：\n" +
            "        1、形象气质佳，五官端正，熟悉商务礼仪；\n" +
            "        2、具备较强商务谈判能力，必须具备一定医生资源（不分科室），基层、民营或二甲以上均可；\n" +
            "        3、公司提供成熟产品和技术支持，为追梦人提供广阔平台，团队负责人、院系医生、企业大boss等优先合作；\n" +
            "        4、良好的工作履历和行业诚信基础，提供良好的信用证明；\n" +
            "        四、利润分配：\n" +
            "        1、年薪保底50W起，上不封顶；\n" +
            "        2、每季度核算一次，季度末月30号之前完成核算并统一发放，绝不拖欠；\n" +
            "        五、晋升机制：\n" +
            "        1、季度累计回款50W及以上者，晋升为高级合伙人，进入高级办公区；\n" +
            "        2、季度累计回款100W及以上者，晋升为超级合伙人，进入独立办公区；\n" +
            "        3、季度累计回款300W及以上者，晋升为股东，企业成立子公司并归合伙人管理，且持有一定股权；\n" +
            "        企业以互联网软件医疗信息共享服务平台（示例助手）为核心，带动健康管理一体机、C端智能硬件产品等，建立区域化医疗生态圈，采用集团化运作理念，革新阿米巴管理模式，诚邀各省、各地市、各地区职业经理人加入我们，共同缔造商业传奇！\n" +
            "        服务热线：010-55550100\n";

    @Override
    protected void initData() {
        // Tapping the back icon finishes the activity, which returns to whichever screen started
        // it.
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
