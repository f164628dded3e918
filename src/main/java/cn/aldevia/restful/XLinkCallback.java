/*
 * Turns a Retrofit callback into onSuccess with the body for 2xx responses, onApiError for other
 * HTTP statuses, and onHttpError for transport failures.
 */
package cn.aldevia.restful;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 简化onResponse的多次解析
 */
public abstract class XLinkCallback<T> implements Callback<T>{
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            XLinkRestfulError.ErrorWrapper.Error error = XLinkRestfulError.parseError(response);
            // If the error body can't be parsed, the HTTP reason phrase and status code form the
            // error.
            error = error == null ? new XLinkRestfulError.ErrorWrapper.Error(response.message(), response.code()) : error;
            // For these four codes the message is replaced with a fixed Chinese "login expired,
            // please log in again" text, while the code stays unchanged.
            if (error.code == 4031002 ||
                    error.code == 4031003 ||
                    error.code == 4031021 ||
                    error.code == 4031022) {
                error.msg = "登录失效，请重新登录";
            }
            onApiError(error);
        } else {
            onSuccess(response.body());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onHttpError(t);
    }

    public abstract void onSuccess(T msg);
    public abstract void onApiError(XLinkRestfulError.ErrorWrapper.Error error);
    public abstract void onHttpError(Throwable t);
}
