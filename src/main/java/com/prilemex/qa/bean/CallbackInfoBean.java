/*
 * Holds the record nested under a callback response's data key: numeric id and link_id, string
 * question and answer ids, and the poster's user object. The accessors are plain pass-throughs,
 * and toString lists every field.
 */
package com.prilemex.qa.bean;

import com.base.library.bean.UserInfoBean;

public class CallbackInfoBean {
    /**
     * id : 2
     * link_id : 2541
     * question_id : 4E612D1C612443FF83A4426A3953D336
     * answer_id : 15B47B12583D4669A8D1C9DCBD56AE40
     * user : {"id":524}
     */

    private int id;
    /**
     * id and link_id are primitive ints, so they stay 0 when no value is supplied. question_id and
     * answer_id are strings because the sample values are long letter-and-digit ids that no int
     * could hold.
     */
    private int link_id;
    private String question_id;
    private String answer_id;
    /**
     * This is the com.base.library UserInfoBean, not the com.ixmeno.attach one used by
     * UserRetBean.
     */
    private UserInfoBean user;

    public String getAnswer_id() {
        return answer_id;
    }

    public int getId() {
        return id;
    }

    public int getLink_id() {
        return link_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink_id(int link_id) {
        this.link_id = link_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "CallbackInfoBean{" +
                "id=" + id +
                ", link_id=" + link_id +
                ", question_id='" + question_id + '\'' +
                ", answer_id='" + answer_id + '\'' +
                ", user=" + user +
                '}';
    }
}
