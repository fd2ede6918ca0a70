/*
 * The stub server's SMS sign-in: APP_smsCode makes a random code for the phone, prints it on the
 * console and answers a jwt; APP_checkCode accepts the last code made for that phone (with its
 * jwt), once. A new phone gets a new user, whose profile is still to be filled in (status 1).
 * The caller's token header is tied to the user, so later calls know who calls.
 */
package stubs.server;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        s.route("smsCode", req -> {
            String phone = req.need("phone", "请输入正确的手机号");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            String jwt = UUID.randomUUID().toString();
            s.db.all("smsCode").removeIf(row -> phone.equals(row.get("phone")));
            s.db.insert("smsCode", Db.row("phone", phone, "code", code, "jwt", jwt));
            System.out.println("SMS code for " + phone + ": " + code);
            return Db.row("jwt", jwt);
        });
        s.route("checkCode", req -> {
            String phone = req.need("phone", "请输入正确的手机号");
            List<Map<String, Object>> sent = s.db.where("smsCode", "phone", phone);
            if (sent.isEmpty() || !sent.get(0).get("code").equals(req.get("code"))
                    || !sent.get(0).get("jwt").equals(req.get("jwt"))) {
                throw new StubServer.Refusal("验证码错误");
            }
            s.db.all("smsCode").remove(sent.get(0));
            List<Map<String, Object>> users = s.db.where("user", "phone", phone);
            boolean isNew = users.isEmpty();
            Map<String, Object> user = isNew ? s.db.insert("user", Db.row("phone", phone, "nickName", "",
                    "sex", 0, "headImg", "", "type", 0, "status", 1)) : users.get(0);
            if (req.token != null && !req.token.isEmpty()) s.db.tokens.put(req.token, user.get("id"));
            Object status = user.get("status");
            return Db.row("newUserFlag", isNew, "status", status == null ? 0 : status, "id", String.valueOf(user.get("id")));
        });
    }
}
