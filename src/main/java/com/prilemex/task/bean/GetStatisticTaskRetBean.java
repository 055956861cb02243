package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Response of the server: GetStatisticTaskRetBean
 */
public class GetStatisticTaskRetBean extends AbstractBaseBean {
    private StatisticBean data;

    public StatisticBean getData() {
        return data;
    }

    public void setData(StatisticBean data) {
        this.data = data;
    }

    public static class StatisticBean {
        private int submit_count;
        private int receive_count;
        private int score_count;
        private int no_read_count;

        public int getSubmit_count() {
            return submit_count;
        }

        public void setSubmit_count(int submit_count) {
            this.submit_count = submit_count;
        }

        public int getReceive_count() {
            return receive_count;
        }

        public void setReceive_count(int receive_count) {
            this.receive_count = receive_count;
        }

        public int getScore_count() {
            return score_count;
        }

        public void setScore_count(int score_count) {
            this.score_count = score_count;
        }

        public int getNo_read_count() {
            return no_read_count;
        }

        public void setNo_read_count(int no_read_count) {
            this.no_read_count = no_read_count;
        }
    }
}
