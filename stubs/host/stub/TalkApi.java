// Host stand-in, part of StubBackend: the VoIP intercom's backend (each member's SIP account and
// per-house calling switches) and the SIP server those accounts register with, as the EVideo SDK
// stand-in reaches it over HTTP at sipIp:sipPort (register, unregister, and a door station's
// unlock, sent in a call with that door).
package stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TalkApi {

    /** member id to SIP account: sipNum, sipPwd, diplayName */
    public static final Map<String, Map<String, Object>> SIP_ACCOUNTS = new ConcurrentHashMap<>();
    /** member id to its houses: spaceId, spaceName, spacePathName, talkEnabled */
    public static final Map<String, List<Map<String, Object>>> HOUSES = new ConcurrentHashMap<>();
    /** the door stations' SIP numbers and names */
    public static final Map<String, String> DOORS = new ConcurrentHashMap<>();
    /** SIP numbers registered now */
    public static final Set<String> REGISTERED = ConcurrentHashMap.newKeySet();
    /** "sipNum>door" for every door opened */
    public static final List<String> OPENED = new CopyOnWriteArrayList<>();

    static void install(StubBackend b) {
        SIP_ACCOUNTS.put("m1001", StubBackend.map("sipNum", "800101", "sipPwd", "sip-1001", "diplayName", "张三"));
        List<Map<String, Object>> houses = new ArrayList<>();
        houses.add(StubBackend.map("spaceId", "space-1", "spaceName", "101", "spacePathName", "滨江花园/1栋/1单元/101", "talkEnabled", 1));
        houses.add(StubBackend.map("spaceId", "space-2", "spaceName", "502", "spacePathName", "湖畔雅苑/3栋/2单元/502", "talkEnabled", 0));
        HOUSES.put("m1001", houses);
        DOORS.put("door-101", "1栋1单元门口机");

        b.onAuthed("GET", "/v1/cloudtalking/guixin/getSipnumberInfo", c -> {
            Map<String, Object> account = SIP_ACCOUNTS.get(c.memberId);
            if (account == null) return StubBackend.dto("500", "未开通云对讲", null);
            Map<String, Object> info = new java.util.LinkedHashMap<>(account);
            String port = b.url().replaceAll(".*:(\\d+)/$", "$1");
            info.put("sipIp", "127.0.0.1");
            info.put("sipPort", port);
            return StubBackend.ok(info);
        });
        b.onAuthed("GET", "/v1/cloudtalking/guixin/getTalkStatus", c ->
                StubBackend.ok(HOUSES.getOrDefault(c.memberId, new ArrayList<>())));
        b.onAuthed("POST", "/v1/cloudtalking/guixin/talkSet", c -> {
            for (Map<String, Object> house : HOUSES.getOrDefault(c.memberId, new ArrayList<>())) {
                if (house.get("spaceId").equals(c.field("spaceId"))) {
                    house.put("talkEnabled", c.json().get("talkEnabled").getAsInt());
                    return StubBackend.ok(null);
                }
            }
            return StubBackend.dto("500", "房屋不存在", null);
        });

        b.on("POST", "/sip/register", c -> {
            for (Map<String, Object> account : SIP_ACCOUNTS.values()) {
                if (account.get("sipNum").equals(c.field("user")) && account.get("sipPwd").equals(c.field("password"))) {
                    REGISTERED.add(c.field("user"));
                    return StubBackend.ok(null);
                }
            }
            return new StubBackend.Reply(401, StubBackend.dto("401", "unauthorized", null));
        });
        b.on("POST", "/sip/unregister", c -> {
            REGISTERED.remove(c.field("user"));
            return StubBackend.ok(null);
        });
        b.on("POST", "/sip/unlock", c -> {
            if (!REGISTERED.contains(c.field("user")) || !DOORS.containsKey(c.field("door"))) {
                return new StubBackend.Reply(403, StubBackend.dto("403", "forbidden", null));
            }
            OPENED.add(c.field("user") + ">" + c.field("door"));
            return StubBackend.ok(null);
        });
    }
}
