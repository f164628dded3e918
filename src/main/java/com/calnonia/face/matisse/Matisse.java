/*
 * Starts a builder chain that opens an image picker. from wraps the activity, and choose returns a
 * SelectionCreator that launches the picker. obtainResult then reads the chosen images back out of
 * the result Intent.
 */
package com.calnonia.face.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 相册选图入口：from(activity).choose(...)....forResult(requestCode)，结果用 obtainResult 取出
 */
public final class Matisse {

    /**
     * A weak reference, so a pending builder does not keep a finished activity alive. getActivity
     * may then return null.
     */
    private final WeakReference<Activity> mContext;

    private Matisse(Activity activity) {
        mContext = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** The picked images' Uris, or null when nothing came back. */
    public static List<Uri> obtainResult(Intent data) {
        if (data == null) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        // Several picks arrive as ClipData and a single pick only through getData, so ClipData is
        // checked first. When neither is present the result is an empty list, not null.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return mContext.get();
    }
}
