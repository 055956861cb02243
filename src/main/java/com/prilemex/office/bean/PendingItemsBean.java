/*
 * Response bean whose data array is read into listItems through the SerializedName mapping.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PendingItemsBean extends AbstractBaseBean {
    /**
     * The field name differs from the JSON key, so renaming the key here changes what Gson fills.
     */
    @SerializedName("data")
    private List<PendingItemBean> listItems;

    public List<PendingItemBean> getListItems() {
        return listItems;
    }

    public void setListItems(List<PendingItemBean> listItems) {
        this.listItems = listItems;
    }
}
