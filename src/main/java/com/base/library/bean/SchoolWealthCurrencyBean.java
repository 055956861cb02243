/*
 * Carries an id, a name and a logo_url as public fields; toString quotes the two strings and
 * prints the id bare.
 */
package com.base.library.bean;

public class SchoolWealthCurrencyBean {

    public long id;
    public String name;
    public String logo_url;

    @Override
    public String toString() {
        return "SchoolWealthCurrencyBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", logo_url='" + logo_url + '\'' +
                '}';
    }
}
