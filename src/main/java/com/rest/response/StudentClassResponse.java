/*
 * Maps a reply whose data wraps one shared Student together with className, prefx, name and
 * remark.
 */
package com.rest.response;

public class StudentClassResponse extends BaseResponse {

    public StudentClass data;

    public class StudentClass {
        public String className;
        public Student student;
        public String remark;
        public String prefx;
        public String name;
    }


}
