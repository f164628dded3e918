/*
 * Callback that receives the camera object picked from the search list.
 */
package hik.ebg.livepreview.videopreview.search;

import hik.ebg.livepreview.entry.bean.CameraInfoBean;

public interface OnItemClickListener {
    /**
     * 条目点击事件
     * @param cameraInfo 监控点对象
     */
    void onItemClick(CameraInfoBean cameraInfo);
}
