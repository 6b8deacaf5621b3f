/*
 * Maps a reply whose data is a single boolean, which is false until set.
 */
package com.rest.response;

public class QualifiedResponse extends BaseResponse {
    public boolean data;
}
