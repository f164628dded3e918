/*
 * Pairs a presenter that requests a video URL from a request DTO with a view that receives either
 * the result or an error string.
 */
package hik.ebg.livepreview.videopreview.video.play;

import com.norbelia.rx_base.base.IBaseContract;

import hik.ebg.livepreview.entry.request.VideoUrlRequestDTO;

public interface RealPlayContract {

    interface IPresenter {
        void requestVideoUrl(VideoUrlRequestDTO videoUrlRequestDTO);
    }

    interface IView extends IBaseContract.IBaseView {
        void requestVideoUrlSuccess(String result);
        void requestVideoUrlError(String error);
    }

}
