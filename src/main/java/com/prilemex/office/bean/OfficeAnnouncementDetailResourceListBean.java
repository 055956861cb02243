/*
 * Wraps the list of enclosure records that OfficeAnnouncementDetailBean exposes through
 * getResource_list; the list is stored and returned by reference, and toString prints
 * enclosures=null while it is unset.
 */
package com.prilemex.office.bean;

import java.util.List;

public class OfficeAnnouncementDetailResourceListBean {
    private List<OfficeResourceInfoBean> enclosures;

    public List<OfficeResourceInfoBean> getEnclosures() {
        return enclosures;
    }

    public void setEnclosures(List<OfficeResourceInfoBean> enclosures) {
        this.enclosures = enclosures;
    }

    @Override
    public String toString() {
        return "OfficeAnnouncementDetailResourceListBean{" +
                "enclosures=" + enclosures +
                '}';
    }
}
