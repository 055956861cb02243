/*
 * Groups reason and type strings with a nested TeachGivePrizeWxappResultPrizeBean and a list of
 * ApiResourceBean entries; all fields are public, so a missing part stays null.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.ApiResourceBean;

import java.util.List;

public class TeachGivePrizeWxappResultBean
{
    public String reason;
    public String type;
    public TeachGivePrizeWxappResultPrizeBean prize;
    public List<ApiResourceBean> evaluate_resource;

    @Override
    public String toString() {
        return "TeachGivePrizeWxappResultBean{" +
                "reason='" + reason + '\'' +
                ", type='" + type + '\'' +
                ", prize=" + prize +
                ", evaluate_resource=" + evaluate_resource +
                '}';
    }
}
