/* The stub server's report and feedback endpoints, and the activity and report types (seed-types.json). */
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ReportRoutes {
    static void register(StubServer s) {
        s.db.seed(StubServer.class.getResourceAsStream("/seed-types.json"));
        s.route("eventJoin_type", req -> types(s, "report_type"));
        s.route("event_type", req -> types(s, "event_type"));
        s.route("eventJoin_add", req -> {
            String typeId = req.need("typeId", "请选择举报类型");
            if (s.db.find("report_type", typeId) == null) throw new StubServer.Refusal("举报类型不存在");
            s.db.insert("report", Db.row("userId", user(s, req), "typeId", Integer.parseInt(typeId),
                    "content", req.need("content", "请输入举报的原因"), "imgs", req.get("imgs")));
            return null;
        });
        s.route("feedback_add", req -> {
            s.db.insert("feedback", Db.row("userId", user(s, req), "content", req.need("content", "请输入反馈内容"),
                    "imgs", req.need("imgs", "请上传图片")));
            return null;
        });
    }

    private static Object user(StubServer s, Req req) throws StubServer.Refusal {
        Map<String, Object> user = s.db.find("user", req.need("userId", "请先登录"));
        if (user == null) throw new StubServer.Refusal("用户不存在");
        return user.get("id");
    }

    private static List<Map<String, Object>> types(StubServer s, String table) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : s.db.all(table)) out.add(Db.row("id", row.get("id"), "name", row.get("name")));
        return out;
    }
}
