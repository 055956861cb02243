/*
 * Adds a public long id to the code and message inherited from IllegalArgumentBean, and toString
 * prints all three.
 */
package com.ixmeno.act.bean;

import com.base.library.bean.IllegalArgumentBean;

public class PublishAchievementDataBean extends IllegalArgumentBean {
    public long id;

    @Override
    public String toString() {
        return "PublishAchievementDataBean{" +
                "id=" + id +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
