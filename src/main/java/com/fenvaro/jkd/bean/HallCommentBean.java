/*
 * Holds one page of comments with a success flag, a message and paging counters; each comment
 * keeps its author, text, createdate and hallArticleId as plain strings, with no parsing.
 */
package com.fenvaro.jkd.bean;

import java.util.List;

public class HallCommentBean {
    public boolean success;
    public int count;
    public int pageSize;
    public int pageCount;
    public int pageNo;
    public String respMsg;
    public List<InforListBean> inforList;

    public static class InforListBean {
        public String id;
        public String postTitle;
        public String postTileCode;
        public String creater;
        public String createdate;
        public String commentContent;
        public String hallArticleId;
        public String createrName;
        public String headicon;
    }
}
