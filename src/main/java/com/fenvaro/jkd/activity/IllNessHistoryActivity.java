/*
 * Shows illness tags in seven groups plus a free-text field, then hands everything on to
 * WriteMedicineActivity. initView sets the title and step header, and initData fills seven string
 * lists from resources and gives each TagFlowLayout an adapter over its list. onClick handles the
 * back, previous and next controls. On next, each layout is passed with its own list to
 * StringBufferUtils.getSb, and the results go into the outgoing intent along with extras copied
 * from the intent that started this screen.
 */
package com.fenvaro.jkd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.utils.StringBufferUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病史
 */

public class IllNessHistoryActivity extends BaseNoveActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_save)
    TextView tvSave;   //目前此处用作不显示字样
    /**
     * Seven tag layouts, each shown from the list with the same number (idFlowlayout1 with list1
     * and so on); onClick relies on the same pairing.
     */
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout idFlowlayout1;
    @BindView(R.id.id_flowlayout2)
    TagFlowLayout idFlowlayout2;
    @BindView(R.id.id_flowlayout3)
    TagFlowLayout idFlowlayout3;
    @BindView(R.id.id_flowlayout4)
    TagFlowLayout idFlowlayout4;
    @BindView(R.id.id_flowlayout5)
    TagFlowLayout idFlowlayout5;
    @BindView(R.id.id_flowlayout6)
    TagFlowLayout idFlowlayout6;
    @BindView(R.id.et_illness)
    EditText etIllness;
    @BindView(R.id.id_flowlayout7)
    TagFlowLayout idFlowlayout7;
    @BindView(R.id.tv_above)
    TextView tvAbove;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Used by every adapter's getView, so it must be assigned before any adapter is attached.
     */
    private LayoutInflater mInflater;
    /**
     * Tag texts per group, filled only in initData; each list is both the adapter's data and the
     * list passed with its layout to StringBufferUtils.getSb, so index order is the same in both
     * places.
     */
    List<String> list1 = new ArrayList<>();
    List<String> list2 = new ArrayList<>();
    List<String> list3 = new ArrayList<>();
    List<String> list4 = new ArrayList<>();
    List<String> list5 = new ArrayList<>();
    List<String> list6 = new ArrayList<>();
    List<String> list7 = new ArrayList<>();

    /**
     * Step header views, styled once in initStep.
     */
    @BindView(R.id.iv_one)
    ImageView mIvOne;
    @BindView(R.id.iv_two)
    ImageView mIvTwo;
    @BindView(R.id.tv_jbxx)
    TextView mTvJbxx;
    @BindView(R.id.iv_three)
    ImageView mIvThree;
    @BindView(R.id.tv_jbs)
    TextView mTvJbs;
    @BindView(R.id.tv_yaowu)
    TextView mTvYaowu;
    @BindView(R.id.iv_jt_one)
    ImageView mIvJtOne;
    @BindView(R.id.iv_jt_two)
    ImageView mIvJtTwo;
    @BindView(R.id.iv_jt_three)
    ImageView mIvJtThree;
    /**
     * Points at the most recently created instance, set in initView; nothing in this class clears
     * it.
     */
    public static IllNessHistoryActivity instance;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets the header title; tvSave gets text but is hidden with INVISIBLE, which keeps its
        // space in the layout.
        tvTitle.setText("疾病史");
        tvSave.setText("保存");
        tvSave.setVisibility(View.INVISIBLE);
        instance =this;

        initStep();
    }

    /**
     * Paints the step header: each of the three step icons gets its own drawable, the mTvJbs and
     * mTvYaowu labels take the signdetext color, and only the middle arrow is made visible here;
     * mTvJbxx and the other two arrows keep whatever the layout sets.
     */
    private void initStep() {
        mIvOne.setBackground(getResources().getDrawable(R.drawable.yi_icon_ed));
        mIvTwo.setBackground(getResources().getDrawable(R.drawable.er_icon_pre));
        mIvThree.setBackground(getResources().getDrawable(R.drawable.san_icon));
        mTvJbs.setTextColor(getResources().getColor(R.color.signdetext));
        mTvYaowu.setTextColor(getResources().getColor(R.color.signdetext));
        mIvJtTwo.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

        mInflater = LayoutInflater.from(this);
        //呼吸系统：
        list1.add(String.format(getString(R.string.huxi1)));
        // String.format with no arguments only rewrites escapes such as %% into %, and it throws
        // on a specifier like %s left in the resource text.
        list1.add(String.format(getString(R.string.huxi2)));
        list1.add(String.format(getString(R.string.huxi3)));
        list1.add(String.format(getString(R.string.huxi4)));
        list1.add(String.format(getString(R.string.huxi5)));
        list1.add(String.format(getString(R.string.huxi6)));
        // The adapter wraps list1 once all six entries are in; getView inflates item_tv against
        // the layout with attachToRoot false, which gives it the parent's layout params and leaves
        // adding the view to TagFlowLayout.
        idFlowlayout1.setAdapter(new TagAdapter<String>(list1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tv,
                        idFlowlayout1, false);
                tv.setText(s);
                return tv;
            }
        });
