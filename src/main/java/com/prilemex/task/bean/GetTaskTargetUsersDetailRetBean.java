/*
 * Carries a list of TaskTargetUsersDetailBean entries, a separate int count and a RemindTimeInfo
 * block on top of AbstractBaseBean. count is stored apart from the list, so it need not equal
 * data.size(); it reads 0 when unset, while the list and the remind info read null. RemindTimeInfo
 * pairs two long fields with two String fields that are set independently of them.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetTaskTargetUsersDetailRetBean extends AbstractBaseBean {

    private int count;
    private RemindTimeInfo remind_time_info;
    private List<TaskTargetUsersDetailBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public RemindTimeInfo getRemind_time_info() {
        return remind_time_info;
    }

    public void setRemind_time_info(RemindTimeInfo remind_time_info) {
        this.remind_time_info = remind_time_info;
    }

    public List<TaskTargetUsersDetailBean> getData() {
        return data;
    }

    public void setData(List<TaskTargetUsersDetailBean> data) {
        this.data = data;
    }

    /**
     * Leaves out remind_time_info, so a logged instance shows only count and data.
     */
    @Override
    public String toString() {
        return "GetTaskTargetUsersDetailRetBean{" +
                "count=" + count +
                ", data=" + data +
                '}';
    }

    /**
     * A static nested class, so it can be created with new
     * GetTaskTargetUsersDetailRetBean.RemindTimeInfo() without an outer instance.
     */
    public static class RemindTimeInfo{

        /**
         * last_time and limit_time default to 0 and are not tied to format_last_time and
         * format_limit_time; changing a long leaves its String partner stale until that is set
         * too.
         */
        private long last_time;
        private String format_last_time;
        private long limit_time;
        private String format_limit_time;

        public long getLast_time() {
            return last_time;
        }

        public void setLast_time(long last_time) {
            this.last_time = last_time;
        }

        public String getFormat_last_time() {
            return format_last_time;
        }

        public void setFormat_last_time(String format_last_time) {
            this.format_last_time = format_last_time;
        }

        public long getLimit_time() {
            return limit_time;
        }

        public void setLimit_time(long limit_time) {
            this.limit_time = limit_time;
        }

        public String getFormat_limit_time() {
            return format_limit_time;
        }

        public void setFormat_limit_time(String format_limit_time) {
            this.format_limit_time = format_limit_time;
        }

        @Override
        public String toString() {
            return "RemindTimeInfo{" +
                    "last_time=" + last_time +
                    ", format_last_time='" + format_last_time + '\'' +
                    ", limit_time=" + limit_time +
                    ", format_limit_time='" + format_limit_time + '\'' +
                    '}';
        }
    }

}
