// Host stand-in, part of StubBackend: the REST API and gateway of the host layer (sign-in, token
// refresh, third-party and SSO auth, space lookup, user, plugin, message and push calls) and the
// project list, over the members, spaces, projects and messages it holds.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RestApi {

    /** A member of the corp, who signs in with account and password. */
    public static class Member {
        public final String id, userId, corpId, account, name, phone, email;
        public String password;

        Member(String id, String userId, String account, String password, String name, String email) {
            this.id = id;
            this.userId = userId;
            this.corpId = "corp-1";
            this.account = account;
            this.phone = account;
            this.password = password;
            this.name = name;
            this.email = email;
        }
    }

    public static final Map<String, Member> MEMBERS = new ConcurrentHashMap<>();
    /** external id (a project id) to space id */
    public static final Map<String, String> SPACES = new ConcurrentHashMap<>();
    /** third-party open ids and SSO tokens to member ids */
    public static final Map<String, String> OPEN_IDS = new ConcurrentHashMap<>();
    public static final Map<String, String> SSO_TOKENS = new ConcurrentHashMap<>();
    /** the projects of org/v1/queryProjects: id, projectId, name */
    public static final List<Map<String, Object>> PROJECTS = new ArrayList<>();
    public static final List<Map<String, Object>> MESSAGES = new ArrayList<>();
    public static final List<Map<String, Object>> PLUGINS = new ArrayList<>();
    /** member id to the push registration it sent */
    public static final Map<String, String> PUSH = new ConcurrentHashMap<>();
    private static final Map<String, String> EMAIL_CODES = new ConcurrentHashMap<>();
    /** access token to the session of the password login that issued it */
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    /** the paths of space queries whose signature checked out */
    public static final List<String> SIGNED = new java.util.concurrent.CopyOnWriteArrayList<>();

    static void install(StubBackend b) {
        MEMBERS.put("m1001", new Member("m1001", "2001", "13800000000", "123456", "张三", "zhangsan@example.com"));
        OPEN_IDS.put("open-1", "m1001");
        SSO_TOKENS.put("sso-1", "m1001");
        SPACES.put("P001", "space-1");
        SPACES.put("P002", "space-2");
        PROJECTS.add(StubBackend.map("id", "P001", "projectId", "F001", "name", "滨江花园"));
        PROJECTS.add(StubBackend.map("id", "P002", "projectId", "F002", "name", "湖畔雅苑"));
        MESSAGES.add(StubBackend.map("id", "msg-1", "title", "门禁告警", "content", "东门常开", "application", "AccessControl", "member_id", "m1001", "create_time", "2026-12-01 08:00:00", "status", 1));
        MESSAGES.add(StubBackend.map("id", "msg-2", "title", "车位已满", "content", "地库车位已满", "application", "Parkinglot", "member_id", "m1001", "create_time", "2026-12-02 08:00:00", "status", 2));
        MESSAGES.add(StubBackend.map("id", "msg-3", "title", "访客到访", "content", "访客已进入", "application", "AccessControl", "member_id", "m1001", "create_time", "2026-12-03 08:00:00", "status", 1));
        PLUGINS.add(StubBackend.map("id", "plugin-1", "name", "访客", "terminal", 1, "enable", true));
        PLUGINS.add(StubBackend.map("id", "plugin-2", "name", "大屏", "terminal", 2, "enable", true));

        b.on("POST", "/v2/corp_auth", c -> {
            Member m = byAccount(c.field("account"));
            if (m == null) return StubBackend.error(404, 4041003, "账号不存在");
            if (!m.password.equals(c.field("password"))) return StubBackend.error(400, 4001007, "密码错误");
            Map<String, Object> auth = b.issueTokens(m.id);
            auth.put("corp_id", m.corpId);
            auth.put("role_type", 1);
            return auth;
        });
        b.on("POST", "/v2/user_auth", c -> {
            Member m = byAccount(c.field("phone"));
            if (m == null || !m.password.equals(c.field("password"))) return StubBackend.error(400, 4001007, "密码错误");
            Map<String, Object> auth = b.issueTokens(m.id);
            auth.remove("member_id");
            auth.put("user_id", m.userId);
            auth.put("authorize", "user");
            return auth;
        });
        b.on("POST", "/v2/user/token/refresh", c -> {
            Map<String, Object> auth = b.refresh(c.field("refresh_token"));
            if (auth == null) return StubBackend.error(403, 4031021, "refresh token invalid");
            auth.put("expire_in", String.valueOf(auth.get("expire_in")));
            return auth;
        });
        StubBackend.Handler third = c -> {
            String memberId = OPEN_IDS.get(String.valueOf(c.field("open_id")));
            if (memberId == null || c.field("access_token") == null) return StubBackend.error(403, 4031001, "third-party auth refused");
            Map<String, Object> auth = b.issueTokens(memberId);
            auth.put("corp_id", MEMBERS.get(memberId).corpId);
            auth.put("user_id", MEMBERS.get(memberId).userId);
            return auth;
        };
        b.on("POST", "/v2/corp-auth-third", third);
        b.on("POST", "/v2/user_auth_third", third);
        b.on("POST", "/v1/service/thirdauth/auth/authorization", c -> {
            if (c.field("sso_token") != null) {
                String memberId = SSO_TOKENS.get(c.field("sso_token"));
                return memberId == null ? StubBackend.status(4031002, "SSO token invalid", null)
                        : StubBackend.status(200, "success", b.issueTokens(memberId));
            }
            Member m = byAccount(c.field("username"));
            if (m == null || !m.password.equals(c.field("password"))) return StubBackend.status(4001007, "密码错误", null);
            Map<String, Object> auth = b.issueTokens(m.id);
            auth.put("session_id", b.nextId("session-"));
            SESSIONS.put((String) auth.get("access_token"), (String) auth.get("session_id"));
            auth.put("timestamp", System.currentTimeMillis());
            return StubBackend.status(200, "success", auth);
        });
        b.on("POST", "/v1/service/third-auth/auth/empowerThird", c -> {
            Member m = byAccount(c.field("username"));
            if (!"XLINK-THIRDAUTH-SERVICE".equals(c.headers.get("group")) || c.headers.get("stage") == null) {
                return StubBackend.status(400, "unknown service group", null);
            }
            return m == null || c.field("loginInfo") == null ? StubBackend.status(4041003, "账号不存在", null)
                    : StubBackend.status(200, "success", b.issueTokens(m.id));
        });
        b.on("GET", "/v1/service/third-auth/auth/auth_code", c -> StubBackend.status(200, "success", StubBackend.map("auth_code", b.nextId("code-"))));
        b.on("GET", "/v2/space-service/third-space/{external_id}", c -> {
            String signature = c.headers.get("x-signature");
            if (signature != null) {
                String[] parts = {c.headers.get("x-timestamp"), c.headers.get("access-token"), c.headers.get("x-nonce"),
                        SESSIONS.get(c.headers.get("access-token")), c.path};
                java.util.Arrays.sort(parts);
                if (!signature.equals(md5(String.join("", parts)))) return StubBackend.error(401, 4011001, "签名错误");
                SIGNED.add(c.path);
            }
            String space = SPACES.get(c.vars.get("external_id"));
            return space == null ? StubBackend.error(404, 40430004, "空间不存在")
                    : StubBackend.status(200, "success", StubBackend.map("id", space, "external_id", c.vars.get("external_id")));
        });
        b.on("GET", "/v2/user/{user_id}", c -> {
            for (Member m : MEMBERS.values()) {
                if (m.userId.equals(c.vars.get("user_id"))) {
                    return StubBackend.map("id", Integer.parseInt(m.userId), "nickname", m.name, "phone", m.phone, "corpId", m.corpId);
                }
            }
            return StubBackend.error(404, 4041002, "用户不存在");
        });
        b.on("PUT", "/v2/user/third/sync-phone", c -> {
            String memberId = b.memberOf(c.field("access_token"));
            return memberId == null ? StubBackend.error(403, 4031003, "token expired") : StubBackend.map("phone", MEMBERS.get(memberId).phone);
        });
        b.on("POST", "/v2/corp/password/forgot/email", c -> {
            if (byEmail(c.field("email")) == null) return StubBackend.error(404, 4041003, "账号不存在");
            EMAIL_CODES.put(c.field("email"), b.nextId(""));
            return "";
        });
        b.on("POST", "/v2/corp/password/reset/email", c -> {
            Member m = byEmail(c.field("email"));
            if (m == null || !String.valueOf(c.field("verifycode")).equals(EMAIL_CODES.get(m.email))) return StubBackend.error(400, 4001010, "验证码错误");
            m.password = c.field("password");
            return "";
        });
        b.onAuthed("PUT", "/v2/corp/member/password/reset", c -> {
            Member m = MEMBERS.get(c.memberId);
            if (!m.password.equals(c.field("oldpassword"))) return StubBackend.error(400, 4001007, "密码错误");
            m.password = c.field("newpassword");
            return "";
        });
        b.onAuthed("GET", "/v2/corp/member/{member_id}", c -> {
            Member m = MEMBERS.get(c.vars.get("member_id"));
            return m == null ? StubBackend.error(404, 4041003, "账号不存在")
                    : StubBackend.map("id", m.id, "name", m.name, "phone", m.phone, "email", m.email, "role", 1, "status", 1);
        });
        b.onAuthed("POST", "/v2/platform/apps", c -> {
            JsonObject terminal = c.json().getAsJsonObject("query").getAsJsonObject("terminal");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> plugin : PLUGINS) {
                if (terminal == null || terminal.get("$eq").getAsInt() == (Integer) plugin.get("terminal")) list.add(plugin);
            }
            return StubBackend.map("count", list.size(), "list", list);
        });
        b.on("GET", "/config.json", c -> StubBackend.map("Home", StubBackend.map("RouterName", "/webview/H5", "Parameters", StubBackend.map("intent_web_title", "首页"))));
        b.onAuthed("POST", "/v3/service/message/member/messages", c -> messages(c.memberId, c.json()));
        b.onAuthed("PUT", "/v3/service/message/member/messages/{id}/have-read", c -> {
            for (Map<String, Object> m : MESSAGES) {
                if (m.get("id").equals(c.vars.get("id")) && c.memberId.equals(m.get("member_id"))) {
                    m.put("status", 2);
                    return StubBackend.map("code", 200, "msg", "success", "status", 200);
                }
            }
            return StubBackend.error(404, 4041004, "消息不存在");
        });
        b.onAuthed("POST", "/v2/corp/member/{member_id}/push/register", c -> {
            PUSH.put(c.vars.get("member_id"), c.body);
            return "";
        });
        b.onAuthed("POST", "/v2/corp/member/{member_id}/push/unregister", c -> {
            PUSH.remove(c.vars.get("member_id"));
            return "";
        });
        b.onAuthed("GET", "/org/v1/queryProjects", c -> StubBackend.ok(PROJECTS));
    }

    /** The member's messages that match every condition of the E3 query, newest first, paged. */
    private static Object messages(String memberId, JsonObject request) {
        JsonObject where = request.getAsJsonObject("query").getAsJsonObject("where");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> m : MESSAGES) {
            boolean match = memberId.equals(m.get("member_id"));
            for (Map.Entry<String, JsonElement> condition : where.entrySet()) {
                match &= matches(String.valueOf(m.get(condition.getKey())), condition.getValue().getAsJsonObject());
            }
            if (match) found.add(m);
        }
        found.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("create_time")).reversed());
        int offset = request.get("offset").getAsInt(), limit = request.get("limit").getAsInt();
        List<Map<String, Object>> page = found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()));
        return StubBackend.map("code", 200, "msg", "success", "status", 200, "data", StubBackend.map("count", found.size(), "list", new ArrayList<>(page)));
    }

    private static boolean matches(String value, JsonObject condition) {
        if (condition.has("$eq")) return condition.get("$eq").getAsString().equals(value);
        JsonArray in = condition.getAsJsonArray("$in");
        for (JsonElement e : in) if (e.getAsString().equals(value)) return true;
        return false;
    }

    /** The code last mailed to the address, as the member would read it. */
    public static String lastEmailCode(String email) {
        return EMAIL_CODES.get(email);
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte x : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", x));
        }
        return hex.toString();
    }

    private static Member byAccount(String account) {
        for (Member m : MEMBERS.values()) if (m.account.equals(account)) return m;
        return null;
    }

    private static Member byEmail(String email) {
        for (Member m : MEMBERS.values()) if (m.email.equals(email)) return m;
        return null;
    }
}
