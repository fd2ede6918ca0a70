/*
 * Sorts official-joint beans by pinyin string, putting every "#" entry last and ordering the rest
 * with String.compareTo.
 */
package com.torteren.raverproject.ui.activity.decoration;

import com.torteren.raverproject.entity.OfficialJointBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<OfficialJointBean.DataBean> {

    //排序逻辑
    @Override
    public int compare(OfficialJointBean.DataBean t1, OfficialJointBean.DataBean t2) {
        // Two "#" entries tie; e.g. compare("#", "b") gives 1 and compare("b", "#") gives -1, so
        // "#" sinks to the end.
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
