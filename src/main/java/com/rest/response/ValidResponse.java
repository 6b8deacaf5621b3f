/*
 * Maps a validation reply made of an int canChange plus an errorMsg string.
 */
package com.rest.response;

public class ValidResponse extends BaseResponse {
    public Valid data;

    public class Valid {
        public int canChange;
        public String errorMsg;
    }
}
