/*
 * A GLSurfaceView that sets up an OpenGL ES 2.0 context and installs a SimpleRender. It redraws
 * only on request, and it passes the YUV frame source on to that renderer.
 */
package hik.ebg.livepreview.videopreview.video.playback.surface;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class SimpleGLSurfaceView extends GLSurfaceView {

    private SimpleRender myRender;

    public SimpleGLSurfaceView(Context context) {
        this(context, null);
    }

    public SimpleGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        myRender = new SimpleRender(context);
        setRenderer(myRender);
        // With RENDERMODE_WHEN_DIRTY, a new frame is drawn only after requestRender is called, so
        // whoever supplies frames must trigger it.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }


    public void setYuvFrameProvider(SimpleRender.IYuvFrameProvider yuvFrameProvider) {
        myRender.setYuvFrameProvider(yuvFrameProvider);
    }
}
