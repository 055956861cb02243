/*
 * Holds one indicator symbol as public fields, with its level data nested in level_info, and
 * prints all four fields through toString.
 */
package com.prilemex.teach.bean;

/**
 * 指标符号
 */
public class IndicatorsSymbolBean {
    public long id;
    public String name;
    /**
     * A long rather than a boolean, and this class puts no range on it.
     */
    public long is_select;
    public IndicatorsSymbolLevelBean level_info;

    @Override
    public String toString() {
        return "IndicatorsSymbolBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", is_select=" + is_select +
                ", level_info=" + level_info +
                '}';
    }
}
