/*
 * Maps a student measurement reply whose data holds one StudentInfo record plus a nested
 * StudentLastTaskInfo. Every measurement, flag and timestamp is a String, so callers must parse
 * numbers and handle null or empty text themselves. Most measurements come in pairs, either Left
 * and Right or Od and Os.
 */
package com.rest.response;

public class StudentInfoResponse extends BaseResponse {

    public StudentInfo data;

    public class StudentInfo {
        public String id;
        public String isContactlenses;
        public String studentName;
        public String isOkglasses;
        public String orbLeftAvgD;
        public String orbRightKc;
        public String osOk;
        public String orbLeftKc;
        public String osEyesight;
        public String osVision;
        public String orbRightAvgD;
        public String odVision;
        public String dpOsCyl;
        public String remark;
        public String orbLeftR1D;
        public String dpOdSph;
        public String orbLeftR2Ax;
        public String orbRightR2D;
        public String orbLeftAvgMm;
        public String orbLeftR1Ax;
        public String orbRightR1Ax;
        public String orbRightR1Mm;
        public String orbRightR2Ax;
        public String orbLeftR2D;
        public String dpOsAxial;
        public String orbRightAvgMm;
        public String isFrameglass;
        public String dpOdAxial;
        public String orbLeftR1Mm;
        public String checker;
        public String dpOdCyl;
        public String orbRightR2Mm;
        public String dpOsSph;
        public String orbLeftR2Mm;
        public String orbRightR1D;
        public String fullClassName;
        public String checkedTime;
        public String odEyesight;
        public String odOk;
        /**
         * Written with its qualified name, although the outer class could name it simply as
         * StudentLastTaskInfo. It stays null until assigned.
         */
        public StudentInfoResponse.StudentLastTaskInfo studentLastTaskInfo;
    }

    /**
     * This is a non-static inner class, so each instance is bound to an enclosing
     * StudentInfoResponse. age is a String, like the vision fields.
     */
    public class StudentLastTaskInfo {
        public String odVision;
        public String age;
        public String osVision;
    }
}
