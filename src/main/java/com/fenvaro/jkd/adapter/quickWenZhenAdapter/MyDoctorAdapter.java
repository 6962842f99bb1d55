/*
 * Shows signed doctors and followed doctors as two kinds of row in one list. The constructor links
 * each type constant to a layout, and convert switches on the holder's view type and casts the
 * item to the bean for that type. Each item's type must therefore match its class, SignDoctorBean
 * for the doctor type and MyFocusBean for the focus type, or the cast fails. Both branches fill
 * names, fees, sign and online icons and an avatar. Each then sets a click handler that opens the
 * doctor detail screen with the same set of extra keys.
 */
package com.fenvaro.jkd.adapter.quickWenZhenAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.DoctorDetailActivity;
import com.fenvaro.jkd.bean.quickwenzhen.MyFocusBean;
import com.fenvaro.jkd.bean.quickwenzhen.SignDoctorBean;
import com.fenvaro.jkd.utils.LoadImageUtil;
import com.fenvaro.jkd.utils.RoundImageView;
import com.fenvaro.jkd.utils.StringUtil;

import java.util.List;

public class MyDoctorAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>{


    private Context mContext;

    public MyDoctorAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        // Each type is registered with its layout here, before any binding, so each row is
        // inflated from the layout that has the view ids its branch writes to.
        addItemType(TYPE_QUICKWZ_DOCTOR, R.layout.item_quick_sign_doctor);
        addItemType(TYPE_QUICKWZ_FOCUS,R.layout.item_doctor_team_detail);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch(helper.getItemViewType()){
            case TYPE_QUICKWZ_DOCTOR:
                // The cast depends on the item reporting TYPE_QUICKWZ_DOCTOR only when it is a
                // SignDoctorBean.InforListBean.
                final SignDoctorBean.InforListBean signDoctorBean=(SignDoctorBean.InforListBean)item;
                helper.setText(R.id.tv_doctor_name,signDoctorBean.getName());
                helper.setText(R.id.tv_keshi,signDoctorBean.getKsmc());
                if ("0".equals(signDoctorBean.getTextFee())){
                    helper.setText(R.id.tv_money,"免费");
                }else {
                    helper.setText(R.id.tv_money,signDoctorBean.getTextFee());
                }
                helper.setText(R.id.tv_hostipal_name,signDoctorBean.getOfficeName());
                helper.setText(R.id.tv_zhuren,signDoctorBean.getPostTitleLabel());
                if (signDoctorBean.getIfSign().equals("0")){
                    helper.setImageResource(R.id.image_sign,R.mipmap.qianyue_icon);
                }else {
                    helper.setImageResource(R.id.image_sign,R.mipmap.qianyue_icon_pre);
                }
                // A null follow flag counts as not followed: "0".equals(null) is false, so the
                // explicit null check is what sends null to the plain icon.
                if ("0".equals(signDoctorBean.getIfConcern())||signDoctorBean.getIfConcern()==null){
                    helper.setImageResource(R.id.image_shoucang,R.mipmap.shoucang_icon);
                }else{
                    helper.setImageResource(R.id.image_shoucang,R.mipmap.shoucang_icon_pre);
                }

                if ("0".equals(signDoctorBean.getOnlineStatus())) {
                    helper.setImageResource(R.id.image_jiezhen_state, R.mipmap.lixian_icon);
                    helper.setText(R.id.tv_jiezhen_state,"离线");
                } else if ("1".equals(signDoctorBean.getOnlineStatus())) {
                    helper.setImageResource(R.id.image_jiezhen_state, R.mipmap.jiezhenzhong_icon);
                    helper.setText(R.id.tv_jiezhen_state,"在线");
                }else if ("2".equals(signDoctorBean.getOnlineStatus())) {
                    helper.setImageResource(R.id.image_jiezhen_state, R.mipmap.jiezhenzhong_icon);
                    helper.setText(R.id.tv_jiezhen_state,"接诊中");
                }
                // Builds one text line per usable service entry, each ending in a newline, and
                // writes them to tv_time.
                String time="";
                List<SignDoctorBean.InforListBean.ServiceListBean> serviceList=signDoctorBean.getServiceList();
                if (serviceList!=null) {
                    for (int i = 0; i < serviceList.size(); i++) {
                        // An entry is used only if its validity, name and status are all
                        // non-empty. If the validity does not contain the text "null", the line is
                        // "name:validity". Otherwise, a status equal to the free label gives
                        // "name:free". Any other status gives "name:validity  status". For
                        // example, name "S", validity "null" and status "X" give "S:null  X\n".
                        if (!StringUtil.isEmpty(serviceList.get(i).getTermOfValidity())&&!StringUtil.isEmpty(serviceList.get(i).getSignAndService())&&!StringUtil.isEmpty(serviceList.get(i).getServiceStatus())&&serviceList.get(i).getTermOfValidity().indexOf("null") == -1) {
                            time = time+ serviceList.get(i).getSignAndService()+":"+serviceList.get(i).getTermOfValidity()+"\n";
                        } else if (!StringUtil.isEmpty(serviceList.get(i).getTermOfValidity())&&!StringUtil.isEmpty(serviceList.get(i).getSignAndService())&&!StringUtil.isEmpty(serviceList.get(i).getServiceStatus())&& "免费".equals(serviceList.get(i).getServiceStatus())) {
                            time =time+serviceList.get(i).getSignAndService()+":"+serviceList.get(i).getServiceStatus()+"\n";
                        }else if (!StringUtil.isEmpty(serviceList.get(i).getTermOfValidity())&&!StringUtil.isEmpty(serviceList.get(i).getSignAndService())&&!StringUtil.isEmpty(serviceList.get(i).getServiceStatus())){
                            time = time+ serviceList.get(i).getSignAndService()+":"+serviceList.get(i).getTermOfValidity()+"  "+serviceList.get(i).getServiceStatus()+"\n";
                        }
                    }
                    // This runs only when the service list is non-null; with a null list tv_time
                    // keeps the text from an earlier bind of the view.
                    helper.setText(R.id.tv_time,time);

                }

                // The signed layout names its avatar view image_touxaing and loads it with the
                // doctor-head loader. The focus branch uses image_touxiang and the team-head
                // loader.
                LoadImageUtil.loadDoctorHead(mContext,signDoctorBean.getHeadicon(), (ImageView) helper.getView(R.id.image_touxaing));
                // The id and name go under two keys each, so the detail screen can read either
                // one. Specialty and team get the no-data placeholder because this branch passes
                // no such values from the signed bean.
                helper.setOnClickListener(R.id.ll_doctor, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext,DoctorDetailActivity.class);
                        intent.putExtra("myDoctorId", signDoctorBean.getId());
                        intent.putExtra("myDoctorName", signDoctorBean.getName());
                        intent.putExtra("myDoctorZC", signDoctorBean.getPostTitleLabel());
                        intent.putExtra("myDoctorIcon", signDoctorBean.getHeadicon());
                        intent.putExtra("myDoctorContent","暂无数据");
                        intent.putExtra("myDoctorTeam", "暂无数据");
                        intent.putExtra("doctorId",signDoctorBean.getId());
                        intent.putExtra("doctorName",signDoctorBean.getName());
                        mContext.startActivity(intent);
                    }
                });

                break;
            case TYPE_QUICKWZ_FOCUS:
                final MyFocusBean.InforListBean myFocusBean=(MyFocusBean.InforListBean)item;
                helper.setText(R.id.tv_doctor_name,myFocusBean.getName());
                helper.setText(R.id.tv_keshi,myFocusBean.getKsmc());
                // The focus bean gives its raw post title here, where the signed branch uses the
                // title label.
                helper.setText(R.id.tv_zhuren,myFocusBean.getPostTitle());
                if ("0".equals(myFocusBean.getTextFee())){
                    helper.setText(R.id.tv_money,"免费");
                }else {
                    helper.setText(R.id.tv_money,myFocusBean.getTextFee());
                }
                helper.setText(R.id.tv_hostipal_name,myFocusBean.getOfficeName());
                helper.setText(R.id.tv_content,myFocusBean.getGoodAt());
                // The focus branch sets the sign icon by the same "0" rule but never writes
                // image_shoucang, so that view shows what its layout or an earlier bind left.
                if (myFocusBean.getIfSign().equals("0")){
                    helper.setImageResource(R.id.image_sign,R.mipmap.qianyue_icon);
                }else {
                    helper.setImageResource(R.id.image_sign,R.mipmap.qianyue_icon_pre);
                }
                if ("0".equals(myFocusBean.getOnlineStatus())) {
                    helper.setImageResource(R.id.image_jiezhen_state, R.mipmap.lixian_icon);
                    helper.setText(R.id.tv_jiezhen_state,"离线");
                } else if ("1".equals(myFocusBean.getOnlineStatus())) {
                    helper.setImageResource(R.id.image_jiezhen_state, R.mipmap.jiezhenzhong_icon);
                    helper.setText(R.id.tv_jiezhen_state,"在线");
                }else if ("2".equals(myFocusBean.getOnlineStatus())) {
                    helper.setImageResource(R.id.image_jiezhen_state, R.mipmap.jiezhenzhong_icon);
                    helper.setText(R.id.tv_jiezhen_state,"接诊中");
                }
                LoadImageUtil.loadTeamHead(mContext,myFocusBean.getHeadicon(), (RoundImageView) helper.getView(R.id.image_touxiang));
                // Unlike the signed branch, this passes the real specialty and group name to the
                // detail screen.
                helper.setOnClickListener(R.id.ll_my_focus, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, DoctorDetailActivity.class);
                        intent.putExtra("myDoctorId", myFocusBean.getId());
                        intent.putExtra("myDoctorName", myFocusBean.getName());
                        intent.putExtra("myDoctorZC", myFocusBean.getPostTitle());
                        intent.putExtra("myDoctorIcon", myFocusBean.getHeadicon());
                        intent.putExtra("myDoctorContent", myFocusBean.getGoodAt());
                        intent.putExtra("myDoctorTeam", myFocusBean.getGroupName());
                        intent.putExtra("doctorId",myFocusBean.getId());
                        intent.putExtra("doctorName",myFocusBean.getName());
                        mContext.startActivity(intent);
                    }
                });

                break;

        }

    }

    /**
     * The values 0 and 1 are what the items' getItemType must return to pick the signed or the
     * focus layout.
     */
    public static final int TYPE_QUICKWZ_DOCTOR=0x000;
    public static final int TYPE_QUICKWZ_FOCUS=0x001;
}
