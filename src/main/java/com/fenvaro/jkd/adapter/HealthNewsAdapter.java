/*
 * Lists health news items by title, with an optional picture. The row, the title and the picture
 * are registered as child click targets, so taps on them go to whatever item-child click listener
 * the owner sets on this adapter; they are not handled here.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.HealthNewsBean;
import com.fenvaro.jkd.utils.LoadImageUtil;

import java.util.List;

public class HealthNewsAdapter extends BaseQuickAdapter<HealthNewsBean.InforListBean, BaseViewHolder> {

    private Context mContext;
    private VideoView videoView;

    public HealthNewsAdapter(@LayoutRes int layoutResId, @Nullable List<HealthNewsBean.InforListBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HealthNewsBean.InforListBean item) {
        helper.setText(R.id.tv_news_content, item.getTitle())
                .addOnClickListener(R.id.ll_item_news)
                .addOnClickListener(R.id.tv_news_content)
                .addOnClickListener(R.id.iv_news_pic);
        // An empty or null icon removes the picture view (GONE), and any other value shows it. The
        // load call below runs in both cases.
        if (!TextUtils.isEmpty(item.getIcon())) {
            helper.setGone(R.id.iv_news_pic, true);
        } else {
            helper.setGone(R.id.iv_news_pic, false);
        }

        LoadImageUtil.loadImage(mContext, item.getIcon(), helper.getView(R.id.iv_news_pic));
    }
}
