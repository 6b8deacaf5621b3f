/*
 * Maps a check and diagnosis reply whose data holds one record. Every field, including the ids and
 * createDate, is a String, so the caller must parse dates and ids.
 */
package com.rest.response;

public class CheckResponse extends BaseResponse {

    public check data;

    public class check {
        public String remark;
        public String reviewDepart;
        public String diagnoseInit;
        public String docAdvice;
        public String id;
        public String other;
        public String flag;
        public String createDate;
        public String eyesightId;
        public String docId;
        public String diopterId;

    }


}
