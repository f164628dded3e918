/*
 * Asks the repository for a Bluetooth card number, given a public key and a device list. It then
 * hides loading and passes either the result or an error to the view. Error codes are checked
 * against two fixed values to tell a missing permission apart from other failures. The banner list
 * is built in memory and never requested from the repository.
 */
package com.rx.bluetooth.open;

import com.norbelia.rx_base.http.callback.ResultCallback;
import com.norbelia.rx_base.mvp.IMVPPresenter;
import com.norbelia.rx_base.utils.StringUtils;
import com.rx.bluetooth.entry.response.BannerListResponseDTO;
import com.rx.bluetooth.entry.response.BluetoothBean;
import com.rx.bluetooth.repository.IBluetoothDataSource;
import com.rx.bluetooth.repository.Injection;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BluetoothPresenter extends IMVPPresenter<BluetoothContract.IView> implements BluetoothContract.IPresenter {

    /**
     * Either code marks the error as a missing permission; any other code yields false.
     */
    private static final String PERMISSION_MISS_CODE = "404511329";
    private static final String PERMISSION_MISS_CODE_NEW = "404511314";

    /**
     * Obtained once per presenter from Injection.
     */
    private IBluetoothDataSource repository = Injection.provideRepository();

    @Override
    public void requestBluetoothCardNum(String publicKey, String deviceList) {
        repository.requestBluetoothCardNum(publicKey, deviceList, new ResultCallback<BluetoothBean>() {
            @Override
            public void onReqSuccess(BluetoothBean bluetoothBean) {
                // Loading is dismissed on both success and error, so the indicator is cleared
                // whatever the reply.
                getView().dismissLoading();
                getView().showBluetoothCardNum(bluetoothBean);
            }

            @Override
            public void onReqError(String code, String message) {
                getView().dismissLoading();
                getView().requestCardNumError(message, StringUtils.equals(code, PERMISSION_MISS_CODE) || StringUtils.equals(code, PERMISSION_MISS_CODE_NEW));
            }

            @Override
            public void onStart(Disposable disposable) {
            }
        });
    }

    @Override
    public void requestBannerList() {
        // Builds five fixed entries that share one image and one link; no repository call is made.
        List<BannerListResponseDTO> bannerList = new ArrayList<>();
        bannerList.add(new BannerListResponseDTO("测试", "https://tva1.sinaimg.cn/large/0082zybply1gc1jsqwmmjj30k2056gqz.jpg", "https://www.baidu.com"));
        bannerList.add(new BannerListResponseDTO("测试", "https://tva1.sinaimg.cn/large/0082zybply1gc1jsqwmmjj30k2056gqz.jpg", "https://www.baidu.com"));
        bannerList.add(new BannerListResponseDTO("抽奖", "https://tva1.sinaimg.cn/large/0082zybply1gc1jsqwmmjj30k2056gqz.jpg", "https://www.baidu.com"));
        bannerList.add(new BannerListResponseDTO("测试", "https://tva1.sinaimg.cn/large/0082zybply1gc1jsqwmmjj30k2056gqz.jpg", "https://www.baidu.com"));
        bannerList.add(new BannerListResponseDTO("添加", "https://tva1.sinaimg.cn/large/0082zybply1gc1jsqwmmjj30k2056gqz.jpg", "https://www.baidu.com"));
        getView().showBannerList(bannerList);
    }
}
