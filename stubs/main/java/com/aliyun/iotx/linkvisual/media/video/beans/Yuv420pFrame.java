// Stand-in for the Aliyun LinkVisual media SDK's decoded frame (not served by a public registry):
// the three planes of a YUV 4:2:0 picture.
package com.aliyun.iotx.linkvisual.media.video.beans;

import java.nio.ByteBuffer;

public class Yuv420pFrame {
    public int width;
    public int height;
    public ByteBuffer y;
    public ByteBuffer u;
    public ByteBuffer v;
}
