/*
 * Opens the QR-code door pages through ARouter paths and checks what they show. openQRCode signs
 * in and opens the open-door route with a project id; P001 yields a code at once, while P002 shows
 * permission_layout until this member's QR_ACCESS set gains space-2 and refresh is tapped. The
 * tests read the iv_qcode ImageView's drawable and the visibility of permission_layout, and the
 * last one mounts the direct route's fragment in a bare AppCompatActivity.
 */
package com.rx.qrcode;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rx.qrcode.open.QRCodeActivity;
import com.rx.qrcode.open.QRCodeModalFragment;
import com.zalteren.gxsdk.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stub.DoorOpeningApi;

@RunWith(RobolectricTestRunner.class)
public class QRCodeOpeningTest {

    private static Activity openQRCode(String projectId) {
        // Signing in first makes ExampleHost.MEMBER_ID the member, the key the DoorOpeningApi maps
        // are read with below.
        ExampleHost.signIn();
        return ExampleHost.open("/qrcode_manager/djh/open-door", Collections.singletonMap("project_id", projectId));
    }

    @Test
    public void theRouteShowsTheQRCodeOfTheProjectsSpace() {
        Activity screen = openQRCode("P001");
        assertTrue(screen instanceof QRCodeActivity);
        ImageView code = screen.findViewById(R.id.iv_qcode);
        await(() -> code.getDrawable() != null);
        // QR_CODES is keyed by space id and member id; P001 must have resolved to space-1 and the
        // stored code text must start with DOOR:space-1:.
        assertTrue(DoorOpeningApi.QR_CODES.get("space-1/" + ExampleHost.MEMBER_ID).startsWith("DOOR:space-1:"));
    }

    @Test
    public void aRefusedFetchShowsTheErrorStateAndRefreshFetchesAgain() {
        Activity screen = openQRCode("P002");
        await(() -> screen.findViewById(R.id.permission_layout).isShown());
        ImageView code = screen.findViewById(R.id.iv_qcode);
        // No drawable yet: the refused fetch drew nothing.
        assertEquals(null, code.getDrawable());
        // QR_ACCESS is a static map shared by every test, so space-2 is granted only for this
        // block and removed in finally even if the await fails.
        DoorOpeningApi.QR_ACCESS.get(ExampleHost.MEMBER_ID).add("space-2");
        try {
            screen.findViewById(R.id.btn_refresh).performClick();
            // Both must hold together: the code is drawn and the error layout is hidden again.
            await(() -> code.getDrawable() != null && !screen.findViewById(R.id.permission_layout).isShown());
        } finally {
            DoorOpeningApi.QR_ACCESS.get(ExampleHost.MEMBER_ID).remove("space-2");
        }
    }

    @Test
    public void theHelpDialogOpensAndCloses() {
        AppCompatActivity screen = (AppCompatActivity) openQRCode("P001");
        assertTrue(screen.findViewById(R.id.btn_help).isShown());
        screen.findViewById(R.id.btn_help).performClick();
        // The dialog is found by its tag help, both to reach its close button and to confirm it is
        // gone afterwards.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("help") != null);
        DialogFragment help = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("help");
        help.getDialog().findViewById(R.id.btn_close).performClick();
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("help") == null);
    }

    @Test
    public void theDirectRouteGivesTheSheetsQRCodePage() {
        ExampleHost.signIn();
        // For a fragment route, ARouter's navigation returns the fragment instance instead of
        // starting an activity; intent_show_direct is passed as true.
        Fragment page = (Fragment) ARouter.getInstance().build("/qrcode_manager/direct/open-door")
                .withString("project_id", "P001").withBoolean("intent_show_direct", true).navigation();
        assertTrue(page instanceof QRCodeModalFragment);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the page synchronously, so iv_qcode can be looked up on the host
        // straight after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ImageView code = host.findViewById(R.id.iv_qcode);
        await(() -> code.getDrawable() != null);
        assertFalse(host.findViewById(R.id.permission_layout).isShown());
    }
}
