/*
 * Exposes a public ArrayList, not just a List, of TeachCourseSectionBean items, printed in
 * toString with the inherited code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.ArrayList;

public class GetTeachActivityElementListRetBean extends AbstractBaseBean {
    public ArrayList<TeachCourseSectionBean> data;

    @Override
    public String toString() {
        return "GetTeachActivityElementListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
