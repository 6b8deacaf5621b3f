/*
 * Maps a user profile reply whose data holds one UserInfo. The region, city, province and org ids,
 * role type, sex and birth are all Strings, so callers compare or parse them as text.
 */
package com.rest.response;

public class UserInfoResponse extends BaseResponse {

    public UserInfo data;

    public class UserInfo {
        public String account;
        public String realName;

        public String regionId;
        public String cityId;
        public String provinceId;
        public String orgProperty;
        public String roleTypeName;
        public String orgType;
        public String userId;
        public String phone;
        public String orgName;
        public String roleType;
        public String sex;
        public String email;
        public String orgId;
        public String idcard;

        public String birth;
    }
}
