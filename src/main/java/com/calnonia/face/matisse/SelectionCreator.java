/*
 * Collects picker options and turns them into an ACTION_GET_CONTENT intent for openable images.
 * The intent is limited to the chosen MIME types and allows several picks only when more than one
 * image may be selected. The result reaches the activity's onActivityResult under the given
 * request code.
 */
package com.calnonia.face.matisse;

import android.app.Activity;
import android.content.Intent;

import com.calnonia.face.matisse.engine.ImageEngine;

import java.util.Set;

/**
 * 选图参数；forResult 打开系统的图片选择界面，只列出所选的媒体类型
 */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    /**
     * Defaults to 1, which leaves EXTRA_ALLOW_MULTIPLE false.
     */
    private int mMaxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        // The activity is held weakly. If it has been collected, the call returns without starting
        // anything.
        if (activity == null) {
            return;
        }
        // Builds the EXTRA_MIME_TYPES array in the set's iteration order. For example {JPEG, PNG}
        // gives {"image/jpeg", "image/png"}.
        String[] types = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType type : mMimeTypes) {
            types[i++] = type.toString();
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
