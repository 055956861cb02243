/*
 * Plain holder for one search hit, with an int id and type plus logo, nick and target_id strings.
 * Unlike the response beans, it neither extends AbstractBaseBean nor implements Serializable.
 */
package com.prilemex.openim.huanxin.bean;

/**
 * 更多搜索bean
 */

public class ContactSearchBean {

    private int id;
    private int type;
    private String logo;
    private String nick;
    /**
     * target_id is a String while id is an int, so the two cannot be compared without conversion.
     */
    private String target_id;

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getNick() {
        return nick;
    }

    public String getTarget_id() {
        return target_id;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
