/*
 * Maps a login reply whose data carries the token and a list of permission strings.
 */
package com.rest.response;

import java.util.List;

public class LoginResponse extends BaseResponse {

    public Login data;

    public class Login {
        public List<String> permission;
        public String token;
    }


}