//循环系统：
        list2.add(String.format(getString(R.string.xunhuan1)));
        list2.add(String.format(getString(R.string.xunhuan2)));
        list2.add(String.format(getString(R.string.xunhuan3)));
        list2.add(String.format(getString(R.string.xunhuan4)));
        list2.add(String.format(getString(R.string.xunhuan5)));
        list2.add(String.format(getString(R.string.xunhuan6)));
        list2.add(String.format(getString(R.string.xunhuan7)));
        list2.add(String.format(getString(R.string.xunhuan8)));
        // The same pattern repeats for every group: fill the list, then attach an adapter that
        // inflates one item_tv per entry, so the eight entries here give eight tags.
        idFlowlayout2.setAdapter(new TagAdapter<String>(list2) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tv,
                        idFlowlayout2, false);
                tv.setText(s);
                return tv;
            }
        });
        //消化系统
        list3.add(String.format(getString(R.string.xiaohua1)));
        list3.add(String.format(getString(R.string.xiaohua2)));
        list3.add(String.format(getString(R.string.xiaohua3)));
        list3.add(String.format(getString(R.string.xiaohua4)));
        list3.add(String.format(getString(R.string.xiaohua5)));
        list3.add(String.format(getString(R.string.xiaohua6)));
        list3.add(String.format(getString(R.string.xiaohua7)));
        list3.add(String.format(getString(R.string.xiaohua8)));
        list3.add(String.format(getString(R.string.xiaohua9)));
        list3.add(String.format(getString(R.string.xiaohua10)));
        list3.add(String.format(getString(R.string.xiaohua11)));
        idFlowlayout3.setAdapter(new TagAdapter<String>(list3) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tv,
                        idFlowlayout3, false);
                tv.setText(s);
                return tv;
            }
        });
        //泌尿生殖系统
        list4.add(String.format(getString(R.string.miniao1)));
        list4.add(String.format(getString(R.string.miniao2)));
        list4.add(String.format(getString(R.string.miniao3)));
        idFlowlayout4.setAdapter(new TagAdapter<String>(list4) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tv,
                        idFlowlayout4, false);
                tv.setText(s);
                return tv;
            }
        });
        //血液系统
        list5.add(String.format(getString(R.string.xueye1)));
        list5.add(String.format(getString(R.string.xueye2)));
        list5.add(String.format(getString(R.string.xueye3)));
        list5.add(String.format(getString(R.string.xueye4)));
        idFlowlayout5.setAdapter(new TagAdapter<String>(list5) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tv,
                        idFlowlayout5, false);
                tv.setText(s);
                return tv;
            }
        });
        //内分泌系统
        list6.add(String.format(getString(R.string.neifenmi1)));
        list6.add(String.format(getString(R.string.neifenmi2)));
        list6.add(String.format(getString(R.string.neifenmi3)));
        idFlowlayout6.setAdapter(new TagAdapter<String>(list6) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tv,
                        idFlowlayout6, false);
                tv.setText(s);
                return tv;
            }
        });
        //代谢
        list7.add(String.format(getString(R.string.daixie1)));
        list7.add(String.format(getString(R.string.daixie2)));
        list7.add(String.format(getString(R.string.daixie3)));
        list7.add(String.format(getString(R.string.daixie4)));
        // Last group; after this all seven layouts are populated. The lists only grow here, so
        // each tag appears once only as long as initData runs once per instance.
        idFlowlayout7.setAdapter(new TagAdapter<String>(list7) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tv,
                        idFlowlayout7, false);
                tv.setText(s);
                return tv;
            }
        });
    }
    /**
     * One handler for the four click-bound ids; icon_back and tv_above both just finish, returning
     * to the previous screen.
     */
    @OnClick({R.id.icon_back, R.id.tv_save, R.id.tv_above, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.tv_save:

                break;
            case R.id.tv_above:
                finish();
                break;
            case R.id.tv_next:
                // Builds the next step's intent: seven selection strings under short keys, the
                // free text under qita, and the remaining extras copied from the incoming intent.
                Intent intent=new Intent(this,WriteMedicineActivity.class);
                // getStringExtra gives null for a missing key, so an absent incoming value is
                // forwarded as null rather than failing.
                intent.putExtra("id",getIntent().getStringExtra("id"));
                // Each call pairs a layout with the list its adapter was built from, for example
                // idFlowlayout3 with the eleven entries of list3.
                intent.putExtra("hxxt", StringBufferUtils.getSb(idFlowlayout1,list1));
                intent.putExtra("xhxt",StringBufferUtils.getSb(idFlowlayout2,list2));
                intent.putExtra("xhuaxt",StringBufferUtils.getSb(idFlowlayout3,list3));
                intent.putExtra("mnxt",StringBufferUtils.getSb(idFlowlayout4,list4));
                intent.putExtra("xyxt",StringBufferUtils.getSb(idFlowlayout5,list5));
                intent.putExtra("nfbxt",StringBufferUtils.getSb(idFlowlayout6,list6));
                intent.putExtra("dxhyy",StringBufferUtils.getSb(idFlowlayout7,list7));
                // Taken as typed; an empty field forwards an empty string.
                intent.putExtra("qita",etIllness.getText().toString());
                intent.putExtra("name",getIntent().getStringExtra("name"));
                intent.putExtra("sex",getIntent().getStringExtra("sex"));
                intent.putExtra("age",getIntent().getStringExtra("age"));
                intent.putExtra("phone",getIntent().getStringExtra("phone"));
                intent.putExtra("address",getIntent().getStringExtra("address"));
                intent.putExtra("nowSymptom",getIntent().getStringExtra("nowSymptom"));
                intent.putExtra("cityCode",getIntent().getStringExtra("cityCode"));
                intent.putExtra("provinceCode",getIntent().getStringExtra("provinceCode"));
                intent.putExtra("doctorName",getIntent().getStringExtra("doctorName"));
                intent.putExtra("doctorId",getIntent().getStringExtra("doctorId"));
                intent.putExtra("selectTaoCan",getIntent().getStringExtra("selectTaoCan"));
                intent.putExtra("selectTime",getIntent().getStringExtra("selectTime"));
                intent.putExtra("serviceFeeRemark",getIntent().getStringExtra("serviceFeeRemark"));
                intent.putExtra("endDate",getIntent().getStringExtra("endDate"));
                intent.putExtra("startDate",getIntent().getStringExtra("startDate"));
                intent.putExtra("orderId","123456");
                // The current screen stays on the back stack, since it is not finished here.
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Content layout returned for the base class; it must contain every id bound in the binding
     * class, since each lookup there is required.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_illness_history;
    }


}
