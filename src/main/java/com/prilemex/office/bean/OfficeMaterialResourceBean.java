/*
 * Holds only the image list of a material; OfficeMaterialBean's parcel code saves and restores
 * exactly this list.
 */
package com.prilemex.office.bean;

import com.ixmeno.attach.bean.ResourceInfoBean;

import java.util.ArrayList;

public class OfficeMaterialResourceBean {
    public ArrayList<ResourceInfoBean> images;

    @Override
    public String toString() {
        return "OfficeMaterialResourceBean{" +
                "images=" + images +
                '}';
    }
}
