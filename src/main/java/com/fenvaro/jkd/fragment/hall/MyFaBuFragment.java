/*
 * Reuses HallMainFragment's list and paging, adding the stored "loginId" as customerId so that
 * only that user's posts are requested.
 */
package com.fenvaro.jkd.fragment.hall;

import com.fenvaro.jkd.utils.PrefUtils;

import java.util.Map;

/**
 * 大厅「发布」：当前用户自己发布的帖子，列表、分页和刷新同 HallMainFragment。
 */
public class MyFaBuFragment extends HallMainFragment {

    @Override
    protected void putParams(Map<String, String> map) {
        map.put("customerId", PrefUtils.getString(getActivity(), "loginId", ""));
    }
}
