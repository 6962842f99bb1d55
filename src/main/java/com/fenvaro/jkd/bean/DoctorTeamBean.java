/*
 * Models a paged list of doctor groups for an expandable, multi-type list built on
 * BaseRecyclerViewAdapterHelper, where each group is an expandable item whose sub-items are user
 * entries. Groups report item type 0 and level 0, and users report item type 1, which lets the
 * adapter pick a layout for each row.
 */
package com.fenvaro.jkd.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class DoctorTeamBean implements MultiItemEntity {
    public boolean success;
    public int count;
    public int pageSize;
    public int pageCount;
    public int pageNo;
    public String respMsg;
    public List<InforListBean> inforList;

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * The library keeps its own sub-item list, and nothing here copies userList into it, so a
     * caller must add the users as sub-items before expanding a group shows them.
     */
    public static class InforListBean extends AbstractExpandableItem<InforListBean.UserListBean> implements MultiItemEntity, Serializable{
        public String id;
        public String name;
        public String tagFlag;
        public String remarks;
        public List<UserListBean> userList;
        public String groupName;
        public String groupId;
        public String grjj;
        public String headicon;
        public String postTitle;
        public String goodAt;
        public String ksmc;

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int getLevel() {
            return 0;
        }

        public static class UserListBean implements MultiItemEntity, Serializable {
            public String id;
            public String postTitle;
            public String headicon;
            public String goodAt;
            public String name;

            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
