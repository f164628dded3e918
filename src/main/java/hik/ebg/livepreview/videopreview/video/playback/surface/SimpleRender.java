/*
 * Renders YUV420p video frames on the GL thread. The texture helper is built when the surface is
 * created, the viewport follows the surface size, and each draw pulls a frame from the provider
 * and hands it to the texture. setYuvFrameProvider must be called before the first onDrawFrame.
 */
package hik.ebg.livepreview.videopreview.video.playback.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iotx.linkvisual.media.video.beans.Yuv420pFrame;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SimpleRender implements GLSurfaceView.Renderer {

    private final static String TAG = "SimpleRender";
    private YUV420Texture yuv420Texture; //yuv420视频帧纹理渲染对象
    private Context context;

    public SimpleRender(Context context){
        this.context = context;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The texture helper is created here rather than in the constructor because GL objects
        // need the current EGL context, which exists only from onSurfaceCreated onward.
        yuv420Texture = new YUV420Texture(context);
        yuv420Texture.initYUV();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        //设置视图窗口
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        long time0 = System.currentTimeMillis();

        final Yuv420pFrame yuv420pFrame = yuvFrameProvider.getYuvFrame();

        long time1 = System.currentTimeMillis();

        yuv420Texture.draw(yuv420pFrame);

        // Logs two timings in milliseconds: the time taken to fetch the frame from the provider,
        // then the time taken to draw it.
        ALog.d(TAG, "draw cost: " + (time1- time0) + ", " + (System.currentTimeMillis() - time1));
    }

    private IYuvFrameProvider yuvFrameProvider;

    public void setYuvFrameProvider(IYuvFrameProvider yuvFrameProvider) {
        this.yuvFrameProvider = yuvFrameProvider;
    }

    public interface IYuvFrameProvider {
        Yuv420pFrame getYuvFrame();
    }
}
