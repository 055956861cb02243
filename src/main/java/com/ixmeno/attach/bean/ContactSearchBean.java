/*
 * Plain holder for one contact search hit: an int id, a nick, a logo, an int type and a string
 * target_id. It has getters and setters only, with no toString and no Serializable.
 */
package com.ixmeno.attach.bean;

public class ContactSearchBean {

    /**
     * The id is an int, while target_id is a String, so the two are compared or converted
     * separately.
     */
    private int id;
    private String nick;
    private String logo;
    /**
     * The allowed values are not defined in this class. It defaults to 0 when unset.
     */
    private int type;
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
