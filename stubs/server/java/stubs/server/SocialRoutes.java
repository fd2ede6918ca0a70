/* The stub server's people: profiles, covers, follows, friends (mutual follows), the blacklist, a profile's posts, group chats. */
package stubs.server;

import static stubs.server.Rows.*;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Tables: user {phone, nickName, sex, headImg, type, birthday, age, address, numberNo (else the id)};
 * cover {userId, img}; attention {fromUserId, toUserId}; black {userId, blackUserId}. Posts, activities
 * and their group chats are PostRoutes' and EventRoutes' tables (dynamic, event, group).
 */
final class SocialRoutes {
    static void register(StubServer s) {
        Db db = s.db;
        s.route("user_info", req -> {
            Map<String, Object> u = user(db, req.get("id"));
            return Db.row("id", u.get("id"), "phone", u.get("phone"), "nickName", u.get("nickName"), "sex", u.get("sex"),
                    "headImg", u.get("headImg"), "type", u.get("type"), "birthday", u.get("birthday"), "age", u.get("age"),
                    "address", u.get("address"), "numberNo", numberNo(u));
        });
        s.route("im_myCover", req -> {
            List<Object> covers = new ArrayList<>();
            for (Map<String, Object> c : db.where("cover", "userId", user(db, req.get("userId")).get("id"))) {
                covers.add(Db.row("id", c.get("id"), "img", c.get("img")));
            }
            return covers;
        });
        s.route("attention_add", req -> {
            Object from = user(db, req.get("fromUserId")).get("id"), to = user(db, req.get("toUserId")).get("id");
            if (same(from, to)) throw new StubServer.Refusal("不能关注自己");
            if (follow(db, from, to) != null) throw new StubServer.Refusal("您已关注TA");
            return String.valueOf(db.insert("attention", Db.row("fromUserId", from, "toUserId", to, "createTimestamp", System.currentTimeMillis())).get("id"));
        });
        s.route("attention_cancel", req -> {
            if (!db.all("attention").remove(db.find("attention", req.get("id")))) throw new StubServer.Refusal("您还未关注TA");
            return null;
        });
        s.route("attention_check", req -> {
            Object from = user(db, req.get("fromUserId")).get("id"), to = user(db, req.get("toUserId")).get("id");
            Map<String, Object> mine = follow(db, from, to);
            int status = mine == null ? 0 : follow(db, to, from) == null ? 1 : 2;
            return Db.row("status", status, "id", mine == null ? "" : String.valueOf(mine.get("id")));
        });
        // The app reads true as "not blacklisted yet" (it then offers 拉黑).
        s.route("isBlack", req -> black(db, req.get("myUserId"), req.get("blackUserId")) == null);
        s.route("isBlack_add", req -> {
            Object me = user(db, req.get("userId")).get("id"), him = user(db, req.get("blackUserId")).get("id");
            if (black(db, me, him) != null) throw new StubServer.Refusal("已在黑名单中");
            db.insert("black", Db.row("userId", me, "blackUserId", him));
            return null;
        });
        s.route("isBlack_remove", req -> {
            if (!db.all("black").remove(black(db, req.get("userId"), req.get("blackUserId")))) {
                throw new StubServer.Refusal("不在黑名单中");
            }
            return null;
        });
        s.route("friend_conut", req -> {
            Object me = user(db, req.get("userId")).get("id");
            String name = req.get("nickName") == null ? "" : req.get("nickName").trim();
            List<Map<String, Object>> friends = new ArrayList<>();
            for (Map<String, Object> f : db.where("attention", "fromUserId", me)) {
                Map<String, Object> u = db.find("user", f.get("toUserId"));
                if (u != null && follow(db, u.get("id"), me) != null && black(db, me, u.get("id")) == null
                        && black(db, u.get("id"), me) == null && String.valueOf(u.get("nickName")).contains(name)) {
                    friends.add(EventRoutes.person(u));
                }
            }
            Collator chinese = Collator.getInstance(Locale.CHINA);
            friends.sort(Comparator.<Map<String, Object>, String>comparing(p -> "#".equals(p.get("section")) ? "~" : (String) p.get("section"))
                    .thenComparing(p -> (String) p.get("nickName"), chinese));
            return Db.row("list", page(friends, req));
        });
        s.route("egetEventId", req -> {
            List<Map<String, Object>> groups = db.where("group", "groupId", req.get("groupId"));
            if (groups.isEmpty()) throw new StubServer.Refusal("群聊不存在");
            Map<String, Object> g = groups.get(0);
            List<Map<String, Object>> events = db.where("event", "groupId", g.get("groupId"));
            return Db.row("groupInfo", Db.row("groupInfo", Collections.singletonList(Db.row("name", g.get("name"), "notification", g.get("notification")))),
                    "groupFlag", same(g.get("ownerId"), req.get("userId")), "eventId", events.isEmpty() ? null : events.get(0).get("id"));
        });
        s.route("dynamic_list", req -> {
            Object viewer = req.get("userId");
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> p : db.where("dynamic", "userId", user(db, req.get("visitUserId")).get("id"))) {
                if (PostRoutes.visible(db, p, viewer)) posts.add(0, p);
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : page(posts, req)) {
                Map<String, Object> e = db.find("event", p.get("eventId"));
                list.add(Db.row("id", p.get("id"), "createTime", p.get("createTime"), "title", p.get("title"),
                        "likeFlag", PostRoutes.liked(db, p.get("id"), viewer), "likeNum", db.where("dynamicLike", "dynamicId", p.get("id")).size(),
                        "commentNum", db.where("dynamicComment", "dynamicId", p.get("id")).size(), "imgList", p.get("imgList"),
                        "eventId", p.get("eventId"), "eventName", e == null ? "" : e.get("title"),
                        "numberNo", e == null ? "" : e.get("numberNo"), "eventImgList", e == null ? null : e.get("imgList")));
            }
            return Db.row("list", list);
        });
    }

    /** The user's public number, which is also their IM id. */
    static String numberNo(Map<String, Object> u) {
        return u.get("numberNo") == null ? String.valueOf(u.get("id")) : String.valueOf(u.get("numberNo"));
    }

    private static Map<String, Object> follow(Db db, Object from, Object to) {
        for (Map<String, Object> f : db.where("attention", "fromUserId", from)) if (same(f.get("toUserId"), to)) return f;
        return null;
    }

    private static Map<String, Object> black(Db db, Object me, Object him) {
        for (Map<String, Object> b : db.where("black", "userId", me)) if (same(b.get("blackUserId"), him)) return b;
        return null;
    }

}
