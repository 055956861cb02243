/*
 * Holds three public counters, all, positive and negative, set by direct field assignment and
 * printed together by toString.
 */
package com.prilemex.teach.bean;

public class TeachEvaluateStatBean
{
    public long all;
    public long positive;
    public long negative;

    @Override
    public String toString() {
        return "TeachEvaluateStatBean{" +
                "all=" + all +
                ", positive=" + positive +
                ", negative=" + negative +
                '}';
    }
}
