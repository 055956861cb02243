/*
 * Growth level statistics as public fields: level, current growth value, the value needed for the
 * next level, level tree, background image and colour strings, a symbol flag and a nested
 * LevelDetail. toString prints every field and calls LevelDetail's own toString for detail.
 */
package com.prilemex.teach.bean;

public class TeachGrowthCenterStStatBean
{
    public long level;//成长等级
    public long growth_value;//当前成长值
    public String level_tree_detail;
    public String level_tree_index;
    public String level_bac_url;
    public long next_level_value;//下一个等级所需成长值
    public String background_color;//背景颜色
    public LevelDetail detail;
    public long symbol_flag;//标识

    @Override
    public String toString() {
        return "TeachGrowthCenterStStatBean{" +
                "level=" + level +
                ", growth_value=" + growth_value +
                ", level_tree_detail='" + level_tree_detail + '\'' +
                ", level_tree_index='" + level_tree_index + '\'' +
                ", level_bac_url='" + level_bac_url + '\'' +
                ", next_level_value=" + next_level_value +
                ", background_color='" + background_color + '\'' +
                ", detail=" + detail +
                ", symbol_flag=" + symbol_flag +
                '}';
    }

    /**
     * LevelDetail is an inner class, not static, so each instance is bound to an enclosing bean
     * and is created outside this class only as outer.new LevelDetail().
     */
    public class LevelDetail
    {
        /**
         * The percent and size values are strings, while width alone is a long.
         */
        public String top_percent;
        public String left_percent;
        public String width_height;
        public long width;
        public String width_percent;

        @Override
        public String toString() {
            return "LevelDetail{" +
                    "top_percent='" + top_percent + '\'' +
                    ", left_percent='" + left_percent + '\'' +
                    ", width_height='" + width_height + '\'' +
                    ", width=" + width +
                    ", width_percent='" + width_percent + '\'' +
                    '}';
        }
    }
}
