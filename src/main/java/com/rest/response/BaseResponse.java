/*
 * Common reply envelope that subclasses extend raw, each adding its own data field beside the
 * generic dataAll.
 */
package com.rest.response;

import com.rest.code.BusinessCode;

/**
 * <p> Common data type of http response. </p>
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public String error;
    public T dataAll;
    public boolean success;

    /**
     * Success is decided by code alone matching BusinessCode.SUCCESS; the success flag is not
     * consulted.
     */
    public boolean isSuccessful() {
        return this.code==BusinessCode.SUCCESS;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "success=" + code +
                ", msg='" + message + '\'' +
                ", error='" + error + '\'' +
                ", data=" + dataAll +
                '}';
    }
}
