/*
 * Maps a task class reply nested as data.taskClassList.list of Grade entries. Each entry carries
 * its classArr of Class entries plus the int fields prefx and type. Inside this file Class names
 * the inner type, not java.lang.Class.
 */
package com.rest.response;

import java.util.List;

public class GradeClassResponse extends BaseResponse {

    public OutWrapper data;

    public class OutWrapper {
        public ClassWrapper taskClassList;
        public String statisticsStr2;
    }

    public class ClassWrapper {
        public List<Grade> list;
    }

    public class Grade {
        public String grade;
        public String orgName;
        public String orgId;
        public List<Class> classArr;
        public int prefx;
        public int type;
        public String classYear;

    }

    public class Class {
        public String classId;
        public String className;
    }

}
