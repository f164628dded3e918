/*
 * Exercises the call-setting and call-permission screens, opened through their router path
 * strings. Two helpers read state back: talkEnabled scans the houses listed under m1001 in
 * TalkApi.HOUSES, and rows forces a fixed layout on the settings list so its rows exist as
 * children. Toggle tests preset a house's flag, click that house's toggle and await a toast or a
 * changed flag. Turning calling off goes through a confirmation DialogFragment, found by scanning
 * the fragment manager, and only its confirm button saves. The guide test checks which settings
 * intent each button starts.
 */
package com.calnonia.talk;

import static com.zalteren.gxsdk.example.ExampleHost.app;
import static com.zalteren.gxsdk.example.ExampleHost.await;
import static com.zalteren.gxsdk.example.ExampleHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calnonia.talk.activity.GuideActivity;
import com.calnonia.talk.activity.VoipSettingActivity;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.TalkApi;

@RunWith(RobolectricTestRunner.class)
public class TalkScreensTest {

    /**
     * Returns the talkEnabled value of the house whose spaceId matches, or null if none does. The
     * value is returned as the raw stored object, so callers compare it with boxed Integers.
     */
    private static Object talkEnabled(String spaceId) {
        for (Map<String, Object> house : TalkApi.HOUSES.get("m1001")) {
            if (house.get("spaceId").equals(spaceId)) {
                return house.get("talkEnabled");
            }
        }
        return null;
    }

    private static RecyclerView rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_setting);
        // A RecyclerView binds its child views only during layout. Measuring and laying it out at
        // exactly 1080x1920 on each call makes the rows appear as children, so an await can poll
        // for them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void theSettingsShowEachHousesCallingAndSaveAToggle() {
        ExampleHost.signIn();
        // The second house starts with calling off, so clicking row 1's toggle must store 1 for
        // space-2. This ties list order to HOUSES order.
        TalkApi.HOUSES.get("m1001").get(1).put("talkEnabled", 0);
        Activity screen = ExampleHost.open("/call_manager/call-setting", Collections.emptyMap());
        assertTrue(screen instanceof VoipSettingActivity);
        await(() -> rows(screen).getChildCount() == 2);
        // The decor view's visible texts are the screen title followed by each house's path, in
        // list order.
        assertEquals(Arrays.asList("云对讲设置", "滨江花园/1栋/1单元/101", "湖畔雅苑/3栋/2单元/502"), visibleTexts(screen.getWindow().getDecorView()));

        rows(screen).getChildAt(1).findViewById(R.id.iv_check).performClick();
        await(() -> "修改成功".equals(TalkTest.toastText()));
        assertEquals(1, talkEnabled("space-2"));
    }

    @Test
    public void turningCallingOffAsksFirstAndOnlyTheConfirmationSavesIt() {
        ExampleHost.signIn();
        // The first house starts on, so its toggle means turning calling off, which must ask for
        // confirmation first.
        TalkApi.HOUSES.get("m1001").get(0).put("talkEnabled", 1);
        AppCompatActivity screen = (AppCompatActivity) ExampleHost.open("/call_manager/call-setting", Collections.emptyMap());
        await(() -> rows(screen).getChildCount() == 2);

        rows(screen).getChildAt(0).findViewById(R.id.iv_check).performClick();
        await(() -> dialog(screen) != null);
        List<String> texts = visibleTexts(dialog(screen).getDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("关闭呼叫", "取消", "确定")));
        // Cancelling dismisses the dialog without writing anything, so the flag for space-1 stays
        // 1.
        click(dialog(screen), "取消");
        await(() -> dialog(screen) == null);
        assertEquals(1, talkEnabled("space-1"));

        rows(screen).getChildAt(0).findViewById(R.id.iv_check).performClick();
        await(() -> dialog(screen) != null);
        click(dialog(screen), "确定");
        // Only the confirm button stores 0. The await compares with Integer 0 because talkEnabled
        // hands back the stored object unconverted.
        await(() -> Integer.valueOf(0).equals(talkEnabled("space-1")));
    }

    /**
     * Returns the first added DialogFragment, or null when none is showing. The isAdded check
     * skips fragments on their way out, which lets the await after Cancel see null.
     */
    private static DialogFragment dialog(AppCompatActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /**
     * findViewsWithText matches by case-insensitive substring, so each hit is checked for the
     * exact word. Every exact match is clicked, not only the first.
     */
    private static void click(DialogFragment dialog, String word) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.getDialog().getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (word.equals(((android.widget.TextView) v).getText().toString())) {
                v.performClick();
            }
        }
    }

    @Test
    public void theGuideShowsTheStepsAndItsButtonsOpenTheSettingsTheyName() {
        ExampleHost.signIn();
        Activity screen = ExampleHost.open("/call_manager/call-permission", Collections.emptyMap());
        assertTrue(screen instanceof GuideActivity);
        List<String> texts = visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("后台运行设置", "通知和后台弹窗", "省电设置", "一键设置")));

        screen.findViewById(R.id.tv_permission_auth).performClick();
        // The permission and background buttons start the app-details settings with a result
        // request, so they come from the for-result queue. The battery button uses a plain start.
        Intent details = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app().getPackageName(), details.getDataString());

        screen.findViewById(R.id.tv_bg_run).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());

        screen.findViewById(R.id.tv_battery_setting).performClick();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
