/*
 * Maps a school query reply as a list of School records. id is a long and level an int, while
 * area_id, schoolId and the other fields stay Strings.
 */
package com.rest.response;

import java.util.List;

public class SchoolResponse extends BaseResponse {
    public List<School> data;

    public class School {
        public String area_id;
        public String flag;
        public String classYear;
        public long id;
        public String name;
        public int level;
        public String remark;
        public String schoolId;
        public String createDate;
        public String className;
        public String prefx;
    }
}
