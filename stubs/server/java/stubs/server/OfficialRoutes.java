/* The stub server's nickname and group-chat edits, the official partners and the official account (seeded from seed-officials.json). */
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class OfficialRoutes {
    static void register(StubServer s) {
        s.db.seed(StubServer.class.getResourceAsStream("/seed-officials.json"));
        s.route("nickName", req -> {
            Map<String, Object> user = s.db.find("user", req.need("id", "请先登录"));
            if (user == null) throw new StubServer.Refusal("用户不存在");
            user.put("nickName", req.need("nickName", "请输入昵称"));
            return null;
        });
        s.route("editGroupInfo", req -> {
            List<Map<String, Object>> groups = s.db.where("group", "groupId", req.need("groupId", "群聊不存在"));
            if (groups.isEmpty()) throw new StubServer.Refusal("群聊不存在");
            String name = req.get("nickName");
            String notice = req.get("groupInfo");
            boolean hasName = name != null && !name.trim().isEmpty();
            boolean hasNotice = notice != null && !notice.trim().isEmpty();
            if (!hasName && !hasNotice) throw new StubServer.Refusal("请输入内容");
            if (hasName) groups.get(0).put("name", name);
            if (hasNotice) groups.get(0).put("notification", notice);
            return null;
        });
        s.route("official_list", req -> {
            String name = req.get("name") == null ? "" : req.get("name");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> row : s.db.all("official")) {
                if (String.valueOf(row.get("name")).contains(name)) found.add(row);
            }
            // By pinyin, "#" last, so each letter's rows stand together under their header.
            found.sort(Comparator.comparing(row -> "#".equals(row.get("pinyin")) ? "~" : String.valueOf(row.get("pinyin"))));
            return found;
        });
    }
}
