/* The stub server's activities: details, joining and leaving, participants, invitations, official lists, recalls. */
package stubs.server;

import static stubs.server.Rows.*;

import com.tencent.imsdk.v2.Cloud;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Tables: event {userId, type, title, groupName, imgList [urls], eventTime, weekEg, officialId (0 = none),
 * location, longitude, latitude, eventTypeId, eventTypeName, groupId, numberNo, createTimestamp};
 * eventJoin {eventId, userId}; eventInvite {eventId, userId (inviter), toUserId, createTimestamp};
 * group {groupId, name, notification, ownerId} for the activity's group chat.
 */
public final class EventRoutes {
    private static final Charset GB2312 = Charset.forName("GB2312");
    /** The first GB2312 first-level character of each pinyin initial, in order. */
    private static final String STARTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    static void register(StubServer s) {
        Db db = s.db;
        s.route("eventJoin_info", req -> {
            Map<String, Object> e = event(db, req.get("id"));
            Map<String, Object> owner = db.find("user", e.get("userId"));
            Map<String, Object> official = db.find("official", e.get("officialId"));
            return Db.row("userId", e.get("userId"), "nickName", field(owner, "nickName"), "headImg", field(owner, "headImg"),
                    "title", e.get("title"), "imgList", e.get("imgList"), "weekEg", e.get("weekEg"),
                    "eventTypeName", e.get("eventTypeName"), "location", e.get("location"), "groupId", e.get("groupId"),
                    "officialId", e.get("officialId"), "officialLogo", field(official, "logo"),
                    "latitude", e.get("latitude"), "longitude", e.get("longitude"));
        });
        s.route("eventJoin_isJion", req -> joined(db, event(db, req.get("id")).get("id"), req.get("userId")));
        s.route("eventJoin_infoJoin", req -> {
            Map<String, Object> e = event(db, req.get("id"));
            Object user = user(db, req.get("userId")).get("id");
            if (joined(db, e.get("id"), user)) throw new StubServer.Refusal("您已加入该活动");
            join(db, e, user);
            return null;
        });
        s.route("eventJoin_infoOut", req -> {
            Map<String, Object> e = event(db, req.get("id"));
            Object user = user(db, req.get("userId")).get("id");
            if (same(e.get("userId"), user)) throw new StubServer.Refusal("发起人不能退出活动");
            if (!db.all("eventJoin").removeIf(j -> same(j.get("eventId"), e.get("id")) && same(j.get("userId"), user))) {
                throw new StubServer.Refusal("您未加入该活动");
            }
            return null;
        });
        s.route("eventJoin_headImgList", req -> {
            Map<String, Object> e = event(db, req.get("id"));
            String name = req.get("nickName") == null ? "" : req.get("nickName").trim();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> j : db.where("eventJoin", "eventId", e.get("id"))) {
                Map<String, Object> u = db.find("user", j.get("userId"));
                if (u != null && String.valueOf(field(u, "nickName")).contains(name)) list.add(person(u));
            }
            Collator chinese = Collator.getInstance(Locale.CHINA);
            list.sort(Comparator.<Map<String, Object>, String>comparing(p -> "#".equals(p.get("section")) ? "~" : (String) p.get("section"))
                    .thenComparing(p -> (String) p.get("nickName"), chinese));
            return Db.row("list", list);
        });
        s.route("eventJoin_remove", req -> {
            Map<String, Object> e = event(db, req.get("id"));
            Map<String, Object> caller = req.caller();
            if (caller == null || !same(caller.get("id"), e.get("userId"))) throw new StubServer.Refusal("只有发起人可以移除成员");
            List<String> ids = split(req.need("userIds", "请选择需要移除的人员！"));
            if (ids.contains(String.valueOf(e.get("userId")))) throw new StubServer.Refusal("活动不能移除自己");
            db.all("eventJoin").removeIf(j -> same(j.get("eventId"), e.get("id")) && ids.contains(String.valueOf(j.get("userId"))));
            return null;
        });
        s.route("eventJoin_cpddInvite", req -> {
            Map<String, Object> e = event(db, req.get("eventId"));
            Object inviter = user(db, req.get("userId")).get("id");
            List<String> to = split(req.need("toInviteUserIds", "请选择邀请的好友！"));
            for (String id : to) {
                Object friend = user(db, id).get("id");
                db.insert("eventInvite", Db.row("eventId", e.get("id"), "userId", inviter, "toUserId", friend,
                        "createTimestamp", System.currentTimeMillis()));
            }
            return null;
        });
        s.route("eventJoin_list", req -> {
            List<Map<String, Object>> mine = db.where("eventInvite", "toUserId", req.get("userId"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> i : page(mine, req)) {
                Map<String, Object> e = db.find("event", i.get("eventId"));
                Map<String, Object> from = db.find("user", i.get("userId"));
                if (e == null) continue;
                list.add(Db.row("id", i.get("id"), "userId", i.get("userId"), "headImg", field(from, "headImg"),
                        "nickName", field(from, "nickName"), "title", e.get("title"), "eventTypeName", e.get("eventTypeName"),
                        "createTimestamp", i.get("createTimestamp"), "type", e.get("type"), "eventId", e.get("id"),
                        "imgList", e.get("imgList")));
            }
            return Db.row("list", list);
        });
        s.route("eventJoin_join", req -> {
            Map<String, Object> invite = db.find("eventInvite", req.get("id"));
            if (invite == null) throw new StubServer.Refusal("邀请不存在");
            Map<String, Object> e = event(db, invite.get("eventId"));
            db.all("eventInvite").remove(invite);
            if (joined(db, e.get("id"), invite.get("toUserId"))) throw new StubServer.Refusal("您已加入该活动");
            join(db, e, invite.get("toUserId"));
            return null;
        });
        s.route("eventJoininfoEventList", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : db.where("event", "officialId", req.getInt("officialId", -1))) {
                list.add(Db.row("id", e.get("id"), "title", e.get("title"), "numberNo", e.get("numberNo"), "imgList", e.get("imgList")));
            }
            return list;
        });
        s.route("dynamic_recallList", req -> {
            Map<String, Object> e = event(db, req.get("eventId"));
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> p : db.where("dynamic", "eventId", e.get("id"))) {
                if (PostRoutes.visible(db, p, req.get("userId"))) posts.add(0, p);
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : page(posts, req)) {
                Map<String, Object> author = db.find("user", p.get("userId"));
                list.add(Db.row("id", p.get("id"), "weekEg", e.get("weekEg"), "imgList", p.get("imgList"), "title", p.get("title"),
                        "nickName", field(author, "nickName"), "headImg", field(author, "headImg"),
                        "likeFlag", PostRoutes.liked(db, p.get("id"), req.get("userId")),
                        "likeNum", db.where("dynamicLike", "dynamicId", p.get("id")).size()));
            }
            return Db.row("list", list);
        });
    }

    /**
     * Stores an activity as APP_event_add does (params as its JSON body: userId, type, title, groupName,
     * imgs "u1,u2", eventTime, officialId, location, longitude, latitude, eventTypeId, eventTypeName,
     * inviteUserIds "a,b"): the creator joins it, its group chat is made and the invited are invited.
     */
    public static Map<String, Object> add(StubServer s, Map<String, String> p) throws StubServer.Refusal {
        Db db = s.db;
        Object owner = user(db, p.get("userId")).get("id");
        String title = p.get("title") == null ? "" : p.get("title").trim();
        if (title.isEmpty()) throw new StubServer.Refusal("请输入活动内容");
        Map<String, Object> e = db.insert("event", Db.row("userId", owner, "type", parse(p.get("type"), 0), "title", title,
                "groupName", p.get("groupName"), "imgList", split(p.get("imgs")), "eventTime", p.get("eventTime"),
                "weekEg", weekEg(p.get("eventTime")), "officialId", parse(p.get("officialId"), 0),
                "location", p.get("location"), "longitude", p.get("longitude"), "latitude", p.get("latitude"),
                "eventTypeId", p.get("eventTypeId"), "eventTypeName", p.get("eventTypeName"),
                "createTimestamp", System.currentTimeMillis()));
        e.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((Long) e.get("createTimestamp"))));
        e.put("groupId", "event" + e.get("id"));
        e.put("numberNo", String.valueOf(e.get("id")));
        Map<String, Object> group = db.insert("group", Db.row("groupId", e.get("groupId"), "name", p.get("groupName") == null ? title : p.get("groupName"),
                "notification", "", "ownerId", owner));
        Cloud.createGroup(text(e.get("groupId")), text(group.get("name")), PublishRoutes.numberNo(user(db, owner)));
        join(db, e, owner);
        for (String friend : split(p.get("inviteUserIds"))) {
            db.insert("eventInvite", Db.row("eventId", e.get("id"), "userId", owner, "toUserId", user(db, friend).get("id"),
                    "createTimestamp", System.currentTimeMillis()));
        }
        return Db.row("id", e.get("id"));
    }

    /** A person as the letter-indexed lists read them. */
    public static Map<String, Object> person(Map<String, Object> u) {
        String name = String.valueOf(field(u, "nickName"));
        StringBuilder spells = new StringBuilder();
        for (int i = 0; i < name.length(); i++) spells.append(initial(name.charAt(i)));
        String letter = spells.length() == 0 ? "#" : spells.substring(0, 1);
        return Db.row("userId", u.get("id"), "nickName", name, "headImg", field(u, "headImg"),
                "numberNo", u.get("numberNo") == null ? String.valueOf(u.get("id")) : u.get("numberNo"),
                "firstLetter", letter, "section", letter, "pinyin", "#".equals(letter) ? "#" : spells.toString());
    }

    /** A name's pinyin initial in capitals; Latin letters give themselves, anything else "#". */
    private static char initial(char c) {
        if (c < 128) return Character.isLetter(c) ? Character.toUpperCase(c) : '#';
        String code = new String(String.valueOf(c).getBytes(GB2312), StandardCharsets.ISO_8859_1);
        if (code.length() != 2 || code.compareTo(gb("啊")) < 0 || code.compareTo(gb("座")) > 0) return '#';
        for (int i = STARTS.length() - 1; i >= 0; i--) {
            if (code.compareTo(gb(STARTS.substring(i, i + 1))) >= 0) return INITIALS.charAt(i);
        }
        return '#';
    }

    private static String gb(String c) {
        return new String(c.getBytes(GB2312), StandardCharsets.ISO_8859_1);
    }

    /** "周六 05-20" for the day "2024-05-20"; other text as it is. */
    static String weekEg(String day) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
            return "周" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1) + " " + new SimpleDateFormat("MM-dd").format(c.getTime());
        } catch (Exception e) {
            return day == null ? "" : day;
        }
    }

    private static void join(Db db, Map<String, Object> e, Object user) {
        db.insert("eventJoin", Db.row("eventId", e.get("id"), "userId", user));
    }

    private static boolean joined(Db db, Object eventId, Object userId) {
        for (Map<String, Object> j : db.where("eventJoin", "eventId", eventId)) if (same(j.get("userId"), userId)) return true;
        return false;
    }

    private static int parse(String value, int def) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

}
