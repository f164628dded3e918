/*
 * Converts a CameraInfo into a ResourceBean, and styles a QMUIEmptyView to show a title with an
 * optional icon above it. The four showQmui overloads all end in the Drawable version that takes
 * explicit bounds. The shorter forms pass bounds 0, 0, 150, 150. The resource-id forms first
 * resolve the drawable through ContextCompat.
 */
package hik.ebg.livepreview.videopreview.video;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import hik.ebg.livepreview.videopreview.video.bean.CameraInfo;
import hik.ebg.livepreview.videopreview.video.bean.ResourceBean;

public class VideoCommon {


    public static ResourceBean cameraInfo2ResourceBean(CameraInfo cameraInfo){
        ResourceBean resourceBean =  new ResourceBean();
        // CameraInfo.getIndexCode returns its cameraUuid, so the camera UUID becomes the index
        // code. The device UUID becomes the parent index code on the next lines.
        resourceBean.setIndexCode(cameraInfo.getIndexCode());
        resourceBean.setName(cameraInfo.getCameraName());
        resourceBean.setDecodeTag(cameraInfo.getDecodeTag());
        resourceBean.setTransType(cameraInfo.getTransType());
        resourceBean.setParentIndexCode(cameraInfo.getDeviceUuid());
        resourceBean.setChannelNo(cameraInfo.getChannelNo());
        // A channel number of zero or below, including the unset default of 0, is replaced by 1.
        // For example, channel 0 becomes 1 and channel 3 stays 3.
        if (resourceBean.getChannelNo() <= 0){
            resourceBean.setChannelNo(1);
        }
        return resourceBean;
    }

    public static void showQmui(QMUIEmptyView qmuiEmptyView, String title, int drawable) {
        showQmui(qmuiEmptyView, title, drawable, 0, 0, 150, 150);
    }

    public static void showQmui(QMUIEmptyView qMUIEmptyView, String title, int drawable, int left, int top, int width, int height) {
        // The view must be non-null here because its context is read before the null check in the
        // Drawable overload is reached.
        Drawable drawable1 = ContextCompat.getDrawable(qMUIEmptyView.getContext(), drawable);
        showQmui(qMUIEmptyView,title,drawable1,left,top,width,height);
    }

    public static void showQmui(QMUIEmptyView qMUIEmptyView, String title, Drawable drawable){
        showQmui(qMUIEmptyView,title,drawable,0,0,150,150);
    }

    public static void showQmui(QMUIEmptyView qMUIEmptyView, String title, Drawable drawable, int left, int top, int width, int height) {
        if (qMUIEmptyView == null) return;
        qMUIEmptyView.setVisibility(View.VISIBLE);
        TextView textView = qMUIEmptyView.findViewById(R.id.empty_view_title);
        if (drawable != null) {
            // setBounds takes right and bottom edges, not sizes. Width and height therefore give
            // the icon's real size only when left and top are 0: bounds 10, 10, 150, 150 yield a
            // 140 by 140 icon.
            drawable.setBounds(left, top, width, height);
            textView.setCompoundDrawablePadding(SizeUtils.dp2px(4));
            textView.setCompoundDrawables(null, drawable, null, null);
        }
        // Text size 12 and white text are applied on every call, even when no drawable is given.
        textView.setTextSize(12);
        textView.setTextColor(Color.WHITE);
        qMUIEmptyView.show(title, null);
    }

}
