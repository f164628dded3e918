package com.calnonia.livetogether.ui.list;

import com.norbelia.rx_base.base.IBaseContract;
import com.calnonia.livetogether.bean.ConhabitDto;
import com.calnonia.livetogether.bean.RoomInfoResponseDTO;

import java.util.List;

/**
 * @Description: 合租房间人脸登记
 * @ClassName: LiveTogetherListContract
 * @PackageName: com.calnonia.livetogether.ui.list
 */
public interface LiveTogetherListContract {
    interface IView extends IBaseContract.IBaseView {

        void transformProjectIdSuccess(String projectId);

        void transformProjectIdFail(String error);

        void requestRoomInfoListSuccess(List<RoomInfoResponseDTO> roomInfoList);

        void requestRoomInfoError(String error);

        void getConhabitListSuccess(List<ConhabitDto> conhabitDtoList);

        void getConhabitListDError(String error);
    }


    interface IPresenter {
        /**
         * The result comes back as the project id through transformProjectIdSuccess, or as a
         * message through transformProjectIdFail.
         */
        void transformProjectId(String authCode);

        void requestRoomInfoList(String projectId);

        void getConhabitList(String projectId, String roomId);
    }


}
