// Host stand-in: the backend's face and housemate services (face/v1/..., region/v1/guixin/listRooms).
// It keeps the pictures it is sent (and serves them at their URLs), the faces gathered from them,
// the rooms of each space and their housemates, in memory.
package stub;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class FaceApi {

    /** shorter side, in pixels, below which no face can be made out */
    public static final int MIN_FACE_SIDE = 200;
    /** picture id to its URL */
    public static final Map<String, String> PICTURES = new ConcurrentHashMap<>();
    /** picture id to the bytes of the picture sent */
    public static final Map<String, byte[]> JPEGS = new ConcurrentHashMap<>();
    /** account id or person id to the URL of the face gathered for it */
    public static final Map<String, String> FACES = new ConcurrentHashMap<>();
    /** space id to its rooms: roomId, roomPath, defaultChoose, auth */
    public static final Map<String, List<Map<String, Object>>> ROOMS = new ConcurrentHashMap<>();
    /** person id to the housemate: personId, name, sex, relationship, roomId, roomPathName, phone */
    public static final Map<String, Map<String, Object>> HOUSEMATES = new ConcurrentHashMap<>();

    static void install(StubBackend b) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        rooms.add(StubBackend.map("roomId", "R101", "roomPath", "1栋1单元101", "defaultChoose", 1, "auth", true));
        rooms.add(StubBackend.map("roomId", "R102", "roomPath", "1栋1单元102", "defaultChoose", 0, "auth", true));
        ROOMS.put("space-1", rooms);
        housemate("P201", "李四", 1, 2, "R101", "1栋1单元101", "13900000001");
        housemate("P202", "王芳", 2, 10, "R101", "1栋1单元101", "13900000002");
        FACES.put("P202", b.url() + "face/pictures/pic-seed.jpg");
        JPEGS.put("pic-seed", solid(new java.awt.Color(0x8D, 0x6E, 0x63)));

        b.onAuthed("POST", "/face/v1/picture/pictureUpload", c -> {
            BufferedImage image = decode(c.field("pictureUrl"));
            if (c.field("accountId") == null || c.field("projectId") == null) {
                return StubBackend.dto("400", "参数错误", null);
            }
            if (image == null || Math.min(image.getWidth(), image.getHeight()) < MIN_FACE_SIDE) {
                return StubBackend.dto("4001", "未检测到清晰人脸，请重新拍摄", null);
            }
            String id = b.nextId("pic-");
            PICTURES.put(id, b.url() + "face/pictures/" + id + ".jpg");
            JPEGS.put(id, Base64.getDecoder().decode(c.field("pictureUrl")));
            return StubBackend.ok(StubBackend.map("pictureId", id, "pictureUrl", PICTURES.get(id)));
        });
        b.on("GET", "/face/pictures/{id}.jpg", c -> {
            byte[] jpeg = JPEGS.get(c.vars.get("id"));
            return jpeg == null ? StubBackend.error(404, 404, "no such picture") : new StubBackend.Reply(200, jpeg);
        });
        b.onAuthed("GET", "/face/v1/guixin/gatherSelf", c -> gather(c.query.get("accountId"), c));
        b.onAuthed("GET", "/face/v1/zhenxin/gatherSelf", c -> gather(c.query.get("accountId"), c));
        b.onAuthed("GET", "/face/v1/zhenxin/gatherPjtStaffOrLiver", c -> gather(c.query.get("personId"), c));
        b.onAuthed("GET", "/face/v1/guixin/fetchFace", c -> StubBackend.ok(FACES.get(String.valueOf(c.query.get("accountId")))));
        b.onAuthed("GET", "/face/v1/zhenxin/fetchFace", c -> StubBackend.ok(FACES.get(String.valueOf(c.query.get("accountId")))));
        b.onAuthed("GET", "/face/v1/other/gatOrtherFace", c -> StubBackend.ok(FACES.get(String.valueOf(c.query.get("personId")))));
        b.onAuthed("GET", "/face/v1/deleteOwnFace", c -> delete(c.memberId));
        b.onAuthed("GET", "/face/v1/deleteFace", c -> delete(c.query.get("personId")));

        b.onAuthed("GET", "/region/v1/guixin/listRooms", c -> {
            List<Map<String, Object>> list = ROOMS.get(String.valueOf(c.query.get("projectId")));
            return list == null ? StubBackend.dto("404", "项目不存在", null) : StubBackend.ok(list);
        });
        b.onAuthed("GET", "/face/v1/conhabit/list", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> h : HOUSEMATES.values()) {
                if (h.get("roomId").equals(c.query.get("roomId"))) {
                    Map<String, Object> item = new java.util.LinkedHashMap<>(h);
                    item.put("faceStatus", FACES.containsKey(h.get("personId")) ? 1 : 2);
                    list.add(item);
                }
            }
            list.sort((x, y) -> String.valueOf(x.get("personId")).compareTo(String.valueOf(y.get("personId"))));
            return StubBackend.ok(list);
        });
        b.onAuthed("GET", "/face/v1/conhabit/queryDetail", c -> {
            Map<String, Object> h = HOUSEMATES.get(String.valueOf(c.query.get("personId")));
            return h == null ? StubBackend.dto("404", "同住人不存在", null)
                    : StubBackend.ok(StubBackend.map("name", h.get("name"), "sex", h.get("sex"),
                    "relationship", h.get("relationship"), "faceUrl", FACES.get(h.get("personId"))));
        });
        b.onAuthed("POST", "/face/v1/conhabit/save", c -> {
            Map<String, Object> h = HOUSEMATES.get(String.valueOf(c.field("personId")));
            if (h == null) {
                return StubBackend.dto("404", "同住人不存在", null);
            }
            String url = c.field("imgId") == null ? null : PICTURES.get(c.field("imgId"));
            if (url != null) {
                FACES.put((String) h.get("personId"), url);
            }
            return StubBackend.ok(url != null);
        });
    }

    private static void housemate(String personId, String name, int sex, int relationship, String roomId, String roomPath, String phone) {
        HOUSEMATES.put(personId, StubBackend.map("personId", personId, "name", name, "sex", sex, "relationship", relationship,
                "roomId", roomId, "roomPathName", roomPath, "phone", phone));
    }

    /** Gathers the uploaded picture as the face of key; pictureType false for an unknown picture. */
    private static Object gather(String key, StubBackend.Call c) {
        String url = PICTURES.get(String.valueOf(c.query.get("faceId")));
        if (key == null || url == null) {
            return StubBackend.ok(StubBackend.map("pictureType", false));
        }
        FACES.put(key, url);
        return StubBackend.ok(StubBackend.map("pictureType", true));
    }

    private static Object delete(String key) {
        if (key == null || FACES.remove(key) == null) {
            return StubBackend.dto("404", "尚无人脸信息", null);
        }
        return StubBackend.ok(StubBackend.map("pictureType", true));
    }

    /** A plain picture of one colour, of a face's size, as JPEG bytes. */
    private static byte[] solid(java.awt.Color color) {
        BufferedImage image = new BufferedImage(MIN_FACE_SIDE, MIN_FACE_SIDE, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, MIN_FACE_SIDE, MIN_FACE_SIDE);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static BufferedImage decode(String base64) {
        try {
            return base64 == null ? null : ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
        } catch (Exception e) {
            return null;
        }
    }
}
