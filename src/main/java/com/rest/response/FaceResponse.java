/*
 * Maps a face reply whose data links a faceId and faceImg to a studentId.
 */
package com.rest.response;

public class FaceResponse extends BaseResponse {

    public Face data;

    public class Face {
        public String faceId;
        public String faceImg;
        public String studentId;
    }


}
