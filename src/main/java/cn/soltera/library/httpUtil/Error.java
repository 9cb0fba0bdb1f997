package cn.soltera.library.httpUtil;

/**
 * A failed reply from the backend: its code, the message to show and the raw body.
 */
public class Error extends RuntimeException {

    private final int code;
    private final String body;

    public Error(int code, String message, String body) {
        super(message);
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
