package com.rest.code;

/**
 * 常用HTTP状态码
 */
public final class HttpCode {
    //请求成功
    public static final int SC_OK = 200;
    //请求参数错误
    public static final int BAD_REQUEST = 400;
    //未鉴权
    public static final int UNAUTHORIZED = 401;
    //禁止访问，资源所有权限不匹配
    public static final int FORBIDDEN = 403;
    //找不到资源
    public static final int NOT_FOUND = 404;
    //前置条件不满足
    public static final int PRECONDITION_FAILED = 412;
    //服务器内部错误
    public static final int INTERNAL_SERVER_ERROR = 500;
    //服务不可用
    public static final int SERVICE_UNAVAILABLE = 503;
    //无权
    public static final int NO_PERMISSION = 3000;
    //请求超时
    public static final int TIMEOUT = -1;
}
