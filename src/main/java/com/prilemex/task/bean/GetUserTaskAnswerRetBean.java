/*
 * Wraps one UserTaskAnswerBean as the data of an AbstractBaseBean.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

public class GetUserTaskAnswerRetBean extends AbstractBaseBean {

    private UserTaskAnswerBean data;

    public UserTaskAnswerBean getData() {
        return data;
    }

    public void setData(UserTaskAnswerBean data) {
        this.data = data;
    }

    /**
     * Prints data through UserTaskAnswerBean's own toString; a null data prints as data=null.
     */
    @Override
    public String toString() {
        return "GetUserTaskAnswerRetBean{" +
                "data=" + data +
                '}';
    }
}
