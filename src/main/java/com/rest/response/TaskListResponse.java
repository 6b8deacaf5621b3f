/*
 * Maps a task list reply nested as data.list of Task entries. workers and checkOption are each a
 * single String rather than a list.
 */
package com.rest.response;

import java.util.List;

public class TaskListResponse extends BaseResponse {

    public TaskWrapper data;

    public class TaskWrapper {
        public List<Task> list;
    }

    public class Task {
        public String planName;
        public String taskId;
        public String taskOrgId;
        public String taskOrgName;
        public String taskTime;
        public String workers;
        public String checkOption;
        public String userId;
    }

}
