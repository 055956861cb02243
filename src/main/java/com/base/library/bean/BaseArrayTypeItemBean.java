/*
 * Holds one int, resource_type, behind a getter and setter, and prints it in toString.
 */
package com.base.library.bean;

public class BaseArrayTypeItemBean {
    private int resource_type;

    /**
     * The parameter is named type but it sets resource_type.
     */
    public void setResource_type(int type) {
        this.resource_type = type;
    }

    public int getResource_type() {
        return this.resource_type;
    }

    @Override
    public String toString() {
        return "BaseArrayTypeItemBean{" +
                "resource_type=" + resource_type +
                '}';
    }
}
