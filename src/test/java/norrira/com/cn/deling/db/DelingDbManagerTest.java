/*
 * Checks that offline door-open logs are stored and read per user. Logs of two users are saved
 * while u1 is the current user. A read returns only u1's logs, newest time first. A delete removes
 * only u1's logs, and switching the user id to u2 then shows u2's log intact.
 */
package norrira.com.cn.deling.db;

import static org.junit.Assert.assertEquals;

import com.zalteren.gxsdk.example.ExampleHost;

import norrira.com.cn.deling.constant.SpConstant;
import norrira.com.cn.deling.db.bean.OpenDoorLogTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DelingDbManagerTest {

    /**
     * Reduces logs to their open times, so lists can be compared in order.
     */
    private static List<String> times(List<OpenDoorLogTable> logs) {
        List<String> times = new ArrayList<>();
        for (OpenDoorLogTable log : logs) times.add(log.getOpentime());
        return times;
    }

    @Test
    public void theOfflineLogIsKeptPerUserNewestFirstAndDeletedPerUser() {
        ExampleHost.start();
        SpConstant.init(ExampleHost.app());
        // The current user id is what scopes the reads and the delete below.
        SpConstant.setUserId("u1");
        DelingDbManager.saveOpenDoorLog(ExampleHost.app(), new OpenDoorLogTable(null, "u1", "2026-12-01 08:00:00"));
        DelingDbManager.saveOpenDoorLog(ExampleHost.app(), new OpenDoorLogTable(null, "u1", "2026-12-02 08:00:00"));
        DelingDbManager.saveOpenDoorLog(ExampleHost.app(), new OpenDoorLogTable(null, "u2", "2026-12-03 08:00:00"));
        // The 12-02 log comes before the 12-01 log although it was saved later, so the read is
        // newest first.
        assertEquals(java.util.Arrays.asList("2026-12-02 08:00:00", "2026-12-01 08:00:00"), times(DelingDbManager.getAllOpenDoorLog(ExampleHost.app())));

        DelingDbManager.deleteAllOpenDoorLog(ExampleHost.app());
        assertEquals(0, DelingDbManager.getAllOpenDoorLog(ExampleHost.app()).size());
        SpConstant.setUserId("u2");
        assertEquals(java.util.Collections.singletonList("2026-12-03 08:00:00"), times(DelingDbManager.getAllOpenDoorLog(ExampleHost.app())));
    }
}
