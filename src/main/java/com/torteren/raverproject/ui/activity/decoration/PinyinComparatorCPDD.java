/*
 * Sorts invite-list beans by pinyin: any "#" entry goes after all others, and the rest follow
 * case-sensitive String.compareTo.
 */
package com.torteren.raverproject.ui.activity.decoration;

import com.torteren.raverproject.entity.InviteListNewDataBean;

import java.util.Comparator;

public class PinyinComparatorCPDD implements Comparator<InviteListNewDataBean.DataBean> {

    //排序逻辑
    @Override
    public int compare(InviteListNewDataBean.DataBean t1, InviteListNewDataBean.DataBean t2) {
        // getPinyin() is called on both beans before any other check, so neither may return null.
        if (t1.getPinyin().equals("#") && t2.getPinyin().equals("#")){
            return 0;
        }else if (t2.getPinyin().equals("#")){
            return -1;
        }else if (t1.getPinyin().equals("#")){
            return 1;
        }else {
            return t1.getPinyin().compareTo(t2.getPinyin());
        }
    }

}
