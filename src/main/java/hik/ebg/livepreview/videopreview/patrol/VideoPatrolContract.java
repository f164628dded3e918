/*
 * Pairs the patrol-order screen with its presenter. The view receives the outcome of each network
 * step, and the presenter offers the calls plus the type list. Callers must use `uploadPic` first,
 * because `requestCreateOrder` needs the picture id and URL that only arrive with a successful
 * upload result.
 */
package hik.ebg.livepreview.videopreview.patrol;

import com.norbelia.rx_base.base.IBaseContract;

import hik.ebg.livepreview.bean.ModalBean;
import hik.ebg.livepreview.entry.request.CreateOrderRequestDTO;
import hik.ebg.livepreview.entry.request.UploadPicRequestDTO;
import hik.ebg.livepreview.entry.response.UploadPicResponseDTO;

import java.util.List;

/**
 * 生成巡查工单的页面契约类
 */
public interface VideoPatrolContract {

    /**
     * Extends the base view, which supplies `dismissLoading` that the presenter calls before
     * reporting results.
     */
    interface IView extends IBaseContract.IBaseView {

        /**
         * 上报工单成功
         */
        void createOrderSuccess();

        /**
         * 上报工单失败
         * @param message
         */
        void createOrderError(String message);

        /**
         * 上报图片成功
         */
        void uploadPicSuccess(UploadPicResponseDTO responseDTO);

        /**
         * 上报图片失败
         * @param message
         */
        void uploadPicError(String message);

    }

    /**
     * `obtainModalBeanList` is synchronous, unlike the two request methods, which report back
     * through `IView` callbacks.
     */
    interface IPresenter {

        /**
         * 上传图片
         * @param requestDTO
         */
        void uploadPic(UploadPicRequestDTO requestDTO);

        /**
         * 生成工单
         * @param requestDTO
         */
        void requestCreateOrder(CreateOrderRequestDTO requestDTO);

        /**
         * 获取工单类型列表
         * @return
         */
        List<ModalBean> obtainModalBeanList();

    }
}
