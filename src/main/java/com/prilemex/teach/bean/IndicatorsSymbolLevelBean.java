/*
 * Holds one level of an indicator symbol as plain public fields, with no logic beyond a toString
 * that lists every field.
 */
package com.prilemex.teach.bean;

/**
 * 指标 符号的等级数据
 */
public class IndicatorsSymbolLevelBean {
    public long id;
    public long symbol_id;
    public long symbol_level;
    public String value;
    public String detail;
    public String symbol_md;
    public String background_md;
    public String background_color;

    /**
     * The two URL fields are kept apart from the md fields, and nothing here derives a URL from an
     * md value.
     */
    public String symbol_url;
    public String background_url;

    @Override
    public String toString() {
        // A null string field prints as the text null inside the quotes, because Java string
        // concatenation turns a null reference into "null".
        return "IndicatorsSymbolLevelBean{" +
                "id=" + id +
                ", symbol_id=" + symbol_id +
                ", symbol_level=" + symbol_level +
                ", value='" + value + '\'' +
                ", detail='" + detail + '\'' +
                ", symbol_md='" + symbol_md + '\'' +
                ", background_md='" + background_md + '\'' +
                ", background_color='" + background_color + '\'' +
                ", symbol_url='" + symbol_url + '\'' +
                ", background_url='" + background_url + '\'' +
                '}';
    }
}
