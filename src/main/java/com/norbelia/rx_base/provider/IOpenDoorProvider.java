package com.norbelia.rx_base.provider;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * @description 开门弹框服务（路由 /open_door_manager/djh/open-door）
 */
public interface IOpenDoorProvider extends IProvider {

    void showOpenDoorModal(FragmentActivity activity, String spaceId);

    void hide();

    boolean isShowing();
}
