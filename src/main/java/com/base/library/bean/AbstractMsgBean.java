/*
 * Holds the shared fields of a message: sender and receiver ids and kinds, title, content, a
 * preformatted time, status, and a type with a subtype.
 */
package com.base.library.bean;

public abstract class AbstractMsgBean {
    public long msg_type;
    public long msg_subtype;
    public static final int MSG_TYPE_TEACH = 50;

    public long id;
    public long send_uid;
    public long recv_uid;
    public String msg_title;
    public String msg_content;
    public String format_msg_time;
    public long status;
    public long send_type;
    public long recv_type;
}
