/*
 * Pairs two numeric ids, target_id and child_id, with getters, setters and a toString; both read 0
 * until set, which nothing here tells apart from a real id of 0.
 */
package com.prilemex.teach.bean;

public class TeachEvaluateMessageResourceBean {
    private long target_id;
    private long child_id;

    public long getChild_id() {
        return child_id;
    }

    public long getTarget_id() {
        return target_id;
    }

    public void setChild_id(long child_id) {
        this.child_id = child_id;
    }

    public void setTarget_id(long target_id) {
        this.target_id = target_id;
    }

    @Override
    public String toString() {
        return "TeachEvaluateMessageResourceBean{" +
                "target_id=" + target_id +
                ", child_id=" + child_id +
                '}';
    }
}
