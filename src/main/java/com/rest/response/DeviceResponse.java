/*
 * Maps a device list reply as a list of Device records. connectType is the only int field;
 * isDelete and every id stay Strings, so comparisons on them are textual.
 */
package com.rest.response;

import java.util.List;

public class DeviceResponse extends BaseResponse {
    public List<Device> data;


    public class Device {
        public String createTime;
        public String company;
        public String usages;
        public String isDelete;
        public String model;
        public int connectType;
        public String typeId;
        public String id;
        public String operator;
        public String creator;

    }
}
