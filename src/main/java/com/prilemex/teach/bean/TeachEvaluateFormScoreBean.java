/*
 * Holds one score band for a form: a conclusion label and two score bounds, kept as strings with
 * plain accessors and a toString for logging.
 */
package com.prilemex.teach.bean;

public class TeachEvaluateFormScoreBean {
    private String level;  //结论
    /**
     * Bounds are strings, not numbers, so they must be parsed before comparing: as text, "100"
     * sorts before "90".
     */
    private String first_num;  //第一分数线
    private String second_num;  //第二分数线

    public String getFirst_num() {
        return first_num;
    }

    public String getLevel() {
        return level;
    }

    public String getSecond_num() {
        return second_num;
    }

    public void setFirst_num(String first_num) {
        this.first_num = first_num;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setSecond_num(String second_num) {
        this.second_num = second_num;
    }

    @Override
    public String toString() {
        return "TeachEvaluateFormScoreBean{" +
                "level='" + level + '\'' +
                ", first_num='" + first_num + '\'' +
                ", second_num='" + second_num + '\'' +
                '}';
    }
}
