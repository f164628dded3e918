// Host stand-in for the backend's live video service (HIK-SURVEILLANCE group): cameras by project
// (space id), recent browses, regions and public areas, preview and playback URLs, record times,
// picture upload and patrol orders. Keeps what it is sent.
package stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers the video endpoints from static in-memory lists that install clears and reseeds: two
 * regions of project space-1, 23 cameras dn-01 to dn-23 (21 to 23 in the garage region r-2, dn-22
 * offline) and, for dn-01 only, segments 8:00 to 9:00 and 14:00 to 16:00 on each of the last seven
 * local days. Camera lists filter the matches and page slices them. Preview and playback links are
 * rtmp URLs on the request's host header, each kept in URLS. genOrder takes an order only if its
 * picId names an uploaded picture.
 */
public class VideoApi {
    /** Cameras: deviceName, productKey, name, projectId (space id), spaceId, spaceName, pkId, online. */
    public static final List<Map<String, Object>> CAMERAS = new CopyOnWriteArrayList<>();
    /** Browse records: accountId, deviceName, productKey, newest last. */
    public static final List<Map<String, Object>> BROWSES = new CopyOnWriteArrayList<>();
    /** Regions: projectId, spaceId, spaceName, type. */
    public static final List<Map<String, Object>> REGIONS = new CopyOnWriteArrayList<>();
    /** Recorded segments: deviceName, beginTime, endTime (ms). */
    public static final List<Map<String, Object>> RECORDS = new CopyOnWriteArrayList<>();
    public static final List<Map<String, Object>> PICTURES = new CopyOnWriteArrayList<>();
    public static final List<JsonObject> ORDERS = new CopyOnWriteArrayList<>();
    /** Preview and playback URLs handed out, in order. */
    public static final List<String> URLS = new CopyOnWriteArrayList<>();

