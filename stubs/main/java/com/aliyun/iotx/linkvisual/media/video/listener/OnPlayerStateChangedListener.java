// Stand-in for the Aliyun LinkVisual media SDK's player listener (not served by a public registry).
package com.aliyun.iotx.linkvisual.media.video.listener;


public interface OnPlayerStateChangedListener {
    void onPlayerStateChange(int state);
}
