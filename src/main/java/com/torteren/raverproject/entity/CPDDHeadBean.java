package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** APP_index_cpddHeadImg: the avatars of users with pairing activities. */
public class CPDDHeadBean {
    private List<String> data = new ArrayList<>();

    public List<String> getData() { return data; }
}
