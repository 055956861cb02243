/*
 * Pairs an auth_id with a title, both public fields, with a toString for logging.
 */
package com.prilemex.teach.bean;

/**
 * 题库authbean
 */
public class TeachTopicAuthBean {
    public long auth_id;
    public String title;

    @Override
    public String toString() {
        return "TeachTopicAuthBean{" +
                "auth_id=" + auth_id +
                ", title='" + title + '\'' +
                '}';
    }
}
