// Stand-in for the Aliyun LinkVisual media SDK's LivePlayer (com.aliyun.iotx:linkvisual-media, served
// only by Aliyun's own repository). A renderer without a decoder: it takes the stream URL, reports
// prepared, state (1 idle, 2 buffering, 3 playing), the first frame and errors to the listeners on
// the main thread, and gives a snapshot bitmap of the surface while playing. A URL without a
// stream scheme (rtmp, rtsp, http, https, artc) is reported as an error, as the SDK does.
package com.aliyun.iotx.linkvisual.media.video.player;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.iotx.linkvisual.media.video.PlayerException;
import com.aliyun.iotx.linkvisual.media.video.listener.OnErrorListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnPlayerStateChangedListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnPreparedListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnRenderedFirstFrameListener;

import java.util.Arrays;
import java.util.List;

public class LivePlayer {
    private static final List<String> SCHEMES = Arrays.asList("rtmp", "rtsp", "http", "https", "artc");
    /** The player given a data source last: the handle a test uses to see what the code plays. */
    private static LivePlayer last;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPlayerStateChangedListener stateListener;
    private OnErrorListener errorListener;
    private OnRenderedFirstFrameListener firstFrameListener;
    private OnPreparedListener preparedListener;
    private GLSurfaceView surfaceView;
    private String url;
    private int state = 1;
    private boolean prepared;
    private boolean released;

    public static LivePlayer last() {
        return last;
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setOnPlayerStateChangedListener(OnPlayerStateChangedListener l) {
        stateListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    public void setOnRenderedFirstFrameListener(OnRenderedFirstFrameListener l) {
        firstFrameListener = l;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setSurfaceView(GLSurfaceView view) {
        surfaceView = view;
    }

    public void reset() {
        url = null;
        prepared = false;
        state = 1;
    }

    public void setDataSource(String url, boolean encrypted, byte[] key, byte[] iv) {
        this.url = url;
        last = this;
    }

    public void prepare() {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        main.post(() -> {
            if (released) {
                return;
            }
            if (scheme == null || !SCHEMES.contains(scheme.toLowerCase())) {
                if (errorListener != null) {
                    errorListener.onError(new PlayerException("unsupported data source: " + url));
                }
                return;
            }
            prepared = true;
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
        });
    }

    public void start() {
        if (!prepared || released) {
            return;
        }
        setState(2);
        main.post(() -> {
            if (!prepared || released || state != 2) {
                return;
            }
            setState(3);
            if (firstFrameListener != null) {
                firstFrameListener.onRenderedFirstFrame();
            }
        });
    }

    public void stop() {
        if (state != 1) {
            setState(1);
        }
        prepared = false;
    }

    public void release() {
        released = true;
        surfaceView = null;
    }

    /** The picture on the surface while playing, else null. */
    public Bitmap snapShot() {
        if (state != 3) {
            return null;
        }
        int w = surfaceView != null && surfaceView.getWidth() > 0 ? surfaceView.getWidth() : 640;
        int h = surfaceView != null && surfaceView.getHeight() > 0 ? surfaceView.getHeight() : 360;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        return bitmap;
    }

    /** The URL being played, null when reset. */
    public String getDataSource() {
        return url;
    }

    /** 1 idle, 2 buffering, 3 playing. */
    public int getState() {
        return state;
    }

    private void setState(int newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onPlayerStateChange(newState);
        }
    }
}
