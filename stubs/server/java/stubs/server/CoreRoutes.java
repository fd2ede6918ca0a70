/* The stub server's endpoints shared by many screens: agreement texts and image upload. */
package stubs.server;

import java.util.List;
import java.util.Map;

final class CoreRoutes {
    static void register(StubServer s) {
        s.route("yonghuxieyi", req -> text(s, "用户协议"));
        s.route("yinsixieyi", req -> text(s, "隐私协议"));
        s.route("common_imgAdd", req -> {
            byte[] file = req.files.get("imgFile");
            if (file == null) throw new StubServer.Refusal("请选择图片");
            return s.url() + "files/" + s.db.saveFile(file, ".png");
        });
    }

    private static Object text(StubServer s, String title) throws StubServer.Refusal {
        List<Map<String, Object>> rows = s.db.where("agreement", "title", title);
        if (rows.isEmpty()) throw new StubServer.Refusal("暂无内容");
        return Db.row("title", title, "info", rows.get(0).get("info"));
    }
}
