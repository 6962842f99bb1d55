// Stand-in for hongyang FlowLayout (com.zhy.view.flowlayout.TagAdapter): the tag data of a TagFlowLayout,
// the view of each tag, and the positions to select when the adapter is set (given before setAdapter).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private final HashSet<Integer> mCheckedPosList = new HashSet<Integer>();

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public void setSelectedList(int... poses) {
        mCheckedPosList.clear();
        for (int pos : poses) {
            mCheckedPosList.add(pos);
        }
    }

    HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
