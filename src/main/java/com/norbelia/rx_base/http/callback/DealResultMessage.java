/*
 * Turns a request failure into a user-facing message, and returns the message passed in when the
 * throwable matches no branch. HTTP errors use the parsed server error text, or the HTTP status
 * message when the body cannot be parsed.
 */
package com.norbelia.rx_base.http.callback;

import android.net.ParseException;

import cn.aldevia.restful.XLinkRestfulError;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * description: 处理消息
 */
public class DealResultMessage {
    /**
     * description: 处理各类消息
     */
    public static String dealErrorMessage(String message, Throwable e) {
        if (e instanceof HttpException) {//网络错误
            XLinkRestfulError.ErrorWrapper.Error error = null;
            try {
                error = XLinkRestfulError.parseError(((HttpException) e).response());
                if (error == null) {
                    error = new XLinkRestfulError.ErrorWrapper.Error(((HttpException) e).message(), ((HttpException) e).code());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                error = new XLinkRestfulError.ErrorWrapper.Error(((HttpException) e).message(), ((HttpException) e).code());
            }

            message = error.msg;
        } else if (e instanceof SocketTimeoutException) {//网络超时
            message = "当前网络不流畅，请到开阔地带重试";
        } else if (e instanceof UnknownHostException) {//域名地址错误
            message = "服务器域名不可用，请稍后再试";
        } else if (e instanceof UnknownServiceException) {//协议错误
            message = "服务器不可用，请稍后再试";
        } else if (e instanceof SSLHandshakeException) {//证书验证失败
            message = "证书校验失败，请联系开发人员";
        } else if ((e instanceof JsonParseException) ||
                (e instanceof JSONException) ||
                (e instanceof ParseException)) {//解析错误
            message = "数据解析失败，请联系开发人员";
        } else if (e instanceof ConnectException) {//连接错误
            message = "服务器连接失败，请稍后再试";
        } else if (e instanceof IOException) {
            // Reached only by IOException subtypes not matched earlier, since timeout, unknown
            // host, unknown service, handshake and connect failures are IOException subclasses
            // tested first; e.g. a SocketTimeoutException gets the timeout text, not this one.
            message = "返回内容为空";
        } else if (e instanceof ServiceError) {
            // ServiceError carries its own server message, which replaces the incoming one.
            message = ((ServiceError) e).getErrorMsg();
        }
        // Unmatched throwables, including null, return message unchanged.
        return message;
    }
}
