package com.rest.response;

/*
* 有些返回 只返回data 不带data内容
* */
public class IaBaseResponse extends BaseResponse {
/**
 * Used where the server returns data as a plain string instead of an object.
 */
public String data;
}