    static void install(StubBackend b) {
        CAMERAS.clear(); BROWSES.clear(); REGIONS.clear(); RECORDS.clear(); PICTURES.clear(); ORDERS.clear(); URLS.clear();
        REGIONS.add(StubBackend.map("projectId", "space-1", "spaceId", "r-1", "spaceName", "1号楼", "type", 2));
        REGIONS.add(StubBackend.map("projectId", "space-1", "spaceId", "r-2", "spaceName", "地下车库", "type", 2));
        for (int i = 1; i <= 23; i++) {
            boolean garage = i > 20;
            CAMERAS.add(StubBackend.map("deviceName", String.format("dn-%02d", i), "productKey", "pk-video",
                    "name", (garage ? "车库" : "1号楼") + "摄像头" + i, "projectId", "space-1", "spaceId", garage ? "r-2" : "r-1",
                    "spaceName", garage ? "地下车库" : "1号楼", "pkId", "c" + i, "online", i != 22));
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0); day.set(Calendar.MINUTE, 0); day.set(Calendar.SECOND, 0); day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis(), hour = 3600_000L;
        for (int d = 0; d < 7; d++, start -= 24 * hour) { // the last 7 days
            RECORDS.add(StubBackend.map("deviceName", "dn-01", "beginTime", start + 8 * hour, "endTime", start + 9 * hour));
            RECORDS.add(StubBackend.map("deviceName", "dn-01", "beginTime", start + 14 * hour, "endTime", start + 16 * hour));
        }

        b.onAuthed("POST", "/api/v1/mobile/camera/page", c -> {
            JsonObject q = c.json();
            String region = str(q, "spaceId"), name = str(q, "cameraName"), dn = str(q, "deviceName");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> cam : CAMERAS) {
                if (!cam.get("projectId").equals(str(q, "projectId"))) continue;
                // A region id that names no seeded region is ignored, so every camera of the
                // project passes. Only a known region such as r-2 narrows the list, here to its
                // three garage cameras.
                if (region != null && REGIONS.stream().anyMatch(r -> r.get("spaceId").equals(region)) && !cam.get("spaceId").equals(region)) continue;
                if (name != null && !((String) cam.get("name")).contains(name)) continue;
                if (dn != null && !(cam.get("deviceName").equals(dn) && cam.get("productKey").equals(str(q, "productKey")))) continue;
                found.add(cam);
            }
            return page(found, q);
        });
        b.onAuthed("POST", "/api/v1/mobile/camera/recentBrowse", c -> {
            JsonObject q = c.json();
            String name = str(q, "cameraName");
            List<Map<String, Object>> found = new ArrayList<>();
            for (int i = BROWSES.size() - 1; i >= 0; i--) {
                Map<String, Object> cam = camera((String) BROWSES.get(i).get("deviceName"));
                if (cam == null || found.contains(cam) || !cam.get("projectId").equals(str(q, "projectId"))) continue;
                if (name != null && !((String) cam.get("name")).contains(name)) continue;
                found.add(cam);
            }
            return page(found, q);
        });
        b.onAuthed("POST", "/api/v1/mobile/camera/createBrowse", c -> {
            Map<String, Object> cam = camera(c.field("deviceName"));
            if (cam == null) return StubBackend.dto("400820000", "设备不存在", null);
            BROWSES.add(StubBackend.map("accountId", c.field("accountId"), "deviceName", c.field("deviceName"), "productKey", c.field("productKey")));
            return StubBackend.ok(cam);
        });
        b.onAuthed("POST", "/api/v1/mobile/region/page", c -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> r : REGIONS) if (r.get("projectId").equals(c.field("projectId"))) found.add(r);
            return StubBackend.ok(found);
        });
        b.onAuthed("GET", "/api/v1/mobile/pubUtil", c -> StubBackend.ok(java.util.Collections.singletonList(
                StubBackend.map("spaceId", "412", "spaceName", "公共区域", "type", 1))));
        b.onAuthed("POST", "/api/v1/video/camera/previewUrl", c -> {
            Map<String, Object> cam = camera(c.field("deviceName"));
            if (cam == null) return StubBackend.dto("400820000", "设备不存在", null);
            if (!(Boolean) cam.get("online")) return StubBackend.dto("400822026", "设备离线，请检查设备网络", null);
            return url("rtmp://" + c.headers.get("host") + "/live/" + cam.get("deviceName") + "?stream=" + c.json().get("streamType"));
        });
        b.onAuthed("POST", "/api/v1/video/camera/recordTimeList", c -> {
            JsonObject q = c.json();
            if (camera(str(q, "deviceName")) == null) return StubBackend.dto("400820000", "设备不存在", null);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> r : RECORDS) {
                if (r.get("deviceName").equals(str(q, "deviceName")) && (Long) r.get("endTime") > q.get("beginTime").getAsLong()
                        && (Long) r.get("beginTime") < q.get("endTime").getAsLong()) found.add(r);
            }
            return StubBackend.ok(StubBackend.map("recordList", found));
        });
        b.onAuthed("POST", "/api/v1/video/camera/playbackUrl", c -> {
            JsonObject q = c.json();
            long begin = q.get("beginTime").getAsLong();
            for (Map<String, Object> r : RECORDS) {
                if (r.get("deviceName").equals(str(q, "deviceName")) && begin >= (Long) r.get("beginTime") && begin < (Long) r.get("endTime")) {
                    return url("rtmp://" + c.headers.get("host") + "/vod/" + str(q, "deviceName") + "?begin=" + begin);
                }
            }
            return StubBackend.dto("400820001", "该时间段无录像", null);
        });
        b.onAuthed("POST", "/api/v1/reference/picture/upload/data", c -> {
            String base64 = c.field("picBase64");
            if (base64 == null || base64.isEmpty()) return StubBackend.dto("400", "图片为空", null);
            String id = b.nextId("pic-");
            PICTURES.add(StubBackend.map("id", id, "picBase64", base64));
            return StubBackend.ok(StubBackend.map("cameraPictureId", id, "cameraPictureUrl", b.url() + "pictures/" + id + ".jpg"));
        });
        b.onAuthed("POST", "/api/v1/video/camera/genOrder", c -> {
            JsonObject order = c.json();
            if (PICTURES.stream().noneMatch(p -> p.get("id").equals(str(order, "picId")))) return StubBackend.dto("400", "图片不存在", null);
            ORDERS.add(order);
            return StubBackend.ok(StubBackend.map("orderId", b.nextId("order-")));
        });
    }

    private static Map<String, Object> url(String url) {
        URLS.add(url);
        return StubBackend.ok(StubBackend.map("url", url));
    }

    private static Map<String, Object> camera(String deviceName) {
        for (Map<String, Object> cam : CAMERAS) if (cam.get("deviceName").equals(deviceName)) return cam;
        return null;
    }

    private static Map<String, Object> page(List<Map<String, Object>> found, JsonObject q) {
        int no = q.get("pageNo").getAsInt(), size = q.get("pageSize").getAsInt();
        List<Map<String, Object>> list = found.subList(Math.min(found.size(), (no - 1) * size), Math.min(found.size(), no * size));
        return StubBackend.ok(StubBackend.map("pageNum", no, "pageSize", size, "total", found.size(), "list", new ArrayList<>(list)));
    }

    private static String str(JsonObject q, String name) {
        return q.has(name) && !q.get(name).isJsonNull() ? q.get(name).getAsString() : null;
    }
}
