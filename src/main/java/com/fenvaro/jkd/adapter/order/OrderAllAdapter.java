/*
 * Fills one list row per order record: creation time, order number, doctor name, description and
 * price go into labelled text views, and the doctor icon is loaded into a round image. The
 * pay-state code is turned into a status label and a status colour, and the pay button is shown
 * only while the order is unpaid. Clicks on that button are registered as child clicks, so the
 * screen that owns the adapter decides what a payment tap does.
 */
package com.fenvaro.jkd.adapter.order;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.MyOrderBean;
import com.fenvaro.jkd.utils.LoadImageUtil;
import com.fenvaro.jkd.utils.RoundImageView;

import java.util.List;

public class OrderAllAdapter extends BaseQuickAdapter<MyOrderBean.InforListBean, BaseViewHolder>{

    private Context mContext;
    private String orderType;
    public OrderAllAdapter(int layoutResId, @Nullable List<MyOrderBean.InforListBean> data,Context context,String orderType) {
        super(layoutResId, data);
        mContext=context;
        this.orderType = orderType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean.InforListBean item) {
        // A null holder or item leaves the row as it is, so a recycled view keeps whatever it
        // showed last.
        if (helper!=null&&item!=null){
        helper.setText(R.id.tv_order_date, "订单时间：" + item.getCreateTime())
                .setText(R.id.tv_order_status, getPayStateLabel(item.getPayState()))
                .setText(R.id.tv_order_num, "订单编号：" + item.getOutTradeNo())
                .setText(R.id.tv_user_name,item.getDoctorName())
                .setText(R.id.tv_order_type,"业务类型："+item.getDescription())
                .setText(R.id.tv_order_price,"￥"+item.getPayPrice())
                .setTextColor(R.id.tv_order_status, "2".equals(item.getPayState())?mContext.getResources().getColor(R.color.gray_text):mContext.getResources().getColor(R.color.order_color))
                .setGone(R.id.tv_order_pay,"0".equals(item.getPayState()))
                .addOnClickListener(R.id.tv_order_pay);
        LoadImageUtil.loadTeamHead(mContext,item.getDoctorIcon(),(RoundImageView)helper.getView(R.id.rv_head));

        }

    }
    /**
     * Maps "0", "1" and "2" to the unpaid, paid and expired labels; null or any other code gives
     * an empty string, so the status view goes blank.
     */
    private String getPayStateLabel(String payState) {
        if ("0".equals(payState)) {
            return "未支付";
        } else if ("1".equals(payState)) {
            return "已支付";
        } else if ("2".equals(payState)) {
            return "已过期";
        }
        return "";
    }

}
