/*
 * Holds four independent counters for a task, each a long that starts at 0, with a getter and
 * setter for each. No relation between them is enforced: complete_nr is not checked against
 * join_user_nr or all_user_nr.
 */
package com.prilemex.teach.bean;

public class TeachTaskStatBean {

    private long complete_nr;
    private long join_user_nr;
    private long vote_nr;
    private long all_user_nr;

    public long getAll_user_nr() {
        return all_user_nr;
    }

    public long getComplete_nr() {
        return complete_nr;
    }

    public long getJoin_user_nr() {
        return join_user_nr;
    }

    public long getVote_nr() {
        return vote_nr;
    }

    public void setAll_user_nr(long all_user_nr) {
        this.all_user_nr = all_user_nr;
    }

    public void setComplete_nr(long complete_nr) {
        this.complete_nr = complete_nr;
    }

    public void setJoin_user_nr(long join_user_nr) {
        this.join_user_nr = join_user_nr;
    }

    public void setVote_nr(long vote_nr) {
        this.vote_nr = vote_nr;
    }

    /**
     * Lists the four counters in declaration order, for logging.
     */
    @Override
    public String toString() {
        return "TeachTaskStatBean{" +
                "complete_nr=" + complete_nr +
                ", join_user_nr=" + join_user_nr +
                ", vote_nr=" + vote_nr +
                ", all_user_nr=" + all_user_nr +
                '}';
    }
}
