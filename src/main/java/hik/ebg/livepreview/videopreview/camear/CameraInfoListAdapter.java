/*
 * Binds camera beans to grid cells that show a name, a cover image and a playing marker. Whether a
 * cell counts as playing is decided at bind time by equality with the camera held in
 * VideoPlayingInfoInstance.
 */
package hik.ebg.livepreview.videopreview.camear;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.norbelia.rx_base.recyclerview.CommonAdapter;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.entry.bean.CameraInfoBean;
import hik.ebg.livepreview.videopreview.video.VideoPlayingInfoInstance;

public class CameraInfoListAdapter extends CommonAdapter<CameraInfoBean> {

    private CameraInfoBean mPlayingCameraInfo;

    public CameraInfoListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindView(CommonViewHolder holder, CameraInfoBean d, int position) {
        holder.setText(R.id.item_name, d.getName());
        // Compares with equals against the shared playing camera. The playing layout, tip icon and
        // title colour all follow this one flag.
        boolean isPlaying = d.equals(VideoPlayingInfoInstance.getInstance().getPlayingCameraInfo());

        holder.setVisible(R.id.item_playing_layout, isPlaying);
        holder.setImageResource(R.id.item_tip_icon, isPlaying ? R.mipmap.rx_video_preview_playing_tip_icon :
                R.mipmap.rx_video_preview_normal_tip_icon);
        holder.setTextColor(R.id.item_name, isPlaying ? R.color.rx_camera_list_title_select :
                R.color.rx_camera_list_title_normal);
        // Shows the default cover while the picture loads and when its URL fails.
        Glide.with(mContext)
                .load(d.getPictureURL()).centerCrop().error(R.mipmap.rx_preview_default_video_cover)
                .placeholder(R.mipmap.rx_preview_default_video_cover).into(holder.getImageView(R.id.item_cover));

    }

    /**
     * Rebinds every cell, because the old and new playing cells can sit anywhere in the list.
     */
    public void setPlaying(CameraInfoBean playingCameraInfo) {
        this.mPlayingCameraInfo = playingCameraInfo;
        notifyDataSetChanged();
    }

    @Override
    public int bindItemView(int viewType) {
        return R.layout.rx_preview_camera_item;
    }
}
