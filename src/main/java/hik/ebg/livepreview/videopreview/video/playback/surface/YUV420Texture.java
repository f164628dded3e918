/*
 * Owns one GL program and three textures. initYUV compiles the vertex and fragment shaders from
 * raw resources, links them and creates the Y, U and V textures, and it must run on the GL thread
 * with a current context before any draw. Each draw uploads the frame's three planes into texture
 * units 0 to 2, points the samplers at those units and renders the interleaved quad as a
 * four-vertex triangle strip.
 */
package hik.ebg.livepreview.videopreview.video.playback.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.aliyun.iotx.linkvisual.media.video.beans.Yuv420pFrame;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Scanner;

import hik.ebg.livepreview.R;

/**
 * Draws a YUV 4:2:0 frame on the current GL surface: three luminance textures converted to RGB by
 * R.raw.fragment_shader over a full-screen quad.
 */
public class YUV420Texture {
    /**
     * Four vertices of x, y, u, v: the clip-space corners with texture v flipped, so the
     * bottom-left corner (-1, -1) samples (0, 1) and the first image row appears at the top.
     */
    private static final float[] QUAD = {-1, -1, 0, 1, 1, -1, 1, 1, -1, 1, 0, 0, 1, 1, 1, 0};
    private final Context context;
    private final FloatBuffer quad;
    private final int[] textures = new int[3];
    private int program;

    public YUV420Texture(Context context) {
        this.context = context;
        // Four bytes per float in a direct, native-order buffer, the form GL reads vertex data
        // from.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
    }

    public void initYUV() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, R.raw.vertex_shader));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, R.raw.fragment_shader));
        GLES20.glLinkProgram(program);
        GLES20.glGenTextures(3, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    /** Draws nothing for a null frame. */
    public void draw(Yuv420pFrame frame) {
        if (frame == null) {
            return;
        }
        GLES20.glUseProgram(program);
        ByteBuffer[] planes = {frame.y, frame.u, frame.v};
        String[] samplers = {"samplerY", "samplerU", "samplerV"};
        for (int i = 0; i < 3; i++) {
            // Chroma planes are half size each way: a 1280 x 720 frame uploads Y at 1280 x 720 and
            // U and V at 640 x 360.
            int w = i == 0 ? frame.width : frame.width / 2;
            int h = i == 0 ? frame.height : frame.height / 2;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            // GL_LUMINANCE stores one byte per texel, matching the one byte per sample of each
            // plane.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, planes[i]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, samplers[i]), i);
        }
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        quad.position(0);
        // A stride of 16 bytes spans one vertex's four floats; positions read from float 0 of each
        // vertex and texture coordinates from float 2.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private int shader(int type, int rawId) {
        String source;
        try (InputStream in = context.getResources().openRawResource(rawId); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // The \A delimiter makes the whole resource one token; an empty resource gives empty
            // shader source.
            source = s.hasNext() ? s.next() : "";
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
