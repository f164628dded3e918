/*
 * Checked exception for the live preview module, plus static helpers. checkSuccess and checkData
 * turn a BaseResponse into its data or throw. analyze turns a Throwable into a fixed Chinese
 * message for known network and JSON failures, and falls back to a caller-supplied default
 * otherwise.
 */
package hik.ebg.livepreview;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import hik.ebg.livepreview.bean.BaseResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * description: 自定义异常信息类
 */
public class LivePreviewException extends Exception {
    private static final String TAG = "LivePreviewException";

    public LivePreviewException() {
        super();
    }

    public LivePreviewException(String detailMessage) {
        super(detailMessage);
    }

    public LivePreviewException(String message, Throwable cause) {
        super(message, cause);
    }

    public LivePreviewException(Throwable cause) {
        super(cause);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    /**
     * Returns the data whenever isSuccess is true, even if it is null. Otherwise it throws with
     * the server message when a code is present, or with a fixed text when the code is null.
     */
    public static <T> T checkSuccess(BaseResponse<T> resultDTO) throws LivePreviewException {
        if (resultDTO.isSuccess()) {
            return resultDTO.getData();
        } else {
            if (resultDTO.getCode() != null) {
                throw new LivePreviewException(resultDTO.getMsg());
            } else {
                throw new LivePreviewException("错误码为空");
            }
        }
    }

    /**
     * Adds a null check on top of checkSuccess, so a success response with no data still throws.
     */
    public static <T> T checkData(BaseResponse<T> resultDTO) throws LivePreviewException {
        T data = checkSuccess(resultDTO);
        if (data != null) {
            return data;
        } else {
            throw new LivePreviewException("接口返回数据为空");
        }
    }

    /**
     * 具体异常信息解析
     *
     * @param e 异常
     * @return 异常信息
     */
    public static String analyze(Throwable e) {
        return analyze(e, "其他错误");
    }

    public static String analyze(Throwable e, String defaultMsg) {
        String msg = defaultMsg;
        // A null throwable yields defaultMsg unchanged.
        if (e == null) {
            return msg;
        }
        // This class's own exceptions keep their stored message as is, so one built with the
        // no-arg constructor yields null rather than defaultMsg.
        if (e instanceof LivePreviewException) {
            msg = e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时";
        } else if (e instanceof HttpException) {
            msg = "服务器连接失败";
        } else if (e instanceof ConnectException) {
            msg = "网络连接失败";
        } else if (e instanceof JsonSyntaxException) {
            msg = "数据解析错误";
        } else if (e instanceof MalformedJsonException) {
            msg = "数据解析错误";
        } else {
            msg = defaultMsg;
        }
        return msg;
    }
}
