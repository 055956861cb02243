/*
 * Groups a list of indicator beans in prize_info under a tag id and name, using public fields
 * only.
 */
package com.prilemex.teach.bean;

import java.util.List;

public class TeachIndicatorsOrderTagBean {

    public long id;
    public String name;
    public List<TeachIndicatorsBean> prize_info;

    @Override
    public String toString() {
        return "GetPrizeInfoByClassOrderTagDataBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", prize_info=" + prize_info +
                '}';
    }

}
