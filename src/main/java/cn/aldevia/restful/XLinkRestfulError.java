package cn.aldevia.restful;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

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
            // string() consumes the body, so it can be read only once.
            return body == null ? null : parse(body.string());
        } catch (Exception e) {
            // Any read or JSON failure, including a missing msg or code, gives null.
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
            // Long.MAX_VALUE sets no size cap, so the whole body is buffered in memory.
            error = parse(response.peekBody(Long.MAX_VALUE).string());
        } catch (Exception ignored) {
        }
        // Example: a 404 with no error JSON gives an Error with the HTTP reason phrase and code
        // 404.
        return error != null ? error : new ErrorWrapper.Error(response.message(), response.code());
    }

    /** Read by hand: Error is a Throwable, whose own fields Gson cannot fill. */
    private static ErrorWrapper.Error parse(String json) {
        JsonObject body = GSON.fromJson(json, JsonObject.class);
        JsonObject error = body == null ? null : body.getAsJsonObject("error");
        // A missing msg or code throws here; both callers catch it.
        return error == null ? null : new ErrorWrapper.Error(error.get("msg").getAsString(), error.get("code").getAsInt());
    }

    public static class ErrorWrapper {
        public Error error;

        /**
         * As a Throwable it can be thrown or passed wherever a Throwable is expected.
         */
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
                // Reads the field, so a later assignment to msg changes the message too.
                return msg;
            }

            @Override
            public String toString() {
                return "Error{msg='" + msg + "', code=" + code + "}";
            }
        }
    }
}
