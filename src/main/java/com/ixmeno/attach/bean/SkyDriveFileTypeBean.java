/*
 * Plain holder for one file-type entry. It keeps a resource type string, an exclusive resource
 * type string, a display name and an int selected value, and exposes them through getters, setters
 * and a toString that prints all four.
 */
package com.ixmeno.attach.bean;

public class SkyDriveFileTypeBean {
    private String resource_type;
    private String exclusive_resource_type;
    private String name;
    /**
     * The selection state is an int, not a boolean. The class gives no meaning to particular
     * values, and a new instance holds 0.
     */
    private int selected;

    public String getExclusive_resource_type() {
        return exclusive_resource_type;
    }

    public String getName() {
        return name;
    }

    public String getResource_type() {
        return resource_type;
    }

    public int getSelected() {
        return selected;
    }

    public void setExclusive_resource_type(String exclusive_resource_type) {
        this.exclusive_resource_type = exclusive_resource_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "SkyDriveFileTypeBean{" +
                "resource_type='" + resource_type + '\'' +
                ", exclusive_resource_type='" + exclusive_resource_type + '\'' +
                ", name='" + name + '\'' +
                ", selected=" + selected +
                '}';
    }
}
