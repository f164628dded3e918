package hik.ebg.livepreview.videopreview.scrawl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of the zoom test screen.
 */
public class ZoomImageView extends AppCompatImageView {
    /**
     * Inflated from layout XML only; no code-only constructor is declared.
     */
    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
