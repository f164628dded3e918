package com.calnonia.opendoor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zalteren.gxsdk.example.ExampleHost;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What the open-door screens show: the last toast's words and a list's rows. */
public final class Shown {

    private Shown() {
    }

    /** The text of the last toast; utilcode's toasts carry it in their own view. */
    public static String toast() {
        // Returns null when no toast has been shown.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A toast made with setText reports its text directly. Otherwise the text is searched for
        // in the toast's own view.
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return toast.getView() == null ? null : text(toast.getView());
    }

    /**
     * Depth-first search for the first non-empty text inside a group. A lone TextView returns its
     * text even when that text is empty.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = text(((ViewGroup) view).getChildAt(i));
                if (t != null && !t.isEmpty()) return t;
            }
        }
        return null;
    }

    /** The visible texts of each row, joined with " ". */
    public static List<String> rows(RecyclerView list) {
        // One entry per attached child, so only rows laid out now are included, in screen order.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" ", ExampleHost.visibleTexts(list.getChildAt(i))));
        }
        return rows;
    }
}
