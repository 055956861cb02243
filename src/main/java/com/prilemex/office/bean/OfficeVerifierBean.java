/*
 * Holds a verifier's gender, login, name, telephone and uid behind private fields with plain
 * accessors. gender and uid are long rather than String, so an unset instance reports 0 for both
 * instead of null, and that 0 cannot be told apart from a real zero.
 */
package com.prilemex.office.bean;

public class OfficeVerifierBean {

    private long gender;
    private String login;
    private String name;
    private String telephone;
    private long uid;

    public long getGender() {
        return gender;
    }

    public String getLogin() {
        return login;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public long getUid() {
        return uid;
    }

    public void setGender(long gender) {
        this.gender = gender;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
