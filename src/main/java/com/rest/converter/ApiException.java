/*
 * Unchecked exception carrying a numeric error code with its message, which is kept both in the
 * superclass and in errorMessage.
 */
package com.rest.converter;

public class ApiException extends RuntimeException {
    public int mErrorCode;
    public String errorMessage;

    public ApiException(int errorCode, String mMessage) {
        super(mMessage);
        this.mErrorCode = errorCode;
        this.errorMessage = mMessage;
    }

}
