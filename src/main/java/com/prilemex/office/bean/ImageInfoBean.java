/*
 * Mutable holder for one image entry: a path, an md string, and three boolean flags (compress,
 * disableDelete, isAddImgBtn), each read and written only through its plain getter and setter.
 */
package com.prilemex.office.bean;

public class ImageInfoBean {
    private String path;
    /**
     * md stays null until setMd is called, and all three flags start out false.
     */
    private String md = null;

    private boolean isCompress = false;
    private boolean disableDelete = false;
    private boolean isAddImgBtn = false;

    public ImageInfoBean(String path) {
        super();
        this.path = path;
    }

    /**
     * Leaves path null, so set it with setPath before relying on getPath.
     */
    public ImageInfoBean() {
        super();
    }

    public String getMd() {
        return md;
    }

    public String getPath() {
        return path;
    }

    public boolean isAddImgBtn() {
        return isAddImgBtn;
    }

    public boolean isCompress() {
        return isCompress;
    }

    public boolean isDisableDelete() {
        return disableDelete;
    }

    public void setAddImgBtn(boolean addImgBtn) {
        isAddImgBtn = addImgBtn;
    }

    public void setCompress(boolean compress) {
        isCompress = compress;
    }

    public void setDisableDelete(boolean disableDelete) {
        this.disableDelete = disableDelete;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
