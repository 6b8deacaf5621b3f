/*
 * Maps an area query reply whose data is a list of Area entries, each with an integer level and a
 * parentid string.
 */
package com.rest.response;

import java.util.List;

public class AreaResponse extends BaseResponse {

    public List<Area> data;

    public class Area {
       public int id;
        public String areaname;
        public String parentid;
        public int level;
        public boolean flag;

    }

}
