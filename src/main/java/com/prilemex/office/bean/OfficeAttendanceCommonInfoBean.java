/*
 * Describes one row of a generic attendance settings list. viewType picks one of twelve row kinds,
 * and the other fields give the row's title, descriptions, hint, switch and check states,
 * visibility and an untyped payload. Because object is declared as Object, the code that reads it
 * must cast it to whatever type the row's creator stored.
 */
package com.prilemex.office.bean;

public class OfficeAttendanceCommonInfoBean {
    /**
     * viewType defaults to 0, so a row with no type set reads as VIEW_TYPE_SELECT.
     */
    public static final int VIEW_TYPE_SELECT = 0;
    public static final int VIEW_TYPE_SECTION = 1;
    public static final int VIEW_TYPE_ADD = 2;
    public static final int VIEW_TYPE_SWITCH = 3;
    public static final int VIEW_TYPE_CLASS_SCHEDULE = 4;
    public static final int VIEW_TYPE_TRANSPARENT_20DP = 5;
    public static final int VIEW_TYPE_TRANSPARENT_1DP = 6;
    public static final int VIEW_TYPE_SECTION2 = 7;
    public static final int VIEW_TYPE_SPECIAL_CLOCK_DAY = 8;
    public static final int VIEW_TYPE_SPECIAL_REST_DAY = 9;
    public static final int VIEW_TYPE_PLACE = 10;
    public static final int VIEW_TYPE_CONTENT_EDIT = 11;

    private String describtion;// 描述
    private String title;
    private int viewType;
    /**
     * Rows start visible, while isSwitch and isCheck start false.
     */
    private boolean isVisiable = true;
    private boolean isSwitch;
    private boolean isCheck;
    /**
     * Neither setObject nor getObject checks the type, so a mismatch shows up only as a
     * ClassCastException where the reader casts.
     */
    private Object object;
    private String desctribtion1;
    private String desctribtion2;
    private String hint;
    private String desctribtion3;

    public String getDescribtion() {
        return describtion;
    }

    public String getDesctribtion1() {
        return desctribtion1;
    }

    public String getDesctribtion2() {
        return desctribtion2;
    }

    public String getDesctribtion3() {
        return desctribtion3;
    }

    public String getHint() {
        return hint;
    }

    public Object getObject() {
        return object;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public boolean isVisiable() {
        return isVisiable;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDescribtion(String describtion) {
        this.describtion = describtion;
    }

    public void setDesctribtion1(String desctribtion1) {
        this.desctribtion1 = desctribtion1;
    }

    public void setDesctribtion2(String desctribtion2) {
        this.desctribtion2 = desctribtion2;
    }

    public void setDesctribtion3(String desctribtion3) {
        this.desctribtion3 = desctribtion3;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * setSwitch and setCheck write isSwitch and isCheck, pairing with the is-prefixed getters.
     */
    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setVisiable(boolean visiable) {
        isVisiable = visiable;
    }
}
