package com.ixmeno.attach.bean;

import java.io.Serializable;

/**
 * BuildingRoomInfoBean, as the server sends it (field names are the JSON keys).
 */
public class BuildingRoomInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String alias;
    private String description;
    private int building_id;
    private BuildingInfoBean building_info;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(int building_id) {
        this.building_id = building_id;
    }

    public BuildingInfoBean getBuilding_info() {
        return building_info;
    }

    public void setBuilding_info(BuildingInfoBean building_info) {
        this.building_info = building_info;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
