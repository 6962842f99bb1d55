/*
 * Fills grid cells: each item's getKxmc text goes in the label and its getKxIcon image is loaded
 * into the cell's icon with the team-head loader.
 */
package com.fenvaro.jkd.adapter.quickWenZhenAdapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.quickwenzhen.QuickWZBean;
import com.fenvaro.jkd.utils.LoadImageUtil;

import java.util.List;

public class QuickWZAdapter extends BaseQuickAdapter<QuickWZBean.InforListBean,BaseViewHolder>{
    private Context context;
    public QuickWZAdapter(int layoutResId, @Nullable List<QuickWZBean.InforListBean> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickWZBean.InforListBean item) {
        helper.setText(R.id.tv_gridview,item.getKxmc());
        // The context passed at construction is the one the image loader uses, so it has to stay
        // valid while the grid is on screen.
        LoadImageUtil.loadTeamHead(context,item.getKxIcon(), (ImageView) helper.getView(R.id.image_gridview));

    }
}
