package com.player.exo.bean;

/**
 * 设置菜单的一项：id、显示文字和文字颜色（0 为默认颜色）。
 */
public class SettingListBean {

    private int id;

    private String value;

    private int color;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
