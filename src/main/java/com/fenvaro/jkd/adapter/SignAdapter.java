/*
 * Shows family members and doctors in one list. The constructor ties each of the two view types to
 * its own layout. Convert then switches on the holder's view type, casts the item to the bean of
 * that type and fills that layout's views. An item that reports one type but is another bean class
 * fails with a ClassCastException at the cast.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.SignDoctorBean;
import com.fenvaro.jkd.bean.SignPersonalBean;
import com.fenvaro.jkd.utils.LoadImageUtil;

import java.util.List;

/**
 * 健康页“签约”：签约家人和签约医生两个分段共用一个适配器。
 * TYPE_SIGN_FAMILY 的条目是 SignPersonalBean.InforListBean，TYPE_SIGN_DOCTOR 的条目是
 * SignDoctorBean.InforListBean。
 */
public class SignAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type ids, each registered with a layout in the constructor and matched again in
     * convert.
     */
    public static final int TYPE_SIGN_FAMILY = 0;
    public static final int TYPE_SIGN_DOCTOR = 1;

    /**
     * Passed to the head-image loaders.
     */
    private Context mContext;

    public SignAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(TYPE_SIGN_FAMILY, R.layout.item_list_sign_personal);
        addItemType(TYPE_SIGN_DOCTOR, R.layout.item_quick_sign_doctor);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The switch uses the holder's view type, the same value that chose the layout, so the
        // cast and the view ids always belong to the same layout.
        switch (helper.getItemViewType()) {
            case TYPE_SIGN_FAMILY:
                SignPersonalBean.InforListBean family = (SignPersonalBean.InforListBean) item;
                helper.setText(R.id.tv_doctor_name, family.getName());
                // tv_age 显示的是手机号（与我的家人列表相同）
                helper.setText(R.id.tv_age, family.getTel());
                LoadImageUtil.loadPersonalHead(mContext, family.photoImgPath, (ImageView) helper.getView(R.id.iv_head));
                break;
            case TYPE_SIGN_DOCTOR:
                SignDoctorBean.InforListBean doctor = (SignDoctorBean.InforListBean) item;
                helper.setText(R.id.tv_doctor_name, doctor.getName())
                        .setText(R.id.tv_keshi, doctor.getKsmc())
                        .setText(R.id.tv_hostipal_name, doctor.getOfficeName())
                        .setText(R.id.tv_zhuren, doctor.getPostTitleLabel());
                // Only the exact string "0" becomes "免费"; any other value, such as "0.00" or null,
                // is passed to the view unchanged.
                if ("0".equals(doctor.getTextFee())) {
                    helper.setText(R.id.tv_money, "免费");
                } else {
                    helper.setText(R.id.tv_money, doctor.getTextFee());
                }
                // Doctor rows load through loadDoctorHead and family rows through
                // loadPersonalHead, each into its own layout's image view.
                LoadImageUtil.loadDoctorHead(mContext, doctor.getHeadicon(), (ImageView) helper.getView(R.id.image_touxaing));
                break;
            // An item of any other type binds nothing.
            default:
                break;
        }
    }
}
