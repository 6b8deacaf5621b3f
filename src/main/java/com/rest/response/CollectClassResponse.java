/*
 * Maps a class list reply nested as data.pageInfo.list of Grade groups, each with its classList.
 * Inside this file the name Class means the inner type, not java.lang.Class.
 */
package com.rest.response;

import java.util.List;

public class CollectClassResponse extends BaseResponse {

    public Wrapper data;

    public class Wrapper {
        public String faceDesc;
        public PageInfo pageInfo;
    }

    public class PageInfo {
        public List<Grade> list;
    }

    public class Grade {
        public String prefxName;
        public List<Class> classList;
    }

    public class Class {
        public String classId;
        public String className;
        public String prefxName;
        public int type;
        public int isFinish;
    }
}
