package com.torteren.raverproject.entity;

import java.util.List;

/** APP_dynamic_likeHeadImg: the avatars of a post's likers. */
public class GiveLickListBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
