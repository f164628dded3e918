package cn.aldevia.restful;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

/**
 * Reads the server's error body, {"error":{"msg":..,"code":..}}, into an Error.
 */
public class XLinkRestfulError {

    private static final Gson GSON = new Gson();

    /** The error in a failed Retrofit response, or null when its body holds none. */
    public static ErrorWrapper.Error parseError(retrofit2.Response<?> response) {
        try {
            ResponseBody body = response.errorBody();
            return body == null ? null : parse(body.string());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Never null: falls back to the HTTP message and code. Reads a peeked copy of the body, so the
     * response can still be handed on.
     */
    public static ErrorWrapper.Error parseOkHttpErrorDefaultWithHttpCode(okhttp3.Response response) {
        ErrorWrapper.Error error = null;
        try {
            error = parse(response.peekBody(Long.MAX_VALUE).string());
        } catch (Exception ignored) {
        }
        return error != null ? error : new ErrorWrapper.Error(response.message(), response.code());
    }

    private static ErrorWrapper.Error parse(String json) {
        ErrorWrapper wrapper = GSON.fromJson(json, ErrorWrapper.class);
        return wrapper == null ? null : wrapper.error;
    }

    public static class ErrorWrapper {
        public Error error;

        public static class Error extends Throwable {
            public String msg;
            public int code;

            public Error(String msg, int code) {
                super(msg);
                this.msg = msg;
                this.code = code;
            }

            @Override
            public String getMessage() {
                return msg;
            }

            @Override
            public String toString() {
                return "Error{msg='" + msg + "', code=" + code + "}";
            }
        }
    }
}
