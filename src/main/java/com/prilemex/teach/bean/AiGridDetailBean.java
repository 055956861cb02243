/*
 * Describes one page entry through five strings: page, paper id, image URL and two separate status
 * values.
 */
package com.prilemex.teach.bean;

public class AiGridDetailBean {
    public String page;
    public String paper_id;
    /**
     * paper_img_url is kept exactly as given. Nothing checks that it is a well-formed URL, and it
     * is null until set.
     */
    public String paper_img_url;
    public String paper_status;
    public String status;

    public String getPage() {
        return page;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public String getPaper_img_url() {
        return paper_img_url;
    }

    public String getPaper_status() {
        return paper_status;
    }

    public String getStatus() {
        return status;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public void setPaper_img_url(String paper_img_url) {
        this.paper_img_url = paper_img_url;
    }

    public void setPaper_status(String paper_status) {
        this.paper_status = paper_status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
