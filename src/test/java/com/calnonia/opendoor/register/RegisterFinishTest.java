/*
 * Drives the register-finish screen for one project and one visitor. After sign-in it waits for
 * the door list to fill, then taps a door and checks the device and visitor on the last open
 * request. Finally it taps the bottom layout and expects the screen to finish.
 */
package com.calnonia.opendoor.register;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.calnonia.opendoor.R;
import com.calnonia.opendoor.Shown;
import com.norbelia.rx_base.PathConstant;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.OpenDoorApi;

@RunWith(RobolectricTestRunner.class)
public class RegisterFinishTest {

    @Test
    public void theVisitorsDoorsAreListedAndATapOpensOneForTheVisitor() {
        ExampleHost.signIn();
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("project_id", "P001");
        params.put("visitor_id", "visitor-7");
        Activity screen = ExampleHost.open(PathConstant.REGISTER_FINISH, params);
        RecyclerView doors = screen.findViewById(R.id.device_list);
        // The list fills asynchronously, so its four children are awaited before reading them: one
        // row with a title text, then the three doors.
        await(() -> doors.getChildCount() == 4);
        assertEquals(Arrays.asList("可通行的门", "东门", "西门", "北门"), Shown.rows(doors));

        doors.getChildAt(1).performClick();
        await(() -> "开门成功！".equals(Shown.toast()));
        // OPENED is read from its end, so any earlier opens in the same process are ignored. The
        // last map is the request this tap sent, and child 1 is the first door row.
        Map<String, Object> opened = OpenDoorApi.OPENED.get(OpenDoorApi.OPENED.size() - 1);
        assertEquals("dev-east", opened.get("deviceName"));
        assertEquals("visitor-7", opened.get("regVisitorId"));
        screen.findViewById(R.id.bottom_layout).performClick();
        assertEquals(true, screen.isFinishing());
    }
}
