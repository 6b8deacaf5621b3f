/*
 * Maps a student list reply as data.pageInfo.list of the shared Student type, alongside two
 * description strings.
 */
package com.rest.response;

import java.util.List;

public class CollectStudentResponse extends BaseResponse {

    public Wrapper data;

    public class Wrapper {
        public PageInfo pageInfo;
        public String desc;
        public String studentDesc;
    }

    public class PageInfo {
      public List<Student> list;
    }
}
