/*
 * Adds a SubmitExhibitionDataBean payload to the code and message inherited from
 * IllegalArgumentBean, and toString prints all three.
 */
package com.ixmeno.act.bean;

import com.base.library.bean.IllegalArgumentBean;

public class SubmitExhibitionRetBean extends IllegalArgumentBean {

    public SubmitExhibitionDataBean data;

    @Override
    public String toString() {
        return "SubmitExhibitionRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
