/*
 * Maps a class student reply nested as data.classStudentList.list of shared Student records, next
 * to className and statisticsStr.
 */
package com.rest.response;

import java.util.List;

public class StudentResponse extends BaseResponse {

    public OutWrapper data;

    public class OutWrapper {
        public String className;
        public StudentWrapper classStudentList;
        public String statisticsStr;
    }

    public class StudentWrapper {
        public List<Student> list;
    }

}
