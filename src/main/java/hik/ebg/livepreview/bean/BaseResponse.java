package hik.ebg.livepreview.bean;

/**
 * Server envelope {code, msg, data}; the codes "200", "0" and "9999" count as success.
 */
public class BaseResponse<T> {
    private String code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        // Literals first, so a null code counts as failure rather than throwing.
        return "200".equals(code) || "0".equals(code) || "9999".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
