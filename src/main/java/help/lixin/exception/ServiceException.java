/*
 * Unchecked exception that carries an error code for the client alongside its message, read back
 * through getCode.
 */
package help.lixin.exception;

/**
 * 业务异常，携带返回给客户端的错误码
 */
public class ServiceException extends RuntimeException {

    private final Integer code;

    public ServiceException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
