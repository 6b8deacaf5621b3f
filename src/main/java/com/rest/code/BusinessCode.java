package com.rest.code;

/**
 * 自定义业务状态码
 */
public class BusinessCode {
    //成功
    public static final int SUCCESS = 200;

    //业务逻辑错误
    //1xxxx: 一般性错误
    //2xxxx: 业务逻辑错误

    //操作失败
    public static final int ERROR_FAILED = 1;

    //本地数据异常
    public static final int ERROR_EXCEPTION = 2;

    //签名错误
    public static final int ERROR_SIGN_FLAG_WRONG = 3;

    //解码失败
    public static final int ERROR_DECODE_FAILED = 4;

    //返回数据处理失败
    public static final int ERROR_PROCESSOR_GET_FAILED = 5;

    //返回数据解析失败
    public static final int ERROR_DATA_PARSE_FAILED = 6;

    //返回数据校验失败
    public static final int ERROR_DATA_VERIFY_FAILED = 7;

    //http请求异常
    public static final int ERROR_HTTP_EXCEPTION = 8;

    //服务器错误信息
    //session失效
    public static final int ERROR_CODE_SESSION_OUT_OF_DATE = 10001;
    //参数不完整
    public static final int ERROR_CODE_APP_PARAMETER_INCOMPLETE = 10002;
    //用户不存在
    public static final int ERROR_CODE_USER_NOT_EXIST = 10003;
    //不合法的密码
    public static final int ERROR_CODE_USERNAME_OR_PASSWORD_WRONG = 10004;
    //用户名已经存在
    public static final int ERROR_CODE_USER_ALREADY_EXIST = 10005;
    //手机号不存在
    public static final int ERROR_CODE_PHONE_NUM_WRONG = 10006;
    //验证码已失效
    public static final int ERROR_CODE_VERIFY_CODE_WRONG = 10007;
    //手机号已存在
    public static final int ERROR_CODE_PHONE_NUM_ALREADY_EXIST = 10008;
    //不合法的用户名
    public static final int ERROR_CODE_USERNAME_NOT_VALIDATE = 10009;
    //被冻结
    public static final int ERROR_CODE_ACCOUNT_FROZEN = 10010;
    //被解冻
    public static final int ERROR_CODE_ACCOUNT_UNFREEZE = 10011;
    //验证码为出时限
    public static final int ERROR_CODE_VERIFY_CODE_OUT_OF_LIMIT = 10012;
    //设备不存在
    public static final int ERROR_CODE_DEVICE_NOT_EXIST = 10013;
    //设备未绑定
    public static final int ERROR_CODE_DEVICE_UNBIND = 10014;
    //设备离线
    public static final int ERROR_CODE_DEVICE_OFFLINE = 10015;
    //短信发送失败
    public static final int ERROR_CODE_SMS_SEND_FAILED = 10016;
    //邮件发送失败
    public static final int ERROR_CODE_EMAIL_SEND_FAILED = 10017;
    //用户不存在
    public static final int ERROR_CODE_NO_USER = 10020;
}
