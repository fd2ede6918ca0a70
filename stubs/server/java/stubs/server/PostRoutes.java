/* The stub server's posts ("dynamic"): publishing, a post's page, likes, comments and replies. */
package stubs.server;

import static stubs.server.Rows.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Tables: dynamic {userId, eventId, title, type 0 public / 1 private / 2 the author's follows,
 * showUserIds [ids], imgList [urls], createTimestamp, createTime}; dynamicLike {dynamicId, userId};
 * dynamicComment {dynamicId, userId, content, …}; dynamicReply {commentId, userId, replyUserId,
 * content, …}; notice {userId (to), fromUserId, content, img, sourceId, createTimestamp}.
 */
public final class PostRoutes {
    /** A comment row carries its first replies; the reply list pages through the rest. */
    static final int EMBEDDED_REPLIES = 2;

    static void register(StubServer s) {
        Db db = s.db;
        s.route("dynamic_add", req -> {
            Map<String, Object> user = user(db, req.get("userId"));
            String title = req.need("title", "请输入发布内容").trim();
            if (title.isEmpty()) throw new StubServer.Refusal("请输入发布内容");
            List<String> imgs = split(req.get("imgs"));
            if (imgs.size() > 9) throw new StubServer.Refusal("最多上传9张图片");
            int type = req.getInt("type", 0);
            if (type < 0 || type > 2) throw new StubServer.Refusal("请选择可见范围");
            Map<String, Object> post = db.insert("dynamic", stamp(Db.row("userId", user.get("id"),
                    "eventId", req.getInt("eventId", 0), "title", title, "type", type,
                    "showUserIds", split(req.get("showUserIds")), "imgList", imgs)));
            for (String friend : split(req.get("showUserIds"))) {
                notice(db, friend, user, "提醒你看TA的动态", post);
            }
            return post.get("id");
        });
        s.route("dynamic_info", req -> {
            Map<String, Object> post = post(db, req.get("id"));
            Object viewer = req.get("userId");
            if (!visible(db, post, viewer)) throw new StubServer.Refusal("该动态仅部分好友可见");
            Map<String, Object> author = db.find("user", post.get("userId"));
            Map<String, Object> event = db.find("event", post.get("eventId"));
            return Db.row("id", post.get("id"), "userId", post.get("userId"), "eventId", post.get("eventId"),
                    "title", post.get("title"), "createTimestamp", post.get("createTimestamp"),
                    "createTime", post.get("createTime"), "nickName", field(author, "nickName"),
                    "headImg", field(author, "headImg"), "imgList", post.get("imgList"),
                    "eventName", field(event, "title"), "numberNo", field(event, "numberNo"),
                    "eventImgList", event == null || event.get("imgList") == null ? new ArrayList<>() : event.get("imgList"),
                    "likeNum", db.where("dynamicLike", "dynamicId", post.get("id")).size(),
                    "commentNum", db.where("dynamicComment", "dynamicId", post.get("id")).size(),
                    "likeFlag", liked(db, post.get("id"), viewer));
        });
        s.route("dynamic_like", req -> {
            Map<String, Object> post = post(db, req.get("id"));
            Map<String, Object> user = user(db, req.get("userId"));
            if (liked(db, post.get("id"), user.get("id"))) throw new StubServer.Refusal("您已点赞");
            db.insert("dynamicLike", Db.row("dynamicId", post.get("id"), "userId", user.get("id")));
            notice(db, post.get("userId"), user, "赞了你的作品", post);
            return null;
        });
        s.route("dynamic_cancelLike", req -> {
            Map<String, Object> post = post(db, req.get("id"));
            Map<String, Object> user = user(db, req.get("userId"));
            if (!db.all("dynamicLike").removeIf(l -> same(l.get("dynamicId"), post.get("id"))
                    && same(l.get("userId"), user.get("id")))) throw new StubServer.Refusal("您还未点赞");
            return null;
        });
        s.route("dynamic_likeHeadImg", req -> {
            List<Object> heads = new ArrayList<>();
            for (Map<String, Object> like : db.where("dynamicLike", "dynamicId", post(db, req.get("id")).get("id"))) {
                heads.add(0, field(db.find("user", like.get("userId")), "headImg"));
            }
            return heads;
        });
        s.route("dynamic_commentList", req -> {
            List<Map<String, Object>> all = new ArrayList<>(db.where("dynamicComment", "dynamicId", post(db, req.get("id")).get("id")));
            Collections.reverse(all);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : page(all, req)) {
                List<Map<String, Object>> replies = db.where("dynamicReply", "commentId", c.get("id"));
                List<Object> first = new ArrayList<>();
                for (Map<String, Object> r : replies.subList(0, Math.min(EMBEDDED_REPLIES, replies.size()))) {
                    first.add(0, reply(db, r));
                }
                Map<String, Object> author = db.find("user", c.get("userId"));
                Map<String, Object> row = Db.row("headImg", field(author, "headImg"), "nickName", field(author, "nickName"),
                        "replyNum", replies.size(), "replyVOList", first);
                row.putAll(c);
                list.add(row);
            }
            return Db.row("count", all.size(), "list", list);
        });
        s.route("dynamic_comment", req -> {
            Map<String, Object> post = post(db, req.get("dynamicId"));
            Map<String, Object> user = user(db, req.get("userId"));
            String content = req.need("content", "请输入评论内容");
            Map<String, Object> comment = db.insert("dynamicComment", stamp(Db.row("dynamicId", post.get("id"),
                    "userId", user.get("id"), "content", content)));
            notice(db, post.get("userId"), user, content, post);
            return comment;
        });
        s.route("dynamic_reply", req -> {
            Map<String, Object> comment = db.find("dynamicComment", req.get("commentId"));
            if (comment == null) throw new StubServer.Refusal("评论不存在");
            Map<String, Object> user = user(db, req.get("userId"));
            Map<String, Object> to = db.find("user", req.get("replyUserId"));
            if (to == null) throw new StubServer.Refusal("用户不存在");
            Map<String, Object> reply = db.insert("dynamicReply", stamp(Db.row("commentId", comment.get("id"),
                    "userId", user.get("id"), "replyUserId", to.get("id"), "content", req.need("content", "请输入评论内容"))));
            notice(db, to.get("id"), user, reply.get("content"), db.find("dynamic", comment.get("dynamicId")));
            return reply;
        });
        s.route("dynamic_replyList", req -> {
            Map<String, Object> comment = db.find("dynamicComment", req.get("commentId"));
            if (comment == null) throw new StubServer.Refusal("评论不存在");
            List<Map<String, Object>> all = db.where("dynamicReply", "commentId", comment.get("id"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> r : page(all.subList(Math.min(EMBEDDED_REPLIES, all.size()), all.size()), req)) {
                list.add(reply(db, r));
            }
            return Db.row("count", all.size(), "list", list);
        });
    }

