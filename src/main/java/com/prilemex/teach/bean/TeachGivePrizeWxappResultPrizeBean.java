/*
 * Holds a prize's id, type, growth_value and prize_growth, all as strings, so any arithmetic on
 * them needs parsing by the reader.
 */
package com.prilemex.teach.bean;

public class TeachGivePrizeWxappResultPrizeBean
{
    public String id;
    public String type;
    public String growth_value;
    public String prize_growth;

    @Override
    public String toString() {
        return "TeachGivePrizeWxappResultPrizeBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", growth_value='" + growth_value + '\'' +
                ", prize_growth='" + prize_growth + '\'' +
                '}';
    }
}
