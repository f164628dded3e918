/*
 * Loads a picture from a content Uri, downsampled so its longest side is at most MAX_SIDE, and
 * lets the user rotate it in 90° steps. It returns the rotated image, cropped to a centred square
 * after asSquare. initialize decodes the source once. Every rotation builds a new bitmap from that
 * unchanged source and displays it, and getOutput rotates again before cropping.
 */
package com.calnonia.face.view.cropview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片裁剪视图：of(uri).asSquare().initialize(activity) 载入图片，onRound 每次旋转 90°，
 * onAngleChange 还原角度，getOutput 取出居中的正方形（asSquare）或整张图
 */
public class PicCropView extends ImageView {

    /** longest side the picture is loaded at */
    private static final int MAX_SIDE = 1600;

    private Uri mUri;
    private boolean mSquare;
    private int mAngle;
    private Bitmap mSource;

    public PicCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public PicCropView of(Uri uri) {
        mUri = uri;
        return this;
    }

    public PicCropView asSquare() {
        mSquare = true;
        return this;
    }

    public void initialize(Activity activity) {
        // of must be called before initialize; with no Uri, decode returns null, so the view shows
        // nothing and getOutput returns null.
        mSource = decode(activity, mUri);
        mAngle = 0;
        show();
    }

    public void onRound() {
        // Angles cycle 0, 90, 180, 270, 0, and each turn rotates the original source rather than
        // the bitmap on screen, so rotations do not compound.
        mAngle = (mAngle + 90) % 360;
        show();
    }

    public void onAngleChange() {
        mAngle = 0;
        show();
    }

    /** The cropped picture, or null when the image could not be read. */
    public Bitmap getOutput() {
        Bitmap rotated = rotated();
        if (rotated == null || !mSquare) {
            return rotated;
        }
        int side = Math.min(rotated.getWidth(), rotated.getHeight());
        // Example: a 1200×900 rotated image gives side 900 and a crop starting at x 150, y 0.
        return Bitmap.createBitmap(rotated, (rotated.getWidth() - side) / 2, (rotated.getHeight() - side) / 2, side, side);
    }

    private void show() {
        setImageBitmap(rotated());
    }

    private Bitmap rotated() {
        // At angle 0 the source bitmap itself is returned and displayed.
        if (mSource == null || mAngle == 0) {
            return mSource;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(mAngle);
        return Bitmap.createBitmap(mSource, 0, 0, mSource.getWidth(), mSource.getHeight(), matrix, true);
    }

    private static Bitmap decode(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size until the downsampled longest side fits: a 4000 px side
            // gives 4000 at 1 and 2000 at 2, both above 1600, then stops at 4 with 1000 px.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            // An unreadable or forbidden Uri yields null, which getOutput then returns.
            return null;
        }
    }
}
