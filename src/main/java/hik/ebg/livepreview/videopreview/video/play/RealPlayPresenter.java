/*
 * Fetches a camera's playable stream URL from the injected preview repository and forwards the
 * outcome to the fragment. A null response or an empty URL is reported to the view as an error,
 * with the same fixed message each time.
 */
package hik.ebg.livepreview.videopreview.video.play;

import com.norbelia.rx_base.mvp.IMVPPresenter;
import com.norbelia.rx_base.utils.StringUtils;

import hik.ebg.livepreview.entry.request.VideoUrlRequestDTO;
import hik.ebg.livepreview.entry.response.VideoUrlResponseDTO;
import hik.ebg.livepreview.inject.Injection;
import hik.ebg.livepreview.repository.IPreviewDataSource;

public class RealPlayPresenter extends IMVPPresenter<RealPlayContract.IView> implements RealPlayContract.IPresenter {

    private IPreviewDataSource repository;
    public RealPlayPresenter() {
        repository = Injection.provideRepository();
    }

    @Override
    public void requestVideoUrl(VideoUrlRequestDTO videoUrlRequestDTO) {
        repository.requestVideoUrl(videoUrlRequestDTO, new IPreviewDataSource.RequestVideoUrlCallback() {
            @Override
            public void requestVideoUrlSuccess(VideoUrlResponseDTO dataEntity) {
                // An empty URL is turned into an error here, so the view's success path always
                // receives a URL that is not empty.
                if (dataEntity == null || StringUtils.isEmptyStr(dataEntity.getUrl())) {
                    getView().requestVideoUrlError("暂无可播放的url资源");
                } else {
                    getView().requestVideoUrlSuccess(dataEntity.getUrl());
                }
            }

            @Override
            public void requestVideoUrlError(String msg) {
                getView().requestVideoUrlError(msg);
            }
        });
    }
}
