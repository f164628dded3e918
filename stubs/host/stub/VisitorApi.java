// Host stand-in, part of StubBackend: the visitor service (bookings, passes, cancel, the member's
// rooms with their visitor rights, the booking checks, plate orders and invitations) over the
// rooms it is seeded with and the visitors it is sent.
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves visitor bookings from static lists seeded for member m1001 in project space-1: rooms R101
 * and R202 with visitor rights, R303 without, and bookings V0001 (status 2) and V0002 (status 0).
 * A booking is kept as the sent JSON plus its new id, the caller's member id, status 0, the room
 * path and a QR text. Record pages list a member's bookings newest first, and cancel only turns
 * status 0 into 3. Invitations are kept by id and read back as prompt text naming the caller, the
 * dates and the room.
 */
public class VisitorApi {

    /** the visitor status codes and their texts (Constants: 0 未来访, 1 访问中, 2 已过期, 3 已取消, 4 已访问) */
    static final String[] STATUS = {"未来访", "访问中", "已过期", "已取消", "已访问"};
    /** the rooms of the members: roomId, roomPath, authCode, auth, defaultChoose, projectId, memberId */
    public static final List<Map<String, Object>> ROOMS = new CopyOnWriteArrayList<>();
    /** the visitors booked, in the order they were sent; each keeps what was sent and its status */
    public static final List<Map<String, Object>> VISITORS = new CopyOnWriteArrayList<>();
    public static final Map<String, JsonObject> INVITATIONS = new ConcurrentHashMap<>();

