/*
 * Binds comments on hall posts to rows. The comment text, commenter name, post title and creation
 * time are set as text, and the commenter's avatar is loaded through the doctor-head image helper.
 */
package com.fenvaro.jkd.adapter.hall;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.HallCommentBean;
import com.fenvaro.jkd.utils.LoadImageUtil;

import java.util.List;

public class HallCommentAdapter extends BaseQuickAdapter<HallCommentBean.InforListBean, BaseViewHolder> {

    private Context context;

    public HallCommentAdapter(@LayoutRes int layoutResId, @Nullable List<HallCommentBean.InforListBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HallCommentBean.InforListBean item) {
        // tv_biecheng receives the post title, so each comment row also shows which post it
        // belongs to.
        helper.setText(R.id.tv_reply_content,item.commentContent)
                .setText(R.id.tv_reply_name,item.createrName)
                .setText(R.id.tv_biecheng,item.postTitle)
                .setText(R.id.tv_reply_time,item.createdate);
        // A null context skips only the avatar load; the text fields above are still set for the
        // row.
        if (context!=null){
            LoadImageUtil.loadDoctorHead(context,item.headicon,(ImageView)helper.getView(R.id.iv_reply_head));
        }

    }
}
