/*
 * Pairs a building id and a room id with an address, a room name and a selection flag, using plain
 * accessors with no checks.
 */
package com.ixmeno.attach.bean;

public class SelectBuildingRoomBean {
    private int building_id;
    private int building_room_id;
    private String address;
    private String building_room_name;
    /**
     * A boxed Boolean that stays null until setSelected is called. Unboxing getSelected() into a
     * boolean before then, as in an if test, throws NullPointerException.
     */
    private Boolean selected;

    public String getAddress() {
        return address;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public int getBuilding_room_id() {
        return building_room_id;
    }

    public String getBuilding_room_name() {
        return building_room_name;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBuilding_id(int building_id) {
        this.building_id = building_id;
    }

    public void setBuilding_room_id(int building_room_id) {
        this.building_room_id = building_room_id;
    }

    public void setBuilding_room_name(String building_room_name) {
        this.building_room_name = building_room_name;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /**
     * Prints selected as true, false or null.
     */
    @Override
    public String toString() {
        return "SelectBuildingRoomBean{" +
                "building_id=" + building_id +
                ", building_room_id=" + building_room_id +
                ", address='" + address + '\'' +
                ", building_room_name='" + building_room_name + '\'' +
                ", selected=" + selected +
                '}';
    }
}
