/*
 * Holds up to five star-level titles read with Gson. The SerializedName keys "1" to "5" map a JSON
 * object with those keys onto star_1 to star_5.
 */
package com.prilemex.task.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 记录五角星点评标题
 */
public class TaskStarTitleBean {

    /**
     * Gson leaves a field null when its key is missing from the JSON, so any getter here may
     * return null.
     */
    @SerializedName(value = "1")
    private String star_1;
    @SerializedName(value = "2")
    private String star_2;
    @SerializedName(value = "3")
    private String star_3;
    @SerializedName(value = "4")
    private String star_4;
    @SerializedName(value = "5")
    private String star_5;

    public String getStar_1() {
        return star_1;
    }

    public String getStar_2() {
        return star_2;
    }

    public String getStar_3() {
        return star_3;
    }

    public String getStar_4() {
        return star_4;
    }

    public String getStar_5() {
        return star_5;
    }

    public void setStar_1(String star_1) {
        this.star_1 = star_1;
    }

    public void setStar_2(String star_2) {
        this.star_2 = star_2;
    }

    public void setStar_3(String star_3) {
        this.star_3 = star_3;
    }

    public void setStar_4(String star_4) {
        this.star_4 = star_4;
    }

    public void setStar_5(String star_5) {
        this.star_5 = star_5;
    }

    @Override
    public String toString() {
        // Prints the Java field names, not the JSON keys "1" to "5".
        return "TaskStarTitleBean{" +
                "star_1='" + star_1 + '\'' +
                ", star_2='" + star_2 + '\'' +
                ", star_3='" + star_3 + '\'' +
                ", star_4='" + star_4 + '\'' +
                ", star_5='" + star_5 + '\'' +
                '}';
    }
}
