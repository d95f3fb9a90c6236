/*
 * Unchecked exception that carries an int error code, normally one of the ErrorCode constants,
 * along with the usual message and cause.
 */
package com.melrorix.hoofoo.android.exception;

public class ClientException extends RuntimeException {
	private static final long serialVersionUID = 1L;

    private static String TAG = "ClientException";

    private int errorCode;

    /**
     * Constructors that take no code leave errorCode at the int default of 0, which equals RET_OK,
     * so 0 means no specific code.
     */
    public ClientException() {
        setErrorCode(ErrorCode.RET_OK);
    }

    public ClientException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public ClientException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }

    public ClientException(int errorCode, String message, Exception e) {
        super(message, e);
        this.errorCode = errorCode;
    }

    public ClientException(Throwable cause) {
        super(cause);
    }

    public ClientException(String msg) {
        super(msg);
    }


    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

}
