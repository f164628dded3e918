// Host stand-in: the open-door service of the backend (permission check, door list, remote open,
// pass records), its data in memory. A project is known by any of its ids: the project list's id,
// its projectId or its space id.
package stub;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OpenDoorApi {

    /** project id to its open permissions: code (9 remote, 3 Bluetooth, 4 QR code, 1 face) and open */
    public static final Map<String, List<Map<String, Object>>> PERMISSIONS = new ConcurrentHashMap<>();
    /** project id to its doors: deviceName, mountName, productKey, onlineState (1 online) */
    public static final Map<String, List<Map<String, Object>>> DOORS = new ConcurrentHashMap<>();
    /** pass records: projectId, memberId, historyName, historyTime, historyType */
    public static final List<Map<String, Object>> RECORDS = new CopyOnWriteArrayList<>();
    /** every remote open the service carried out: deviceName, regVisitorId */
    public static final List<Map<String, Object>> OPENED = new CopyOnWriteArrayList<>();

    static void install(StubBackend b) {
        PERMISSIONS.put("P001", new ArrayList<>(java.util.Arrays.asList(auth(9, true), auth(3, true), auth(4, true))));
        PERMISSIONS.put("P002", new ArrayList<>(java.util.Arrays.asList(auth(1, true), auth(4, false), auth(9, true))));
        DOORS.put("P001", new ArrayList<>(java.util.Arrays.asList(door("dev-east", "东门_01", 1), door("dev-west", "西门_02", 1), door("dev-north", "北门_03", 0))));
        DOORS.put("P002", new ArrayList<>(java.util.Arrays.asList(door("dev-lake", "湖畔大门_01", 1))));
        for (int i = 1; i <= 25; i++) {
            RECORDS.add(StubBackend.map("projectId", "P001", "memberId", "m1001", "historyName", "东门",
                    "historyTime", String.format(Locale.ROOT, "2026-11-%02d 08:00:00", i), "historyType", i % 2 == 0 ? 3 : 9));
        }

        b.onAuthed("GET", "/auth/v1/pjtPerson/queryStatue", c -> {
            List<Map<String, Object>> auths = PERMISSIONS.get(project(c.query.get("projectId")));
            return auths == null ? StubBackend.dto("404511001", "项目不存在", null) : StubBackend.ok(StubBackend.map("openAuths", auths));
        });
        b.onAuthed("POST", "/v1/acsDevice/getDevices", c -> {
            String projectId = project(c.field("projectId"));
            if (!remoteAllowed(projectId)) return StubBackend.dto("404511317", "暂无远程开门权限", null);
            String name = c.field("deviceName");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> door : DOORS.getOrDefault(projectId, new ArrayList<>())) {
                if (name == null || name.isEmpty() || ((String) door.get("mountName")).contains(name)) found.add(door);
            }
            return StubBackend.ok(page(found, c.json()));
        });
        b.onAuthed("POST", "/auth/v1/remoteOpen", c -> {
            for (Map.Entry<String, List<Map<String, Object>>> project : DOORS.entrySet()) {
                for (Map<String, Object> door : project.getValue()) {
                    if (door.get("deviceName").equals(c.field("deviceName")) && door.get("productKey").equals(c.field("productKey"))) {
                        if (!remoteAllowed(project.getKey())) return StubBackend.dto("404511318", "暂无远程开门权限", null);
                        if (!Integer.valueOf(1).equals(door.get("onlineState"))) return StubBackend.dto("404511320", "设备离线，开门失败", null);
                        OPENED.add(StubBackend.map("deviceName", door.get("deviceName"), "regVisitorId", c.field("regVisitorId")));
                        if ("1".equals(c.field("genRecord"))) {
                            String name = (String) door.get("mountName");
                            RECORDS.add(StubBackend.map("projectId", project.getKey(), "memberId", c.memberId, "historyName", name.substring(0, Math.max(0, name.lastIndexOf('_'))),
                                    "historyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()), "historyType", 9));
                        }
                        return StubBackend.ok(null);
                    }
                }
            }
            return StubBackend.dto("404511404", "设备不存在", null);
        });
        b.onAuthed("POST", "/pass/v1/pageCurtUserPassRecords", c -> {
            JsonObject body = c.json();
            String projectId = project(c.field("projectId"));
            String start = c.field("startDate"), end = c.field("endDate");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> r : RECORDS) {
                String day = ((String) r.get("historyTime")).substring(0, 10);
                if (r.get("projectId").equals(projectId) && r.get("memberId").equals(c.memberId)
                        && (start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)) {
                    found.add(r);
                }
            }
            found.sort((x, y) -> ((String) y.get("historyTime")).compareTo((String) x.get("historyTime")));
            return StubBackend.ok(StubBackend.map("total", found.size(), "list", page(found, body)));
        });
    }

    private static Map<String, Object> auth(int code, boolean open) {
        return StubBackend.map("code", code, "open", open);
    }

    private static Map<String, Object> door(String deviceName, String mountName, int onlineState) {
        return StubBackend.map("deviceName", deviceName, "mountName", mountName, "productKey", "pk-door", "onlineState", onlineState);
    }

    /** The project list's id for any id of a project; no id is an unknown project. */
    static String project(String id) {
        if (id == null) return "";
        for (Map.Entry<String, String> space : RestApi.SPACES.entrySet()) {
            if (space.getValue().equals(id)) id = space.getKey();
        }
        for (Map<String, Object> p : RestApi.PROJECTS) {
            if (p.get("id").equals(id) || p.get("projectId").equals(id)) {
                return (String) p.get("id");
            }
        }
        return id;
    }

    private static boolean remoteAllowed(String projectId) {
        for (Map<String, Object> a : PERMISSIONS.getOrDefault(projectId, new ArrayList<>())) {
            if (Integer.valueOf(9).equals(a.get("code")) && Boolean.TRUE.equals(a.get("open"))) return true;
        }
        return false;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, JsonObject request) {
        int pageNo = request.has("pageNo") ? request.get("pageNo").getAsInt() : 1;
        int pageSize = request.has("pageSize") ? request.get("pageSize").getAsInt() : all.size();
        int from = Math.min((pageNo - 1) * pageSize, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size())));
    }
}
