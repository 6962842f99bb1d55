/*
 * Shows a two-level expandable list of doctor teams and individual doctors. Level-0 rows are
 * DoctorTeamBean.InforListBean entries: a tagFlag of "1" draws the entry as a team whose arrow
 * follows its expanded state, and any other value draws a single doctor. Tapping a team row
 * expands or collapses it through the base adapter, which adds or removes its level-1 UserListBean
 * rows; tapping a doctor opens DoctorDetailActivity. convert casts each item by the holder's view
 * type, so every item must report the type that matches its class.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.DoctorDetailActivity;
import com.fenvaro.jkd.bean.DoctorTeamBean;
import com.fenvaro.jkd.bean.quickwenzhen.DoctorListBean;
import com.fenvaro.jkd.utils.LoadImageUtil;
import com.fenvaro.jkd.utils.RoundImageView;

import java.util.List;

public class HealthDoctorAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These are the view type values that items return; types 0 and 1 are tied to their layouts in
     * the constructor.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;
    /**
     * Used to load head pictures and to start the detail screen.
     */
    private Context mContext;

    public HealthDoctorAdapter(List<MultiItemEntity> data, Context mContext) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_list_doctor_team);
        addItemType(TYPE_LEVEL_1, R.layout.item_list_team_member);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {

        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final DoctorTeamBean.InforListBean inforListBean = (DoctorTeamBean.InforListBean) item;
                // Writing the literal first means a null tagFlag counts as a doctor row instead of
                // throwing.
                if ("1".equals(inforListBean.tagFlag)) {
                    RoundImageView iv_icon = holder.getView(R.id.iv_head);
                    LoadImageUtil.loadTeamHead(mContext, inforListBean.headicon, iv_icon);
                    // Team look: team badge, remarks as the content, group name as the title, and
                    // the position hidden with setVisible false, which makes it INVISIBLE so it
                    // keeps its space. The arrow points down while the team is expanded and right
                    // otherwise.
                    holder.setBackgroundRes(R.id.iv_team_or_doctor_icon, R.drawable.tuandui_img)
                            .setText(R.id.tv_content, inforListBean.remarks)
                            .setVisible(R.id.tv_doctor_position, false)
                            .setText(R.id.tv_doctor_name, inforListBean.groupName)
                            .setImageResource(R.id.image_next, inforListBean.isExpanded() ? R.drawable.jiantou_xia :
                                    R.drawable.jiantou_you);
                } else {
                    RoundImageView iv_doctor_icon = holder.getView(R.id.iv_head);
                    LoadImageUtil.loadDoctorHead(mContext, inforListBean.headicon, iv_doctor_icon);

                    // Doctor look: personal badge, visible position title, goodAt as the content,
                    // and the name. The arrow always points right, since a doctor row never
                    // expands.
                    holder.setBackgroundRes(R.id.iv_team_or_doctor_icon, R.drawable.geren_img)
                            .setVisible(R.id.tv_doctor_position, true)
                            .setText(R.id.tv_doctor_position, inforListBean.postTitle)
                            .setText(R.id.tv_content, inforListBean.goodAt)
                            .setText(R.id.tv_doctor_name, inforListBean.name)
                            .setImageResource(R.id.image_next, R.drawable.jiantou_you);
                }

                holder.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, not at bind time, because expanding
                        // or collapsing rows above this one shifts its position after it was
                        // bound.
                        int pos = holder.getAdapterPosition();
                        Log.e(TAG, "Level 0 item pos: " + pos);
                        if ("1".equals(inforListBean.tagFlag)) {
                            // For example, a collapsed team at position 3 calls expand(3); its
                            // members are inserted below it, and the next bind draws the down
                            // arrow.
                            if (inforListBean.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                        } else {
                            Intent intent = new Intent(mContext, DoctorDetailActivity.class);
                            // The detail screen reads "doctorInfo" as DoctorListBean.InforListBean,
                            // so the doctor goes in as that type.
                            intent.putExtra("doctorInfo", new DoctorListBean.InforListBean(inforListBean));
                            // The id and the name also travel as separate extras, alongside the
                            // converted bean.
                            intent.putExtra("doctorId", inforListBean.id);
                            intent.putExtra("doctorName", inforListBean.name);
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                DoctorTeamBean.InforListBean.UserListBean userListBean = (DoctorTeamBean.InforListBean.UserListBean) item;
                // A null goodAt gives just the label "擅长:" instead of the text "null" that
                // concatenation would produce. For example, a goodAt of "X" gives "擅长:X".
                holder.setText(R.id.tv_doctor_name, userListBean.name)
                        .setText(R.id.tv_shanchang, userListBean.goodAt != null ? "擅长:" + userListBean.goodAt : "擅长:")
                        .setText(R.id.tv_duiyuan_position, userListBean.postTitle);
                RoundImageView iv_duiyuan_head = holder.getView(R.id.iv_duiyuan_head);
                LoadImageUtil.loadDoctorHead(mContext, userListBean.headicon, iv_duiyuan_head);
                // Taps on member rows are logged with their adapter position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e(TAG, "onClick: 点击子view" + holder.getAdapterPosition());
                    }
                });
                break;
            case TYPE_PERSON:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e(TAG, "onClick: 点击子view" + holder.getAdapterPosition());
                    }
                });
                break;
            default:
                break;
        }
    }
}
