/*
 * Pairs one date string with a list of OfficeScheduleBean entries; both are stored and returned
 * exactly as given.
 */
package com.prilemex.office.bean;

import java.util.List;

public class MonthTransactionBean
{
    private String date;
    private List<OfficeScheduleBean> infos;

    public String getDate() {
        return date;
    }

    public List<OfficeScheduleBean> getInfos() {
        return infos;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setInfos(List<OfficeScheduleBean> infos) {
        this.infos = infos;
    }

    /**
     * Prints infos through List.toString, which calls each OfficeScheduleBean's toString; a null
     * list prints as null.
     */
    @Override
    public String toString() {
        return "MonthTransactionBean{" +
                "date='" + date + '\'' +
                ", infos=" + infos +
                '}';
    }
}