    /** Whether the viewer may see the post: its author, anyone for public posts, the reminded
     *  friends, and for type 2 the people the author follows. */
    public static boolean visible(Db db, Map<String, Object> post, Object viewer) {
        if (same(post.get("userId"), viewer) || same(post.get("type"), 0)) return true;
        for (Object friend : (List<?>) post.get("showUserIds")) if (same(friend, viewer)) return true;
        if (!same(post.get("type"), 2)) return false;
        for (Map<String, Object> f : db.where("attention", "fromUserId", post.get("userId"))) {
            if (same(f.get("toUserId"), viewer)) return true;
        }
        return false;
    }

    public static boolean liked(Db db, Object postId, Object userId) {
        for (Map<String, Object> like : db.where("dynamicLike", "dynamicId", postId)) {
            if (same(like.get("userId"), userId)) return true;
        }
        return false;
    }

    private static Map<String, Object> reply(Db db, Map<String, Object> r) {
        return Db.row("userId", r.get("userId"), "replyUserId", r.get("replyUserId"), "content", r.get("content"),
                "replyNickName", field(db.find("user", r.get("userId")), "nickName"),
                "nickName", field(db.find("user", r.get("replyUserId")), "nickName"));
    }

    private static void notice(Db db, Object to, Map<String, Object> from, Object content, Map<String, Object> post) {
        if (same(to, from.get("id"))) return;
        List<?> imgs = (List<?>) post.get("imgList");
        db.insert("notice", stamp(Db.row("userId", Integer.valueOf(String.valueOf(to)), "fromUserId", from.get("id"),
                "content", content, "img", imgs.isEmpty() ? "" : imgs.get(0), "sourceId", post.get("id"))));
    }

    private static Map<String, Object> stamp(Map<String, Object> row) {
        long now = System.currentTimeMillis();
        row.put("createTimestamp", now);
        row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        return row;
    }

    private static Map<String, Object> post(Db db, Object id) throws StubServer.Refusal {
        Map<String, Object> post = db.find("dynamic", id);
        if (post == null) throw new StubServer.Refusal("动态不存在");
        return post;
    }

}
