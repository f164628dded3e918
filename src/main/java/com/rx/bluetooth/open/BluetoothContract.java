/*
 * Pairs a view with a presenter. The presenter requests a Bluetooth card number or a banner list
 * and reports each outcome through the matching view callback.
 */
package com.rx.bluetooth.open;

import com.norbelia.rx_base.base.IBaseContract;
import com.rx.bluetooth.entry.response.BannerListResponseDTO;
import com.rx.bluetooth.entry.response.BluetoothBean;

import java.util.List;

public interface BluetoothContract {

    interface IView extends IBaseContract.IBaseView{

        void showBluetoothCardNum(BluetoothBean bluetoothBean);

        void showBannerList(List<BannerListResponseDTO> bannerList);

        /**
         * isPermissionMiss is true when the failure was a missing permission and not some other
         * error.
         */
        void requestCardNumError(String msg, boolean isPermissionMiss);
    }

    interface IPresenter{
        void requestBluetoothCardNum(String publicKey, String deviceList);
        /**
         * 请求banner列表
         */
        void requestBannerList();
    }
}
