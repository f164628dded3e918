/*
 * Shows a bundled image in a pinch view, stretched to the screen width and 190 dp tall, and a
 * button toggles that view's drawing mode. When a request with code 1 returns RESULT_OK, the zoom
 * view gets the bitmap held by ScrawCache.
 */
package hik.ebg.livepreview.videopreview.scrawl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import hik.ebg.livepreview.R;

public class ZoomActivity extends AppCompatActivity {

    private ZoomImageView zoomView;
    private PinchImageView pinchImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);
        zoomView = findViewById(R.id.zoomView);
        pinchImageView = findViewById(R.id.pinchImageView);
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the current flag, so repeated taps alternate between enabled
                // and disabled drawing.
                pinchImageView.setDrawEnabled(!pinchImageView.isDrawEnabled());
            }
        });

        // Width and height are scaled independently, so the image's aspect ratio is not kept.
        Bitmap scale = scale(BitmapFactory.decodeResource(getResources(), R.mipmap.rx_success_icon), ScreenUtils.getScreenWidth(), SizeUtils.dp2px(190));
        pinchImageView.setImageBitmap(scale);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave both views unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only request code 1 is handled, and any other code has no effect.
        switch (requestCode) {
            case 1:
                zoomView.setImageBitmap(ScrawCache.get());
                break;
        }
    }

    /**
     * Returns null when decoding gave null. Otherwise it applies one scale factor per axis: for
     * example, a 100×50 source with w=1080 and h=570 gets factors 10.8 and 11.4, giving a 1080×570
     * bitmap.
     */
    private static Bitmap scale(Bitmap src, int w, int h) {
        if (src == null) {
            return null;
        }
        Matrix m = new Matrix();
        //图片缩放的倍数就为相应目标的宽除以源图片的宽
        m.postScale(w / (float) src.getWidth(), h / (float) src.getHeight());
        // Passing true turns on filtering of the source while it is transformed.
        Bitmap res = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
        return res;
    }
}
