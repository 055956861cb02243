/*
 * Holds three task counts and a type as plain ints. The field names are the snake_case JSON keys
 * themselves, so a name-based mapper such as Gson fills them without annotations, and renaming a
 * field changes which key fills it.
 */
package com.prilemex.task.bean;

public class StudentTaskStatListBean {
    /**
     * A count whose key is absent stays 0. Nothing here ties all_count to the sum of
     * complete_count and uncomplete_count; each is stored as given.
     */
    private int all_count ;
    private int complete_count ;
    private int type;
    private int uncomplete_count ;

    public int getAll_count() {
        return all_count;
    }

    public int getComplete_count() {
        return complete_count;
    }

    public int getType() {
        return type;
    }

    public int getUncomplete_count() {
        return uncomplete_count;
    }

    public void setAll_count(int all_count) {
        this.all_count = all_count;
    }

    public void setComplete_count(int complete_count) {
        this.complete_count = complete_count;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUncomplete_count(int uncomplete_count) {
        this.uncomplete_count = uncomplete_count;
    }

    @Override
    public String toString() {
        return "StudentTaskStatListBean{" +
                "all_count=" + all_count +
                ", complete_count=" + complete_count +
                ", uncomplete_count=" + uncomplete_count +
                ", type=" + type +
                '}';
    }
}
