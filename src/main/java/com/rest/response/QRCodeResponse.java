package com.rest.response;

/*
*  这个 上传二维码 和选择不带二维码的人
* */

public class QRCodeResponse extends BaseResponse {
   /**
    * data is a raw string, so the caller interprets it.
    */
   public String data;
}
