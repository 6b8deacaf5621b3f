/*
 * Codes 0 to 5 name why a verification code is requested; CLASS retention keeps the annotation out
 * of runtime reflection.
 */
package com.rest.business;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 验证码类型
 */
@Retention(RetentionPolicy.CLASS)
public @interface VerificationCodeType {
    int TYPE_REGISTER = 0;
    int TYPE_FIND_PWD = 1;
    int TYPE_MODIFY_PHONE_NUM = 2;
    int TYPE_VALIDATE_OLD_PHONE_NUM = 3;
    int TYPE_QUICK_LOGIN = 4;
    int TYPE_VALIDATE_PHONE_NUM = 5;
}
