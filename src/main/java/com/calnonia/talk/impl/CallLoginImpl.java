/*
 * Logs the VoIP client in on demand. It fetches the SIP account from the server, passes it to
 * VoipManager.login, and reports the outcome to the caller as a JSON-encoded CallBackBean. A
 * successful login, an EVVoipException, a null account and a request error each end in one
 * callBack.result call.
 */
package com.calnonia.talk.impl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.evideo.voip.sdk.EVVoipException;
import com.google.gson.Gson;
import com.norbelia.rx_base.base.CallBackBean;
import com.norbelia.rx_base.http.HttpUtils;
import com.norbelia.rx_base.provider.ICallLoginProvider;
import com.norbelia.rx_base.provider.IProviderCallBack;
import com.calnonia.talk.VoipManager;
import com.calnonia.talk.bean.SipBean;
import com.calnonia.talk.http.TalkApiSerivice;

import io.reactivex.disposables.Disposable;

@Route(path = "/call_manager/call-login")
public class CallLoginImpl implements ICallLoginProvider {
    @Override
    public void callLogin(final IProviderCallBack callBack) {
        final CallBackBean callBackBean = new CallBackBean();
        // The same bean serves every outcome of requestSuccess, so error_msg is preset here and
        // overwritten only in the exception branch.
        callBackBean.setError_msg("");
        HttpUtils.request(HttpUtils.getService(TalkApiSerivice.class).getSipnumberInfo(), new HttpUtils.HttpCallbackImpl<SipBean>() {

            @Override
            public void requestSuccess(SipBean bean) {
                // A null bean is reported to callBack as a failed login.
                if (bean != null) {
                    try {
                        // The port arrives as text and is parsed here, and login may throw
                        // EVVoipException, which the catch below handles.
                        VoipManager.getInstance().login(bean.getSipNum(), bean.getSipPwd(), bean.getSipIp(), Integer.parseInt(bean.getSipPort()));
                        // The result is marked true only after login returns without throwing.
                        callBackBean.setResult(true);
                        callBackBean.setData("登录成功");
                        String s = new Gson().toJson(callBackBean);
                        callBack.result(s);
                    } catch (EVVoipException e) {
                        e.printStackTrace();
                        callBackBean.setResult(false);
                        // The SDK's exception message becomes error_msg so the caller can see why
                        // login failed.
                        callBackBean.setError_msg(e.getMessage());
                        callBackBean.setData("登录失败");
                        String s = new Gson().toJson(callBackBean);
                        callBack.result(s);
                    }
                } else {
                    // For a null account, error_msg keeps the value preset at the start.
                    callBackBean.setResult(false);
                    callBackBean.setData("登录失败");
                    callBack.result(new Gson().toJson(callBackBean));
                }
            }

            @Override
            public void requestError(String code, String errorMsg) {
                // A fresh bean is built here because this path does not use the shared one, and it
                // carries the server's error message.
                CallBackBean calBeab = new CallBackBean();
                calBeab.setError_msg(errorMsg);
                calBeab.setResult(false);
                calBeab.setData("登录成功失败");
                String s = new Gson().toJson(calBeab);
                callBack.result(s);
            }

            // The Disposable is not stored, so nothing in this class can cancel the request.
            @Override
            public void generateDispose(Disposable d) {
            }
        });

    }

    /**
     * The provider keeps no state, so the context is not needed.
     */
    @Override
    public void init(Context context) {

    }
}
