/*
 * Holds the server's request paths as string constants and nothing else: no state and no methods.
 * Each value is "app/" followed by the constant's name after APP_, so APP_user_info is
 * "app/user_info", and the constants are listed in order of that suffix. They are static final
 * String literals, so they are compile-time constants inlined into every class that uses them, and
 * changing a value needs those callers recompiled. NetworkManage builds its paths inline rather
 * than reading them from here.
 */
package com.tencent.RxRetrofitHttp.api;

/**
 * The server's endpoints, relative to the server address (EasyHttp resolves them against the
 * system property "raver.server", which points at this machine).
 */
public class BaseNetWorkAllApi {
    /**
     * The value, not the constant's name, is what gets sent, so it must match the server's path
     * character for character, including case.
     */
    public static final String APP_Token = "app/Token";
    /**
     * The attention_ paths run from here to attention_list; add and cancel are paired with backAdd
     * and cancelBack.
     */
    public static final String APP_attention_add = "app/attention_add";
    public static final String APP_attention_backAdd = "app/attention_backAdd";
    public static final String APP_attention_cancel = "app/attention_cancel";
    public static final String APP_attention_cancelBack = "app/attention_cancelBack";
    public static final String APP_attention_check = "app/attention_check";
    public static final String APP_attention_list = "app/attention_list";
    public static final String APP_checkCode = "app/checkCode";
    public static final String APP_common_date = "app/common_date";
    public static final String APP_common_imgAdd = "app/common_imgAdd";
    /**
     * The dynamic_ group spans twelve constants, this one through dynamic_replyList; like and
     * cancelLike, comment and commentList, and reply and replyList come in pairs.
     */
    public static final String APP_dynamic_add = "app/dynamic_add";
    public static final String APP_dynamic_allList = "app/dynamic_allList";
    public static final String APP_dynamic_cancelLike = "app/dynamic_cancelLike";
    public static final String APP_dynamic_comment = "app/dynamic_comment";
    public static final String APP_dynamic_commentList = "app/dynamic_commentList";
    public static final String APP_dynamic_info = "app/dynamic_info";
    public static final String APP_dynamic_like = "app/dynamic_like";
    public static final String APP_dynamic_likeHeadImg = "app/dynamic_likeHeadImg";
    public static final String APP_dynamic_list = "app/dynamic_list";
    public static final String APP_dynamic_recallList = "app/dynamic_recallList";
    public static final String APP_dynamic_reply = "app/dynamic_reply";
    public static final String APP_dynamic_replyList = "app/dynamic_replyList";
    public static final String APP_editGroupInfo = "app/editGroupInfo";
    /**
     * Three paths share the egetEventId stem; _info_All extends _info.
     */
    public static final String APP_egetEventId = "app/egetEventId";
    public static final String APP_egetEventId_info = "app/egetEventId_info";
    public static final String APP_egetEventId_info_All = "app/egetEventId_info_All";
    /**
     * The eventJoin_ paths, thirteen of them, run from here through eventJoin_week.
     */
    public static final String APP_eventJoin_active = "app/eventJoin_active";
    public static final String APP_eventJoin_add = "app/eventJoin_add";
    public static final String APP_eventJoin_cpddInvite = "app/eventJoin_cpddInvite";
    public static final String APP_eventJoin_headImgList = "app/eventJoin_headImgList";
    public static final String APP_eventJoin_info = "app/eventJoin_info";
    public static final String APP_eventJoin_infoJoin = "app/eventJoin_infoJoin";
    public static final String APP_eventJoin_infoOut = "app/eventJoin_infoOut";
    public static final String APP_eventJoin_isJion = "app/eventJoin_isJion";
    public static final String APP_eventJoin_join = "app/eventJoin_join";
    public static final String APP_eventJoin_list = "app/eventJoin_list";
    public static final String APP_eventJoin_remove = "app/eventJoin_remove";
    public static final String APP_eventJoin_type = "app/eventJoin_type";
    public static final String APP_eventJoin_week = "app/eventJoin_week";
    /**
     * Unlike its neighbours, this value has no underscore after eventJoin; it is sent exactly as
     * written.
     */
    public static final String APP_eventJoininfoEventList = "app/eventJoininfoEventList";
    /**
     * The event_ group of event_add, event_informAllList and event_type is separate from the
     * eventJoin_ paths above.
     */
    public static final String APP_event_add = "app/event_add";
    public static final String APP_event_informAllList = "app/event_informAllList";
    public static final String APP_event_type = "app/event_type";
    public static final String APP_feedback_add = "app/feedback_add";
    public static final String APP_friend_conut = "app/friend_conut";
    /**
     * im_myCover and im_myCover_add are here; myCover_del and myCover_set further down have no im_
     * prefix.
     */
    public static final String APP_im_myCover = "app/im_myCover";
    public static final String APP_im_myCover_add = "app/im_myCover_add";
    public static final String APP_im_userSig = "app/im_userSig";
    public static final String APP_index_cpddHeadImg = "app/index_cpddHeadImg";
    public static final String APP_index_cpddlist = "app/index_cpddlist";
    public static final String APP_index_list = "app/index_list";
    public static final String APP_index_search = "app/index_search";
    /**
     * isBlack together with its _add and _remove variants, which differ only in suffix.
     */
    public static final String APP_isBlack = "app/isBlack";
    public static final String APP_isBlack_add = "app/isBlack_add";
    public static final String APP_isBlack_remove = "app/isBlack_remove";
    public static final String APP_myCover_del = "app/myCover_del";
    public static final String APP_myCover_set = "app/myCover_set";
    public static final String APP_nickName = "app/nickName";
    /**
     * Four notice_ paths, through notice_update.
     */
    public static final String APP_notice_conut = "app/notice_conut";
    public static final String APP_notice_list = "app/notice_list";
    public static final String APP_notice_lread = "app/notice_lread";
    public static final String APP_notice_update = "app/notice_update";
    public static final String APP_official_list = "app/official_list";
    public static final String APP_smsCode = "app/smsCode";
    /**
     * Five user_ paths, from user_add to user_update; nickName above is a separate path.
     */
    public static final String APP_user_add = "app/user_add";
    public static final String APP_user_age = "app/user_age";
    public static final String APP_user_info = "app/user_info";
    public static final String APP_user_logout = "app/user_logout";
    public static final String APP_user_update = "app/user_update";
    public static final String APP_yinsixieyi = "app/yinsixieyi";
    public static final String APP_yonghuxieyi = "app/yonghuxieyi";
}
