// Stand-in for the backend's door-opening card service: the Bluetooth card number of a member in a
// project, the GATT UUIDs of the doors, and the access QR code of a member in a space.
package stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DoorOpeningApi {

    /** "projectId/accountId" to the member's Bluetooth card number there. */
    public static final Map<String, String> CARDS = new ConcurrentHashMap<>();
    /** The spaces whose doors each member may open by QR code. */
    public static final Map<String, List<String>> QR_ACCESS = new ConcurrentHashMap<>();
    /** The QR codes handed out, "spaceId/accountId" to the last one. */
    public static final Map<String, String> QR_CODES = new ConcurrentHashMap<>();

    static {
        CARDS.put("P001/m1001", "10010001");
        QR_ACCESS.put("m1001", new ArrayList<>(java.util.Arrays.asList("space-1")));
    }

    static void install(StubBackend b) {
        b.onAuthed("GET", "/v1/card/bt/fetchWithPjt", c -> {
            String card = CARDS.get(OpenDoorApi.project(c.query.get("projectId")) + "/" + c.query.get("accountId"));
            return card == null ? StubBackend.dto("404511329", "暂无蓝牙开门权限", null) : StubBackend.ok(card);
        });
        b.onAuthed("GET", "/v1/card/bt/queryUuid", c -> {
            List<Object> uuids = new ArrayList<>();
            uuids.add(StubBackend.map("serviceUuid", BluetoothDoor.SERVICE_UUID.toString(),
                    "writeUuid", BluetoothDoor.WRITE_UUID.toString(), "readUuid", BluetoothDoor.READ_UUID.toString()));
            return StubBackend.ok(uuids);
        });
        b.onAuthed("GET", "/qrcode/v1/qrcode/fetch", c -> {
            // any id of a project is taken as its space
            String project = OpenDoorApi.project(c.query.get("projectId"));
            String space = RestApi.SPACES.getOrDefault(project, project), account = c.query.get("accountId");
            List<String> spaces = QR_ACCESS.get(String.valueOf(account));
            if (spaces == null || !spaces.contains(space)) {
                return StubBackend.dto("404511255", "暂无二维码开门权限", null);
            }
            String qrcode = "DOOR:" + space + ":" + account + ":" + b.nextId("q");
            QR_CODES.put(space + "/" + account, qrcode);
            return StubBackend.ok(StubBackend.map("helpPhone", "", "qrcode", qrcode, "restNum", 5));
        });
    }
}
