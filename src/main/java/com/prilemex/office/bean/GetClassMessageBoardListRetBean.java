/*
 * Extends AbstractBaseBean with a public list of HomeSchoolMsgBean entries; toString prints that
 * list followed by the inherited code and message.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetClassMessageBoardListRetBean extends AbstractBaseBean {

    public List<HomeSchoolMsgBean> data;

    @Override
    public String toString() {
        return "GetClassMessageBoardListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
