/*
 * Wraps a SystemMessageBean as ext, together with from, to and msgId strings, all exposed through
 * getters and setters that store and return references unchanged.
 */
package com.prilemex.openim.bean;

import com.prilemex.openim.huanxin.bean.SystemMessageBean;

public class SystemMessageItemBean {
    private String from;
    private String to;
    private String msgId;
    private long msgTime;
    /**
     * getExt returns the stored object itself, so edits made through it change this item's ext.
     */
    private SystemMessageBean ext;

    public SystemMessageBean getExt() {
        return ext;
    }

    public String getFrom() {
        return from;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTo() {
        return to;
    }

    public void setExt(SystemMessageBean ext) {
        this.ext = ext;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
