/*
 * Maps a reply whose data lists task worker ids as Strings.
 */
package com.rest.response;

import java.util.List;

public class TaskWorkerResponse extends BaseResponse {
 public TaskWorker data;

    public class TaskWorker {
        public List<String> taskWorkerIds;

    }
}
