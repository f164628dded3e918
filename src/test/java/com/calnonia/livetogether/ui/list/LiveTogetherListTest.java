/*
 * Tests the housemate list opened by route with project_id P001. openList signs in, clears P201's
 * stored face so its row reads uncollected, and waits for the first housemate's name to show. The
 * detail test also uses openList as its starting point. The test checks the default room's header,
 * count and rows. It then picks the second room from the popup and expects an empty list with a
 * count of zero.
 */
package com.calnonia.livetogether.ui.list;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static com.zalteren.gxsdk.example.ExampleHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnonia.livetogether.R;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveTogetherListTest {

    public static Activity openList() {
        ExampleHost.signIn();
        // Clearing P201 keeps the uncollected state predictable even when another test class has
        // stored a face for it.
        stub.FaceApi.FACES.remove("P201");
        Activity list = ExampleHost.open("/housemate_manager/housemate-list", Collections.singletonMap("project_id", "P001"));
        await(() -> visibleTexts(list.getWindow().getDecorView()).contains("李四"));
        return list;
    }

    @Test
    public void theListShowsTheDefaultRoomsHousematesAndThePickerSwitchesRooms() {
        Activity list = openList();
        List<String> texts = visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1栋1单元101", "同住人（2）", "李四", "未采集", "王芳", "已采集")));

        list.findViewById(R.id.live_together_tv_select_house).performClick();
        PopupWindow picker = org.robolectric.Shadows.shadowOf(ExampleHost.app()).getLatestPopupWindow();
        RecyclerView rooms = picker.getContentView().findViewById(R.id.list_view);
        // The popup's RecyclerView is measured and laid out by hand, 480 wide and at most 800
        // tall, so its rows exist as children before getChildAt(1) is read.
        rooms.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rooms.layout(0, 0, 480, 800);
        assertEquals("1栋1单元102", ((TextView) rooms.getChildAt(1).findViewById(R.id.item_title)).getText().toString());
        rooms.getChildAt(1).performClick();

        View empty = list.findViewById(com.norbelia.rx_base.R.id.empty_layout);
        // Waits for both the empty view and the popup closing, since the room change loads
        // asynchronously.
        await(() -> empty.getVisibility() == View.VISIBLE && !picker.isShowing());
        assertEquals("1栋1单元102", ((TextView) list.findViewById(R.id.live_together_tv_select_house)).getText().toString());
        // The new room has no housemates, so the count reads zero.
        assertEquals("同住人（0）", ((TextView) list.findViewById(R.id.live_together_tv_number)).getText().toString());
    }
}
