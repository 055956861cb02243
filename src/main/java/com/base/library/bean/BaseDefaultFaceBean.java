/*
 * Holds one default face as a url and an md string, both quoted by toString.
 */
package com.base.library.bean;

public class BaseDefaultFaceBean {
    public String url;
    public String md;

    @Override
    public String toString() {
        return "BaseDefaultFaceBean{" +
                "url='" + url + '\'' +
                ", md='" + md + '\'' +
                '}';
    }
}