    static void install(StubBackend b) {
        ROOMS.add(StubBackend.map("roomId", "R101", "roomPath", "滨江花园1幢-1单元-101室", "authCode", "10000", "auth", true, "defaultChoose", 1, "projectId", "space-1", "memberId", "m1001"));
        ROOMS.add(StubBackend.map("roomId", "R202", "roomPath", "滨江花园2幢-2单元-202室", "authCode", "10002", "auth", true, "defaultChoose", 0, "projectId", "space-1", "memberId", "m1001"));
        VISITORS.add(StubBackend.map("visitorId", "V0001", "memberId", "m1001", "projectId", "space-1", "roomId", "R101", "visitAddr", "滨江花园1幢-1单元-101室",
                "visitorName", "李四", "visitorPhone", "13900000001", "visitorNum", 2, "reason", "访客", "startDate", "2026-12-01", "endDate", "2026-12-02",
                "status", 2, "qrcode", "VQ:V0001+a1="));
        VISITORS.add(StubBackend.map("visitorId", "V0002", "memberId", "m1001", "projectId", "space-1", "roomId", "R101", "visitAddr", "滨江花园1幢-1单元-101室",
                "visitorName", "王五", "visitorPhone", "13900000002", "visitorNum", 1, "reason", "送货", "startDate", "2026-12-13", "endDate", "2026-12-20",
                "status", 0, "qrcode", "VQ:V0002+b2=", "orderId", "PO0002", "plateNo", "粤B12345"));
        ROOMS.add(StubBackend.map("roomId", "R303", "roomPath", "滨江花园3幢-1单元-303室", "authCode", "10001", "auth", false, "defaultChoose", 0, "projectId", "space-1", "memberId", "m1001"));

        b.onAuthed("GET", "/region/v1/listRoomsWithVisitorAuth", c -> {
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> room : ROOMS) {
                if (room.get("projectId").equals(c.query.get("projectId")) && room.get("memberId").equals(c.memberId)) {
                    rooms.add(StubBackend.map("roomId", room.get("roomId"), "roomPath", room.get("roomPath"), "authCode", room.get("authCode"),
                            "auth", room.get("auth"), "defaultChoose", room.get("defaultChoose")));
                }
            }
            return StubBackend.ok(rooms);
        });
        b.onAuthed("GET", "/visitor/v1/visitor/check/auth", c -> {
            boolean may = false;
            for (Map<String, Object> room : ROOMS) {
                may |= room.get("projectId").equals(c.query.get("projectId")) && room.get("memberId").equals(c.query.get("accountId")) && (Boolean) room.get("auth");
            }
            return StubBackend.ok(may);
        });
        b.onAuthed("GET", "/visitor/v1/visitor/check/before", c -> {
            Map<String, Object> room = room(c.query.get("roomId"), c.query.get("projectId"));
            if (room == null) return StubBackend.dto("500", "房屋不存在", null);
            String auth = (String) room.get("authCode");
            // The three flags follow the room's authCode alone: 10000 turns all on, 10002 only
            // face and 10003 only qrcode. So seeded R101 gives all three flags and R202 gives face
            // only.
            return StubBackend.ok(StubBackend.map("veh", "10000".equals(auth), "face", auth.equals("10000") || auth.equals("10002"),
                    "qrcode", auth.equals("10000") || auth.equals("10003")));
        });
        b.onAuthed("POST", "/visitor/v1/add", c -> {
            JsonObject sent = c.json();
            Map<String, Object> room = room(c.field("roomId"), c.field("projectId"));
            if (room == null || !(Boolean) room.get("auth")) return StubBackend.dto("500", "暂无该房屋的操作权限", null);
            String id = b.nextId("V");
            Map<String, Object> visitor = StubBackend.GSON.fromJson(sent, Map.class);
            visitor.put("visitorId", id);
            visitor.put("memberId", c.memberId);
            visitor.put("status", 0);
            visitor.put("visitAddr", room.get("roomPath"));
            // a QR pass only where the room allows QR codes; the payload holds characters a link must encode
            boolean qr = "10000".equals(room.get("authCode")) || "10003".equals(room.get("authCode"));
            visitor.put("qrcode", qr ? "VQ:" + id + "+" + Integer.toHexString(id.hashCode()) + "=" : null);
            VISITORS.add(visitor);
            return StubBackend.ok(StubBackend.map("validated", "1", "visitorId", id));
        });
        b.onAuthed("POST", "/visitor/v1/visitor/record/page", c -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (int i = VISITORS.size() - 1; i >= 0; i--) {
                Map<String, Object> v = VISITORS.get(i);
                if (v.get("projectId").equals(c.field("projectId")) && v.get("memberId").equals(c.field("accountId"))) {
                    mine.add(v);
                }
            }
            int pageNo = c.json().get("pageNo").getAsInt(), pageSize = c.json().get("pageSize").getAsInt();
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(mine.size(), pageNo * pageSize); i++) {
                Map<String, Object> v = mine.get(i);
                int status = ((Number) v.get("status")).intValue();
                page.add(StubBackend.map("visitorId", v.get("visitorId"), "visitorName", v.get("visitorName"), "phone", v.get("visitorPhone"),
                        "startTime", v.get("startDate"), "endTime", v.get("endDate"), "status", status, "statusDesc", STATUS[status], "orderId", v.get("orderId")));
            }
            return StubBackend.ok(StubBackend.map("list", page, "pageNo", pageNo, "pageSize", pageSize, "total", mine.size()));
        });
        b.onAuthed("GET", "/visitor/v1/visitor/detail", c -> {
            Map<String, Object> v = visitor(c.query.get("visitorId"), c.memberId);
            if (v == null) return StubBackend.dto("500", "访客不存在", null);
            int num = ((Number) v.get("visitorNum")).intValue();
            // restNum is twice visitorNum while the booking is still unvisited (status 0), and 0
            // otherwise, so V0002 with one visitor gives 2.
            return StubBackend.ok(StubBackend.map("visitorName", v.get("visitorName"), "visitAddr", v.get("visitAddr"),
                    "visitDateRange", v.get("startDate") + " ~ " + v.get("endDate"), "visitorNum", num,
                    "restNum", String.valueOf(((Number) v.get("status")).intValue() == 0 ? num * 2 : 0), "qrcode", v.get("qrcode"),
                    "orderId", v.get("orderId"), "plateNo", v.get("plateNo"), "projectName", projectName((String) v.get("projectId")), "invitorName", RestApi.MEMBERS.get(c.memberId).name));
        });
        b.onAuthed("GET", "/visitor/v1/visitor/cancel", c -> {
            Map<String, Object> v = visitor(c.query.get("visitorId"), c.memberId);
            if (v == null) return StubBackend.dto("500", "访客不存在", null);
            if (((Number) v.get("status")).intValue() != 0) return StubBackend.dto("500", "该预约不能取消", null);
            v.put("status", 3);
            return StubBackend.ok(null);
        });
        b.onAuthed("POST", "/sunac/openapi/v1/parking/plateOrder/add", c -> {
            if (!"BANGDAO-PARKING-OPENAPI".equals(c.headers.get("group"))) return StubBackend.dto("403", "未知的服务分组", null);
            Map<String, Object> v = visitor(c.field("visitorId"), c.memberId);
            if (v == null) return StubBackend.dto("500", "访客不存在", null);
            List<String> plates = new ArrayList<>();
            for (JsonElement plate : c.json().getAsJsonArray("plates")) plates.add(plate.getAsString());
            v.put("orderId", b.nextId("PO"));
            v.put("plateNo", String.join("、", plates));
            return StubBackend.ok(StubBackend.map("orderId", v.get("orderId")));
        });
        b.onAuthed("POST", "/visitor/v1/initiateVisitorInvitation", c -> {
            String id = b.nextId("INV");
            INVITATIONS.put(id, c.json());
            return StubBackend.ok(id);
        });
        b.onAuthed("GET", "/visitor/v1/getVisitorInvitationPrompt", c -> {
            JsonObject sent = INVITATIONS.get(c.query.get("invitationId"));
            if (sent == null) return StubBackend.dto("500", "邀请不存在", null);
            Map<String, Object> room = room(sent.get("roomId").getAsString(), sent.get("projectId").getAsString());
            return StubBackend.ok(StubBackend.map("prompt", RestApi.MEMBERS.get(c.memberId).name + "邀请您于" + sent.get("startDate").getAsString()
                    + "至" + sent.get("endDate").getAsString() + "到访" + (room == null ? "" : room.get("roomPath"))));
        });
    }

    private static Map<String, Object> room(String roomId, String projectId) {
        for (Map<String, Object> room : ROOMS) {
            if (room.get("roomId").equals(roomId) && room.get("projectId").equals(projectId)) return room;
        }
        return null;
    }

    /** the name the project list gives the booking's project (its id or its space) */
    private static String projectName(String projectId) {
        String id = OpenDoorApi.project(projectId);
        for (Map<String, Object> p : RestApi.PROJECTS) {
            if (p.get("id").equals(id)) return (String) p.get("name");
        }
        return null;
    }

    private static Map<String, Object> visitor(String visitorId, String memberId) {
        for (Map<String, Object> v : VISITORS) {
            if (v.get("visitorId").equals(visitorId) && v.get("memberId").equals(memberId)) return v;
        }
        return null;
    }
}
