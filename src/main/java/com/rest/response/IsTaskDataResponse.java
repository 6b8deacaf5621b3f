/*
 * Maps a reply whose data is a bare int, which is zero until set.
 */
package com.rest.response;

public class IsTaskDataResponse extends BaseResponse {
   public int data;
public IsTaskDataResponse() {

}
}
