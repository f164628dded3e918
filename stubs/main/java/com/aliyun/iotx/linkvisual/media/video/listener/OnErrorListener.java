// Stand-in for the Aliyun LinkVisual media SDK's player listener (not served by a public registry).
package com.aliyun.iotx.linkvisual.media.video.listener;

import com.aliyun.iotx.linkvisual.media.video.PlayerException;

public interface OnErrorListener {
    void onError(PlayerException e);
}
