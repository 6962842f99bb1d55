/*
 * Shows a post's attached images as a list of image cells. Each cell is loaded from imgUrl and
 * registered as a child click target, so the owner can respond to a tap on a single picture.
 */
package com.fenvaro.jkd.adapter.hall;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.HallBean;
import com.fenvaro.jkd.utils.LoadImageUtil;

import java.util.List;

public class CommentImageListAdapter extends BaseQuickAdapter<HallBean.InforListBean.ImgUrlListBean, BaseViewHolder> {
    private Context mContext;
    public CommentImageListAdapter(@LayoutRes int layoutResId, @Nullable List<HallBean.InforListBean.ImgUrlListBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HallBean.InforListBean.ImgUrlListBean item) {

        LoadImageUtil.loadFindImage(mContext,item.imgUrl,(ImageView)helper.getView(R.id.iv_image_list));

        // The listener is registered on each bind. The owner tells which image was tapped from the
        // position passed to its child click callback.
        helper.addOnClickListener(R.id.iv_image_list);
    }
}
