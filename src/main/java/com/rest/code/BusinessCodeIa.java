package com.rest.code;

/**
 * These codes differ from BusinessCode; for example, session expiry is 10000 here but 10001 there.
 */
public class BusinessCodeIa {

    //业务逻辑错误
    //1xxxx: 一般性错误
    //2xxxx: 业务逻辑错误

    //服务器错误信息
    //session失效
    public static final int ERROR_CODE_SESSION_OUT_OF_DATE = 10000;

    //用户被注册过
    public static final int ERROR_CODE_USER_ALREADY_EXIST = 10004;
}
