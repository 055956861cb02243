/*
 * Holds one target person's profile: uid, nick, name, first letter, description, telephone, sex,
 * web app url, logo, the target org type and id, and a source type and id. Each field has a plain
 * getter and setter. Because the class implements Serializable and every field is a String or int,
 * Java serialization can write the whole object without extra code.
 */
package com.ixmeno.attach.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or changing
 * fields changes that id, and copies serialized under the old shape then fail to read.
 */
public class TargetUserBean implements Serializable {

    private int uid;
    private String nick;
    private String name;
    private String first_letter;
    private String description;
    private String telephone;
    private int sex;
    private String webapp_url;
    private String logo;
    /**
     * target_org_type with target_org_id and from_type with from_target_id are separate pairs, and
     * no link between them is enforced here. Each is an int that starts at 0.
     */
    private int target_org_type;
    private int target_org_id;
    private int from_type;
    private int from_target_id;

    public String getDescription() {
        return description;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public int getFrom_target_id() {
        return from_target_id;
    }

    public int getFrom_type() {
        return from_type;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public int getSex() {
        return sex;
    }

    public int getTarget_org_id() {
        return target_org_id;
    }

    public int getTarget_org_type() {
        return target_org_type;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getUid() {
        return uid;
    }

    public String getWebapp_url() {
        return webapp_url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public void setFrom_target_id(int from_target_id) {
        this.from_target_id = from_target_id;
    }

    public void setFrom_type(int from_type) {
        this.from_type = from_type;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTarget_org_id(int target_org_id) {
        this.target_org_id = target_org_id;
    }

    public void setTarget_org_type(int target_org_type) {
        this.target_org_type = target_org_type;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWebapp_url(String webapp_url) {
        this.webapp_url = webapp_url;
    }

    @Override
    public String toString() {
        // Prints all thirteen fields on one line.
        return "TargetUserBean{" + "uid=" + uid + ", nick='" + nick + '\'' + ", name='" + name + '\'' + ", first_letter='" + first_letter + '\'' + ", description='" + description + '\'' + ", telephone='" + telephone + '\'' + ", sex=" + sex + ", webapp_url='" + webapp_url + '\'' + ", logo='" + logo + '\'' + ", target_org_type=" + target_org_type + ", target_org_id=" + target_org_id + ", from_type=" + from_type + ", from_target_id=" + from_target_id + '}';
    }

}
