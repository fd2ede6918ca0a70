/*
 * The stub server's party entries of an official's activities: everyone who joined one of its
 * activities (table eventJoin of the activities in event with that officialId) has one entry
 * {officialId, userId, title, imgs} in table party, made when the members are first listed.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class MapRoutes {
    static void register(StubServer s) {
        Db db = s.db;
        s.route("egetEventId_info_All", req -> {
            int official = req.getInt("officialId", -1);
            List<Object> members = new ArrayList<>();
            for (Map<String, Object> event : db.where("event", "officialId", official)) {
                for (Map<String, Object> join : db.where("eventJoin", "eventId", event.get("id"))) {
                    Map<String, Object> entry = entry(db, official, join.get("userId"));
                    Map<String, Object> user = db.find("user", join.get("userId"));
                    Map<String, Object> member = Db.row("id", entry.get("id"), "userId", entry.get("userId"), "headImg", user == null ? "" : user.get("headImg"));
                    if (!members.contains(member)) members.add(member);
                }
            }
            return members;
        });
        s.route("egetEventId_info", req -> {
            Map<String, Object> entry = db.find("party", req.get("id"));
            if (entry == null) throw new StubServer.Refusal("派对信息不存在");
            Map<String, Object> user = db.find("user", entry.get("userId"));
            String imgs = String.valueOf(entry.get("imgs"));
            return Db.row("title", entry.get("title"), "imgs", imgs, "listImg", imgs.isEmpty() ? new ArrayList<>() : Arrays.asList(imgs.split(",")),
                    "headImg", user == null ? "" : user.get("headImg"));
        });
        s.route("notice_update", req -> {
            Map<String, Object> entry = db.find("party", req.get("id"));
            if (entry == null) throw new StubServer.Refusal("派对信息不存在");
            entry.put("title", req.need("title", "请输入文本内容"));
            entry.put("imgs", req.need("imgs", "请上传图片"));
            return null;
        });
    }

    private static Map<String, Object> entry(Db db, int official, Object userId) {
        for (Map<String, Object> entry : db.where("party", "userId", userId)) {
            if (String.valueOf(entry.get("officialId")).equals(String.valueOf(official))) return entry;
        }
        return db.insert("party", Db.row("officialId", official, "userId", Integer.parseInt(String.valueOf(userId)), "title", "", "imgs", ""));
    }
}
