/*
 * Pairs the AbstractBaseBean base with a single ExhibitionBasicInfo payload in data, which stays
 * null until set. toString shows just that payload, not inherited fields.
 */
package com.ixmeno.act.bean;

import com.base.library.net.AbstractBaseBean;

public class GetExhibitionBasicInfoRetBean extends AbstractBaseBean {
    private ExhibitionBasicInfo data;

    public ExhibitionBasicInfo getData() {
        return data;
    }

    public void setData(ExhibitionBasicInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetExhibitionBasicInfoRetBean{" +
                "data=" + data +
                '}';
    }
}
