// Stand-in for the Aliyun LinkVisual media SDK's player error (not served by a public registry).
package com.aliyun.iotx.linkvisual.media.video;

public class PlayerException extends Exception {
    public PlayerException(String message) {
        super(message);
    }
}
