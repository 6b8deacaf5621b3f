/*
 * Maps a face search reply that does not extend BaseResponse. The code field starts at
 * BusinessCode.SUCCESS, and each result's confidence is a String that needs parsing.
 */
package com.rest.response;

import com.rest.code.BusinessCode;

import java.util.List;

public class CompareFaceResponse {
    public int code = BusinessCode.SUCCESS;
    public String message = "";
    public String time_used;
    public String request_id;
    public List<Results> results;


    //人脸识别返回结果集
    public class Results {
        public String user_id;
        //相似度
        public String confidence;


    }

}
