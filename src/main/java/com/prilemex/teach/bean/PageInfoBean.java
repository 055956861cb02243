/*
 * Holds a page number and an md string; the fields are public and also have getters and setters,
 * so both ways change the same state.
 */
package com.prilemex.teach.bean;

public class PageInfoBean {
    public int page;
    public String md;

    public String getMd() {
        return md;
    }

    public int getPage() {
        return page;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String toString() {
        // The int page is wrapped in quotes like the string md, so page 3 prints as page='3'.
        return "PageInfoBean{" +
                "page='" + page + '\'' +
                ", md='" + md + '\'' +
                '}';
    }
}
