/*
 * Tests the open-door history screen, opened by route with a project id. rows counts the items of
 * the adapter the screen set, and scrollToEnd calls the list's private load-more listener by
 * reflection to ask for the next page. Project P001 must load 20 records at first and 25 after one
 * more page. P002 must show the empty view with no rows.
 */
package com.calnonia.opendoor.history;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calnonia.opendoor.R;
import com.calnonia.opendoor.Shown;
import com.norbelia.rx_base.PathConstant;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OpenDoorHistoryTest {

    private static Activity open(String projectId) {
        ExampleHost.signIn();
        return ExampleHost.open(PathConstant.OPEN_DOOR_HISTORY, Collections.singletonMap("project_id", projectId));
    }

    private static int rows(Activity screen) {
        // Counts the items of the adapter the screen set, not of the wrapping adapter the list
        // uses.
        return ((SwipeRecyclerView) screen.findViewById(R.id.list_view)).getOriginAdapter().getItemCount();
    }

    /** What scrolling to the end of the list does: asks for the next page. */
    private static void scrollToEnd(Activity screen) throws ReflectiveOperationException {
        // mLoadMoreListener is private, so it is read by reflection, which throws
        // NoSuchFieldException if the field is absent.
        Field listener = SwipeRecyclerView.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((SwipeRecyclerView.LoadMoreListener) listener.get(screen.findViewById(R.id.list_view))).onLoadMore();
    }

    @Test
    public void theRecordsOfTheProjectComePageByPage() throws Exception {
        Activity screen = open("P001");
        await(() -> rows(screen) == 20);
        RecyclerView list = screen.findViewById(R.id.list_view);
        await(() -> list.getChildCount() > 0);
        // Each row reads as door, time and open method, newest first.
        assertEquals("东门 2026-11-25 08:00:00 远程开门", Shown.rows(list).get(0));
        assertEquals("东门 2026-11-24 08:00:00 蓝牙开门", Shown.rows(list).get(1));
        scrollToEnd(screen);
        // Twenty records plus a second page of five gives 25.
        await(() -> rows(screen) == 25);
        assertEquals(View.GONE, screen.findViewById(com.norbelia.rx_base.R.id.empty_layout).getVisibility());
    }

    @Test
    public void aProjectWithNoRecordsShowsTheEmptyView() {
        Activity screen = open("P002");
        await(() -> screen.findViewById(com.norbelia.rx_base.R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(screen));
    }
}
