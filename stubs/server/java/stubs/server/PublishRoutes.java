/*
 * The stub server's endpoints for publishing activities and what follows from them: the day strip,
 * publishing, the pairing (CPDD) activity with its participants and invitations, district and
 * nationwide lists, this week's activities and active people, the recall feed, the notices of likes
 * and comments on one's posts, followers and follow-back, and search by user or activity number.
 * Uses the activity tables of EventRoutes (event, eventJoin, eventInvite), the posts and notices of
 * PostRoutes (dynamic, dynamicLike, notice: read once marked "read") and the follows (attention).
 */
package stubs.server;

import static stubs.server.Rows.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PublishRoutes {
    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    static void register(StubServer s) {
        Db db = s.db;
        s.route("common_date", req -> {
            List<Object> days = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                days.add(Db.row("date", day("yyyy-MM-dd", day.getTime()), "week", WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]));
            }
            return days;
        });
        s.route("event_add", req -> add(s, req));
        s.route("event_informAllList", req -> list(page(newest(db.all("event")), req), db));
        s.route("event_areaList", req -> {
            double lat = number(req.get("latitude")), lng = number(req.get("longitude"));
            List<Map<String, Object>> near = newest(db.all("event"));
            near.sort(Comparator.comparingDouble(e -> km(e, lat, lng)));
            return list(page(near, req), db);
        });
        s.route("eventJoin_cpddInfo", req -> details(db, event(db, req.get("id"))));
        s.route("eventJoin_cpddHeadImgList", req -> {
            String nick = req.get("nickName") == null ? "" : req.get("nickName");
            List<Object> people = new ArrayList<>();
            for (Map<String, Object> join : db.where("eventJoin", "eventId", event(db, req.get("id")).get("id"))) {
                Map<String, Object> u = db.find("user", join.get("userId"));
                if (u != null && text(u.get("nickName")).contains(nick)) people.add(EventRoutes.person(u));
            }
            return people;
        });
        s.route("eventJoin_cpddInviteList", req -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> inv : page(newest(db.where("eventInvite", "eventId", event(db, req.get("id")).get("id"))), req)) {
                Map<String, Object> to = creator(db, inv.get("toUserId"));
                rows.add(Db.row("id", inv.get("id"), "eventId", inv.get("eventId"), "nickName", to.get("nickName"),
                        "headImg", to.get("headImg"), "flag", same(inv.get("userId"), req.get("userId")) ? 1 : 0));
            }
            return Db.row("list", rows);
        });
        s.route("eventJoin_cpddAccept", req -> {
            Map<String, Object> inv = found(db.find("eventInvite", req.get("id")), "邀请不存在");
            Map<String, Object> e = event(db, inv.get("eventId"));
            db.all("eventInvite").remove(inv);
            if (!member(db, e, inv.get("toUserId"))) db.insert("eventJoin", Db.row("eventId", e.get("id"), "userId", inv.get("toUserId")));
            return null;
        });
        s.route("eventJoin_cpddUserList", req -> {
            Map<String, Object> event = event(db, req.get("id"));
            List<Map<String, Object>> others = new ArrayList<>();
            for (Map<String, Object> u : db.all("user")) {
                if (!same(u.get("id"), req.get("userId")) && !member(db, event, u.get("id"))) others.add(u);
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> u : page(others, req)) {
                boolean invited = false;
                for (Map<String, Object> inv : db.where("eventInvite", "eventId", event.get("id"))) invited |= same(inv.get("toUserId"), u.get("id"));
                rows.add(Db.row("id", u.get("id"), "userId", u.get("id"), "nickName", u.get("nickName"),
                        "headImg", u.get("headImg"), "inviteFlag", invited));
            }
            return Db.row("list", rows);
        });
        s.route("eventJoin_cpddInviteAdd", req -> {
            Map<String, Object> event = event(db, req.get("id"));
            Object to = found(db.find("user", req.need("toUserId", "请选择邀请的人")), "用户不存在").get("id");
            if (member(db, event, to)) throw new StubServer.Refusal("对方已参加该活动");
            for (Map<String, Object> inv : db.where("eventInvite", "eventId", event.get("id"))) {
                if (same(inv.get("toUserId"), to)) throw new StubServer.Refusal("已邀请");
            }
            db.insert("eventInvite", Db.row("eventId", event.get("id"), "userId", creator(db, req.need("userId", "请先登录")).get("id"),
                    "toUserId", to, "createTimestamp", System.currentTimeMillis()));
            return null;
        });
        s.route("eventJoin_week", req -> {
            Object me = creator(db, req.get("userId")).get("id");
            Calendar from = Calendar.getInstance();
            from.add(Calendar.DAY_OF_MONTH, -6);
            Calendar to = Calendar.getInstance();
            to.add(Calendar.DAY_OF_MONTH, 6);
            String start = day("yyyy-MM-dd", from.getTime()), end = day("yyyy-MM-dd", to.getTime());
            List<Map<String, Object>> week = new ArrayList<>();
            for (Map<String, Object> join : db.where("eventJoin", "userId", me)) {
                Map<String, Object> e = db.find("event", join.get("eventId"));
                String at = e == null ? "" : text(e.get("eventTime"));
                if (at.compareTo(start) >= 0 && at.compareTo(end) <= 0) week.add(e);
            }
            week.sort(Comparator.comparing(e -> text(e.get("eventTime"))));
            return list(page(week, req), db);
        });
        s.route("eventJoin_active", req -> {
            Object me = creator(db, req.get("userId")).get("id");
            Map<Object, Object> people = new LinkedHashMap<>();
            List<Map<String, Object>> joins = new ArrayList<>(db.all("eventJoin"));
            Collections.reverse(joins);
            for (Map<String, Object> join : joins) {
                if (same(join.get("userId"), me) || db.where("eventJoin", "userId", me).stream()
                        .noneMatch(mine -> same(mine.get("eventId"), join.get("eventId")))) continue;
                Map<String, Object> u = db.find("user", join.get("userId"));
                if (u != null) people.putIfAbsent(u.get("id"), Db.row("id", u.get("id"), "nickName", u.get("nickName"), "headImg", u.get("headImg")));
            }
            return new ArrayList<>(people.values());
        });
        s.route("dynamic_allList", req -> {
            Object me = req.get("userId");
            List<Map<String, Object>> feed = new ArrayList<>();
            for (Map<String, Object> post : newest(db.all("dynamic"))) {
                Object shown = post.get("showUserIds");
                if (same(post.get("userId"), me) || same(post.get("type"), 0) || shown instanceof List && ((List<?>) shown).stream().anyMatch(id -> same(id, me))
                        || same(post.get("type"), 2) && follows(db, me, post.get("userId")) != null) feed.add(post);
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> post : page(feed, req)) {
                Map<String, Object> u = creator(db, post.get("userId"));
                Map<String, Object> e = db.find("event", post.get("eventId"));
                boolean liked = false;
                List<Map<String, Object>> likes = db.where("dynamicLike", "dynamicId", post.get("id"));
                for (Map<String, Object> like : likes) liked |= same(like.get("userId"), me);
                rows.add(Db.row("id", post.get("id"), "title", post.get("title"), "imgList", images(post),
                        "weekEg", e != null ? e.get("weekEg") : day("yyyy-MM-dd", new Date(time(post))),
                        "nickName", u.get("nickName"), "headImg", u.get("headImg"), "likeFlag", liked, "likeNum", likes.size()));
            }
            return Db.row("list", rows);
        });
        s.route("notice_conut", req -> (int) db.where("notice", "userId", req.get("userId")).stream().filter(n -> n.get("read") == null).count());
        s.route("notice_list", req -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> n : page(newest(db.where("notice", "userId", req.get("userId"))), req)) {
                Map<String, Object> from = creator(db, n.get("fromUserId"));
                rows.add(Db.row("createTimestamp", n.get("createTimestamp"), "nickName", from.get("nickName"), "headImg", from.get("headImg"),
                        "content", n.get("content"), "img", n.get("img"), "sourceId", n.get("sourceId")));
            }
            return Db.row("list", rows);
        });
        s.route("notice_lread", req -> {
            for (Map<String, Object> n : db.where("notice", "userId", req.get("userId"))) n.put("read", true);
            return null;
        });
        s.route("attention_list", req -> {
            Object me = creator(db, req.get("userId")).get("id");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> follow : page(newest(db.where("attention", "toUserId", me)), req)) {
                Map<String, Object> u = creator(db, follow.get("fromUserId"));
                rows.add(Db.row("id", follow.get("id"), "userId", u.get("id"), "nickName", u.get("nickName"),
                        "headImg", u.get("headImg"), "numberNo", numberNo(u), "backStatus", follows(db, me, u.get("id")) != null ? 1 : 0));
            }
            return Db.row("list", rows);
        });
        s.route("attention_backAdd", req -> {
            Map<String, Object> follow = found(db.find("attention", req.get("id")), "关注记录不存在");
            if (follows(db, follow.get("toUserId"), follow.get("fromUserId")) == null) {
                db.insert("attention", Db.row("fromUserId", follow.get("toUserId"), "toUserId", follow.get("fromUserId"),
                        "createTimestamp", System.currentTimeMillis()));
            }
            return null;
        });
        s.route("attention_cancelBack", req -> {
            Map<String, Object> follow = found(db.find("attention", req.get("id")), "关注记录不存在");
            db.all("attention").remove(follows(db, follow.get("toUserId"), follow.get("fromUserId")));
            return null;
        });
        s.route("index_search", req -> {
            String key = req.need("searchName", "请输入组局ID/用户ID").trim();
            for (Map<String, Object> u : db.all("user")) {
                if (key.equals(numberNo(u))) {
                    List<Object> covers = new ArrayList<>();
                    for (Map<String, Object> c : db.where("cover", "userId", u.get("id"))) covers.add(Db.row("img", c.get("img")));
                    return Db.row("flag", "user", "data2", Db.row("id", u.get("id"), "headImg", u.get("headImg"),
                            "nickName", u.get("nickName"), "numberNo", numberNo(u), "imgList", covers));
                }
            }
            for (Map<String, Object> e : db.all("event")) {
                if (key.equals(text(e.get("numberNo")))) {
                    Map<String, Object> u = creator(db, e.get("userId"));
                    return Db.row("flag", "activity", "data2", Db.row("id", e.get("id"), "headImg", u.get("headImg"),
                            "nickName", u.get("nickName"), "numberNo", e.get("numberNo"), "imgList", images(e)));
                }
            }
            throw new StubServer.Refusal("未找到该组局或用户");
        });
    }

    /** Publishes an activity of type 0 (official), 1 (personal) or 2 (pairing card), refusing what its forms refuse. */
    private static Object add(StubServer s, Req req) throws StubServer.Refusal {
        Map<String, Object> u = found(s.db.find("user", req.need("userId", "请先登录")), "用户不存在");
        String type = req.need("type", "请选择活动类别");
        if (!Arrays.asList("0", "1", "2").contains(type)) throw new StubServer.Refusal("活动类别不存在");
        if ("0".equals(type) && !same(u.get("type"), 1)) throw new StubServer.Refusal("仅官方账号可发布官方活动");
        req.need("groupName", "请输入群聊名称");
        req.need("title", "请输入发布内容");
        req.need("imgs", "请添加订单图片");
        req.need("eventTime", "请选择活动时间");
        if (req.getInt("eventTypeId", -1) < 0) req.params.put("eventTypeName", "");
        return EventRoutes.add(s, req.params);
    }

    /** A pairing activity as its page shows it. */
    private static Object details(Db db, Map<String, Object> e) {
        Map<String, Object> u = creator(db, e.get("userId"));
        return Db.row("userId", e.get("userId"), "title", e.get("title"), "location", e.get("location"),
                "eventTypeName", e.get("eventTypeName"), "weekEg", e.get("weekEg"), "imgList", images(e),
                "nickName", u.get("nickName"), "headImg", u.get("headImg"));
    }

    /** The rows of an activity grid. */
    private static Object list(List<Map<String, Object>> events, Db db) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> e : events) {
            Map<String, Object> u = creator(db, e.get("userId"));
            rows.add(Db.row("id", e.get("id"), "type", e.get("type"), "eventTypeName", e.get("eventTypeName"),
                    "weekEg", e.get("weekEg"), "title", e.get("title"), "nickName", u.get("nickName"), "headImg", u.get("headImg"),
                    "createTime", e.get("createTime"), "location", e.get("location"), "eventTime", e.get("eventTime"),
                    "officialName", db.find("official", e.get("officialId")) == null ? "" : db.find("official", e.get("officialId")).get("name"),
                    "imgList", images(e)));
        }
        return Db.row("list", rows);
    }

    private static Map<String, Object> follows(Db db, Object from, Object to) {
        for (Map<String, Object> f : db.where("attention", "fromUserId", from)) if (same(f.get("toUserId"), to)) return f;
        return null;
    }

    private static boolean member(Db db, Map<String, Object> e, Object userId) {
        for (Map<String, Object> join : db.where("eventJoin", "eventId", e.get("id"))) if (same(join.get("userId"), userId)) return true;
        return false;
    }

    static String numberNo(Map<String, Object> u) {
        return u.get("numberNo") != null ? text(u.get("numberNo")) : text(u.get("id"));
    }
}
