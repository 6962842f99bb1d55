/*
 * Joins the labels of the selected tags in a TagFlowLayout into one comma-separated string.
 */
package com.fenvaro.jkd.utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StringBufferUtils {

    /**
     * 把标签布局中选中位置的文字按位置升序用 "," 连起来；未选中返回 ""。
     */
    public static String getSb(TagFlowLayout layout, List<String> labels) {
        // The selection is copied into a list and sorted so the result follows position order,
        // e.g. selected {3, 0} over labels a, b, c, d gives "a,d".
        List<Integer> positions = new ArrayList<>(layout.getSelectedList());
        Collections.sort(positions);
        StringBuffer sb = new StringBuffer();
        for (Integer position : positions) {
            // The separator goes before every label except the first.
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(labels.get(position));
        }
        return sb.toString();
    }
}
