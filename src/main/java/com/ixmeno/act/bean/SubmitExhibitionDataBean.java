/*
 * Holds the long user_answer_id carried in an exhibition submit result.
 */
package com.ixmeno.act.bean;

public class SubmitExhibitionDataBean {

    public long user_answer_id;

    @Override
    public String toString() {
        return "SubmitExhibitionDataBean{" +
                "user_answer_id=" + user_answer_id +
                '}';
    }
}
