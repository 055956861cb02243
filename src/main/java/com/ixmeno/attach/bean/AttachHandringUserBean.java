/*
 * Holds a card string, a UserInfoBean and a distance as a double, with getters, setters and a
 * toString. The toString prints the card quoted and the user through its own toString.
 */
package com.ixmeno.attach.bean;

import com.base.library.bean.UserInfoBean;

public class AttachHandringUserBean {

    private String card;
    private UserInfoBean user;
    /**
     * It is a primitive, so an unset distance reads as 0.0, not null.
     */
    private double distance;

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "AttachHandringUserBean{" +
                "card='" + card + '\'' +
                ", user=" + user +
                ", distance=" + distance +
                '}';
    }
}
