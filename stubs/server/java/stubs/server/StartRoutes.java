/*
 * The stub server's endpoints of the app's start: the token, creating and editing the user, the IM
 * signature, the map tab (officials near a point, activity lists and cards, pairing activities and
 * their avatars, business circles and their activities), account cancellation and editing covers
 * (SocialRoutes answers the profile and the covers).
 * Tables: user {phone, nickName, sex, headImg, type, status (1 = profile to fill in), birthday, age,
 * address, numberNo (else the id: the IM user id)}; cover {userId, img}, in the user's order;
 * business (seed-business.json) {name, city, latitude, longitude}; event and official as the activity
 * routes and seed keep them (event: userId, type, title, imgList, officialId, latitude, longitude …).
 */
package stubs.server;

import static stubs.server.Rows.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class StartRoutes {
    /** How near (km) an official is shown on the map, and an activity counts for a business circle. */
    private static final double MAP_KM = 20, CIRCLE_KM = 2;

    static void register(StubServer s) {
        Db db = s.db;
        s.db.seed(StubServer.class.getResourceAsStream("/seed-business.json"));
        s.route("Token", req -> {
            String token = UUID.randomUUID().toString();
            Map<String, Object> caller = req.caller();
            if (caller != null) db.tokens.put(token, caller.get("id"));
            return token;
        });
        s.route("user_add", req -> {
            String phone = req.need("phone", "请输入正确的手机号");
            List<Map<String, Object>> known = db.where("user", "phone", phone);
            Map<String, Object> u = known.isEmpty() ? db.insert("user", Db.row("phone", phone, "type", 0)) : known.get(0);
            profile(u, req);
            if (req.token != null && !req.token.isEmpty()) db.tokens.put(req.token, u.get("id"));
            return String.valueOf(u.get("id"));
        });
        s.route("user_update", req -> {
            profile(account(db, req.get("id")), req);
            return null;
        });
        s.route("user_age", req -> {
            String birthday = req.need("birthday", "请选择生日");
            if (age(birthday).isEmpty()) throw new StubServer.Refusal("生日格式不正确");
            Map<String, Object> u = account(db, req.get("id"));
            u.put("birthday", birthday);
            u.put("age", age(birthday));
            return null;
        });
        s.route("user_logout", req -> {
            Map<String, Object> u = account(db, req.get("id"));
            db.all("user").remove(u);
            db.all("cover").removeIf(c -> same(c.get("userId"), u.get("id")));
            db.tokens.values().removeIf(id -> same(id, u.get("id")));
            return null;
        });
        s.route("im_userSig", req -> "sig-" + req.need("code", "缺少用户编号"));
        s.route("im_myCover_add", req -> {
            Map<String, Object> u = account(db, req.get("userId"));
            String img = req.need("img", "请选择图片");
            if (db.where("cover", "userId", u.get("id")).size() >= 6) throw new StubServer.Refusal("最多上传6张封面");
            return db.insert("cover", Db.row("userId", u.get("id"), "img", img)).get("id");
        });
        s.route("myCover_del", req -> {
            db.all("cover").remove(cover(db, req.get("id")));
            return null;
        });
        s.route("myCover_set", req -> {
            Map<String, Object> chosen = cover(db, req.get("id"));
            List<Map<String, Object>> all = db.all("cover");
            Map<String, Object> first = db.where("cover", "userId", chosen.get("userId")).get(0);
            Collections.swap(all, all.indexOf(first), all.indexOf(chosen));
            return null;
        });
        s.route("index_mapUserList", req -> {
            double lat = number(req.get("latitude")), lng = number(req.get("longitude"));
            List<Object> near = new ArrayList<>();
            for (Map<String, Object> o : db.all("official")) {
                if (km(o, lat, lng) <= MAP_KM) {
                    near.add(Db.row("id", o.get("id"), "logo", text(o.get("logo")),
                            "latitude", number(text(o.get("latitude"))), "longitude", number(text(o.get("longitude")))));
                }
            }
            return near;
        });
        s.route("index_list", req -> {
            String official = text(req.get("officialId"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> e : lastFirst(db.all("event"))) {
                if (official.isEmpty() ? num(e.get("type")) != 2 : same(e.get("officialId"), official)) found.add(e);
            }
            return Db.row("list", cards(db, page(found, req)));
        });
        s.route("index_cpddlist", req -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> e : lastFirst(db.all("event"))) if (num(e.get("type")) == 2) found.add(e);
            return Db.row("list", cards(db, page(found, req)));
        });
        s.route("index_cpddHeadImg", req -> {
            Set<String> heads = new LinkedHashSet<>();
            for (Map<String, Object> e : lastFirst(db.all("event"))) {
                String head = text(creator(db, e.get("userId")).get("headImg"));
                if (num(e.get("type")) == 2 && !head.isEmpty()) heads.add(head);
            }
            return new ArrayList<>(heads);
        });
        s.route("index_businessList", req -> {
            List<Object> circles = new ArrayList<>();
            for (Map<String, Object> b : db.where("business", "city", text(req.get("cityName")))) {
                StringBuilder ids = new StringBuilder();
                double lat = number(text(b.get("latitude"))), lng = number(text(b.get("longitude")));
                for (Map<String, Object> e : lastFirst(db.all("event"))) {
                    if (km(e, lat, lng) <= CIRCLE_KM) ids.append(ids.length() == 0 ? "" : ",").append(e.get("id"));
                }
                circles.add(Db.row("id", b.get("id"), "name", b.get("name"), "latitude", text(b.get("latitude")),
                        "longitude", text(b.get("longitude")), "eventIds", ids.toString()));
            }
            return circles;
        });
        s.route("index_businessEventList", req -> {
            List<Object> rows = new ArrayList<>();
            for (String id : text(req.get("eventIds")).split(",")) {
                Map<String, Object> e = db.find("event", id.trim());
                if (e == null) continue;
                Map<String, Object> u = creator(db, e.get("userId")), o = db.find("official", e.get("officialId"));
                List<?> imgs = images(e);
                rows.add(Db.row("id", e.get("id"), "type", num(e.get("type")), "imgs", imgs.isEmpty() ? "" : imgs.get(0),
                        "headImg", u.get("headImg"), "nickName", u.get("nickName"), "eventTypeName", text(e.get("eventTypeName")),
                        "title", e.get("title"), "location", text(e.get("location")), "eventTime", text(e.get("eventTime")),
                        "officialName", o == null ? "" : o.get("name")));
            }
            return rows;
        });
    }

    /** The fields a profile form sends; a nickname completes the profile. */
    private static void profile(Map<String, Object> u, Req req) {
        for (String key : new String[]{"phone", "nickName", "headImg", "address"}) {
            if (req.get(key) != null) u.put(key, req.get(key));
        }
        if (req.get("sex") != null) u.put("sex", req.getInt("sex", 0));
        if (req.get("nickName") != null && !req.get("nickName").trim().isEmpty()) u.put("status", 0);
    }

    private static Map<String, Object> account(Db db, Object id) throws StubServer.Refusal {
        return found(db.find("user", id), "用户不存在，请重新登录");
    }

    private static Map<String, Object> cover(Db db, Object id) throws StubServer.Refusal {
        Map<String, Object> c = db.find("cover", id);
        if (c == null) throw new StubServer.Refusal("封面不存在");
        return c;
    }

    /** Activities as the map's lists and cards read them. */
    private static List<Object> cards(Db db, List<Map<String, Object>> events) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> e : events) {
            Map<String, Object> u = creator(db, e.get("userId"));
            rows.add(Db.row("id", e.get("id"), "userId", e.get("userId"), "type", num(e.get("type")), "title", e.get("title"),
                    "numberNo", text(e.get("numberNo")), "headImg", u.get("headImg"), "nickName", u.get("nickName"),
                    "eventTypeName", text(e.get("eventTypeName")), "imgList", images(e)));
        }
        return rows;
    }

    /** Whole years since the birthday "yyyy-MM-dd", or "" without one. */
    static String age(String birthday) {
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            day.setLenient(false);
            Calendar born = Calendar.getInstance(), now = Calendar.getInstance();
            born.setTime(day.parse(birthday));
            int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) years--;
            return years < 0 ? "" : String.valueOf(years);
        } catch (Exception e) {
            return "";
        }
    }
}
