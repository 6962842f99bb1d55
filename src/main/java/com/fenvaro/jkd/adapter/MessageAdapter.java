/*
 * Shows two kinds of rows in one list: consultation messages (MessageWzBean.InforListBean) and
 * system messages (MessageBean.InforListBean), each with its own layout registered in the
 * constructor. convert picks a branch by the holder's view type and casts the item to the matching
 * class, so each item's reported type must agree with its class.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.MessageBean;
import com.fenvaro.jkd.bean.MessageWzBean;
import com.fenvaro.jkd.utils.LoadImageUtil;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These are the type values items report: 0 maps to item_message_wenzhen_list and 1 maps to
     * item_wenzhen_message.
     */
    public static final int TYPE_WENZHEN_MESSAGE = 0;
    public static final int TYPE_SYSTEM_MESSAGE = 1;

    private Context mContext;

    public MessageAdapter(List<MultiItemEntity> data, Context mContext) {
        super(data);
        addItemType(TYPE_WENZHEN_MESSAGE, R.layout.item_message_wenzhen_list);
        addItemType(TYPE_SYSTEM_MESSAGE, R.layout.item_wenzhen_message);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_WENZHEN_MESSAGE:
                // Declared final so the click listener below can read the doctor id when the row
                // is tapped.
                final MessageWzBean.InforListBean messageBean = (MessageWzBean.InforListBean) item;
                helper.setText(R.id.tv_mesasage_name, messageBean.getDoctorName())
                        .setText(R.id.tv_message_time, messageBean.getCreatedate())
                        .setText(R.id.tv_message_content, messageBean.getInquiryContent());
                // The head picture loads from the message's headicon, using the Context given to
                // the constructor.
                LoadImageUtil.loadDoctorHead(mContext, messageBean.getHeadicon(),
                        (ImageView) helper.getView(R.id.iv_message_head));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // TextUtils.isEmpty treats null and "" alike, so either one shows the
                        // toast.
                        if (TextUtils.isEmpty(messageBean.getDoctorId())) {
                            ToastUtils.showShort("医生id为空");
                        }
                    }

                });
                break;
            case TYPE_SYSTEM_MESSAGE:
                MessageBean.InforListBean systemMessage = (MessageBean.InforListBean) item;
                helper.setText(R.id.tv_message_time, systemMessage.getCreateDate())
                        .setText(R.id.tv_conetnt, systemMessage.getTitle());
                // isRead "1" shows tv_yidu and removes tv_weidu. "0" hides tv_yidu with
                // setVisible, which makes it INVISIBLE so it keeps its space, and shows tv_weidu.
                // The value must not be null here, because equals is called on it.
                if (systemMessage.getIsRead().equals("1")) {//已读
                    helper.setVisible(R.id.tv_yidu, true);
                    helper.setGone(R.id.tv_weidu, false);
                } else if (systemMessage.getIsRead().equals("0")) {//未读
                    helper.setVisible(R.id.tv_yidu, false);
                    helper.setGone(R.id.tv_weidu, true);
                }
                break;
            default:
                break;
        }
    }

}
