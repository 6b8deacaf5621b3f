/*
 * Maps an upload reply giving the stored resourceId and imgPath.
 */
package com.rest.response;

public class PicUploadResponse extends BaseResponse {
   public ImageBean data;

    public class ImageBean {
        public String resourceId;
        public String imgPath;
    }
}
