/*
 * Relays the patrol screen's upload and create-order calls to the repository from `Injection`, and
 * passes each callback result back to the view. Every error path and the create success dismiss
 * the loading indicator before notifying the view. Upload success does not, because the view then
 * starts the create-order request while loading is still shown. The type list is built locally,
 * with no repository call.
 */
package hik.ebg.livepreview.videopreview.patrol;

import com.norbelia.rx_base.mvp.IMVPPresenter;

import hik.ebg.livepreview.bean.ModalBean;
import hik.ebg.livepreview.entry.request.CreateOrderRequestDTO;
import hik.ebg.livepreview.entry.request.UploadPicRequestDTO;
import hik.ebg.livepreview.entry.response.UploadPicResponseDTO;
import hik.ebg.livepreview.inject.Injection;
import hik.ebg.livepreview.repository.IPreviewDataSource;

import java.util.ArrayList;
import java.util.List;

public class VideoPresenter extends IMVPPresenter<VideoPatrolContract.IView> implements VideoPatrolContract.IPresenter {

    /**
     * Obtained once in the constructor, so every request from this presenter goes to the same data
     * source.
     */
    private IPreviewDataSource repository;

    public VideoPresenter() {
        repository = Injection.provideRepository();
    }

    @Override
    public void uploadPic(UploadPicRequestDTO requestDTO) {
        repository.uploadPic(requestDTO, new IPreviewDataSource.UploadPicCallback() {
            @Override
            public void uploadSuccess(UploadPicResponseDTO responseDTO) {
                // No `dismissLoading` here: the view decides whether to continue to order creation
                // or to stop and dismiss.
                getView().uploadPicSuccess(responseDTO);
            }

            @Override
            public void uploadError(String message) {
                getView().dismissLoading();
                getView().uploadPicError(message);
            }
        });
    }

    @Override
    public void requestCreateOrder(CreateOrderRequestDTO requestDTO) {
        repository.requestCreateOrder(requestDTO, new IPreviewDataSource.CreateOrderCallback() {
            @Override
            public void requestOrderSuccess() {
                getView().dismissLoading();
                getView().createOrderSuccess();
            }

            @Override
            public void requestOrderError(String message) {
                getView().dismissLoading();
                getView().createOrderError(message);
            }
        });
    }

    @Override
    public List<ModalBean> obtainModalBeanList() {
        // A new list is built on each call. Its order is the order shown in the modal, and each
        // number is what gets stored as the order type when that name is picked.
        List<ModalBean> modalBeans = new ArrayList<>();
        modalBeans.add(new ModalBean("工程服务类", 4));
        modalBeans.add(new ModalBean("秩序服务类", 3));
        modalBeans.add(new ModalBean("保洁服务类", 1));
        modalBeans.add(new ModalBean("沟通服务类", 5));
        modalBeans.add(new ModalBean("绿化服务类", 2));
        return modalBeans;
    }

}
