/*
 * Maps a reply whose data wraps one classDetail string.
 */
package com.rest.response;

public class SchoolNameResponse extends BaseResponse {
public ClassDetail data;



public class ClassDetail{
    public String classDetail;
}
}
