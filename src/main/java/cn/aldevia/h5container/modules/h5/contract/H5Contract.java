/*
 * Declares what a presenter can ask of the H5 page: close it, get its Activity and DWebView, show
 * or hide a loading dialog, and set the title.
 */
package cn.aldevia.h5container.modules.h5.contract;

import android.app.Activity;

import wendu.dsbridge.DWebView;

public interface H5Contract {
    interface View {

        //finish 结束页面
        void finishActivity();

        //Activity getter()->返回页面Activity
        Activity getActivity();

        //webView  getter()->返回 webView
        DWebView getWebView();

        void screenLoadingDialog();

        //隐藏loading状态
        void hideLoadingDialog();

        void setTitle(String title);
    }
}
