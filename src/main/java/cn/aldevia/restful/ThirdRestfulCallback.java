/*
 * Turns a Retrofit callback for envelope-wrapped responses into three outcomes. onSuccess gets the
 * unwrapped data when HTTP succeeds and the envelope status is 200. onApiError gets envelope or
 * HTTP errors, and onHttpError gets transport failures.
 */
package cn.aldevia.restful;

import cn.aldevia.restful.api.app.ThirdRestfulResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ThirdRestfulCallback<T> implements Callback<ThirdRestfulResponse<T>> {
    @Override
    public void onResponse(Call<ThirdRestfulResponse<T>> call, Response<ThirdRestfulResponse<T>> response) {
        if (response.isSuccessful()) {
            ThirdRestfulResponse<T> data = response.body();
            // A 2xx response can still carry a failing body status; in that case the body's msg
            // and status become the error.
            if (data.status == 200) {
                onSuccess(data.data);
            } else {
                onApiError(new XLinkRestfulError.ErrorWrapper.Error(data.msg, data.status));
            }
        } else {
            XLinkRestfulError.ErrorWrapper.Error error = XLinkRestfulError.parseError(response);
            // If the error body can't be parsed, the HTTP reason phrase and code are used, e.g.
            // ("Not Found", 404).
            onApiError( error == null ? new XLinkRestfulError.ErrorWrapper.Error(response.message(), response.code()) : error);
        }
    }

    @Override
    public void onFailure(Call<ThirdRestfulResponse<T>> call, Throwable t) {
        onHttpError(t);
    }

    public abstract void onSuccess(T msg);
    public abstract void onApiError(XLinkRestfulError.ErrorWrapper.Error error);
    public abstract void onHttpError(Throwable t);
}
