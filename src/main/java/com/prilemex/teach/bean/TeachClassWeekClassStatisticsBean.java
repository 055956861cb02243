/*
 * Per-class weekly statistics entry holding growth record counts split into good and bad, a medal
 * count, and the class it belongs to. Fields are private and reached through getters and setters
 * whose names follow the underscored field names.
 */
package com.prilemex.teach.bean;

import com.ixmeno.attach.bean.ClassInfoBean;

public class TeachClassWeekClassStatisticsBean {
    /**
     * The three growth counts are stored separately, and nothing here derives growth_count from
     * growth_good and growth_bad.
     */
    private long growth_bad;
    private long growth_count;
    private long growth_good;
    private long medal_count;
    private ClassInfoBean class_info;

    /**
     * isSelected holds selection state next to the statistics; it starts false and changes through
     * setSelected.
     */
    private boolean isSelected;


    public ClassInfoBean getClass_info() {
        return class_info;
    }

    public long getGrowth_bad() {
        return growth_bad;
    }

    public long getGrowth_count() {
        return growth_count;
    }

    public long getGrowth_good() {
        return growth_good;
    }

    public long getMedal_count() {
        return medal_count;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setClass_info(ClassInfoBean class_info) {
        this.class_info = class_info;
    }

    public void setGrowth_bad(long growth_bad) {
        this.growth_bad = growth_bad;
    }

    public void setGrowth_count(long growth_count) {
        this.growth_count = growth_count;
    }

    public void setGrowth_good(long growth_good) {
        this.growth_good = growth_good;
    }

    public void setMedal_count(long medal_count) {
        this.medal_count = medal_count;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
