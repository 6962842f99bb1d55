/*
 * Binds hall posts to list rows and makes each row open that post's detail screen. convert sets
 * the creator name, title, content, time and comment count, and loads the creator's photo. It then
 * attaches a new click listener to the whole row that captures the current item.
 */
package com.fenvaro.jkd.adapter.hall;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.hall.HallDetailActivity;
import com.fenvaro.jkd.bean.HallBean;
import com.fenvaro.jkd.utils.LoadImageUtil;

import java.util.List;

public class HallMainAdapter extends BaseQuickAdapter<HallBean.InforListBean, BaseViewHolder> {

    private Context mContext;

    public HallMainAdapter(int layoutResId, @Nullable List<HallBean.InforListBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HallBean.InforListBean item) {
        helper.setText(R.id.tv_name, item.getCreaterName())
                .setText(R.id.tv_notice_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreatedate())
                .setText(R.id.tv_huifu_number, item.getCommentCount());
        LoadImageUtil.loadPersonalHead(mContext, item.photoImgPath, (ImageView) helper.getView(R.id.rv_head));

        // Open the post detail screen for the tapped item
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HallDetailActivity.class);
                // The whole bean is passed under the key "bean", so it must be Serializable or
                // Parcelable for this putExtra call to compile, and the detail screen must read
                // the same key.
                intent.putExtra("bean", item);
                mContext.startActivity(intent);
            }
        });

    }

}
