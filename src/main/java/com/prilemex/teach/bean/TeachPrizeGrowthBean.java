/*
 * Pairs a prize id with a growth value in two public long fields, both 0 until assigned, and
 * toString prints both.
 */
package com.prilemex.teach.bean;

/**
 * 礼品对应成长值
 */

public class TeachPrizeGrowthBean {
    public long prize_id;//礼品ID
    public long growth_value;//成长值

    @Override
    public String toString() {
        return "TeachPrizeGrowthBean{" +
                "prize_id=" + prize_id +
                ", growth_value=" + growth_value +
                '}';
    }
}
