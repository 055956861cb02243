/*
 * Holds one cell of a file-type grid: an int type, a string id, a name, an int selection state and
 * an int fileTypeResource, each with a plain getter and setter.
 */
package com.ixmeno.attach.bean;

public class SkyDriveFileTypeGridBean {

    /**
     * These are the values meant for is_selected. setIs_selected stores any int, and a new
     * instance starts at 0, which is ACTION_VIEW_IS_UNSELECTED.
     */
    public final static int ACTION_VIEW_IS_SELECTED = 1;
    public final static int ACTION_VIEW_IS_UNSELECTED = 0;

    private int type;
    private String id;
    private String name;
    private int is_selected;

    private int fileTypeResource;

    public int getFileTypeResource() {
        return fileTypeResource;
    }

    public String getId() {
        return id;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setFileTypeResource(int fileTypeResource) {
        this.fileTypeResource = fileTypeResource;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints type, id, name and is_selected but leaves out fileTypeResource, so that value never
     * shows in this output.
     */
    @Override
    public String toString() {
        return "SkyDriveFileTypeGridBean{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", is_selected=" + is_selected +
                '}';
    }
}
