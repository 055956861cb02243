/*
 * Describes one image by file name, id, index, local path and url, plus a download flag. Each
 * value is stored and returned through plain accessors on top of whatever AbstractBaseBean
 * provides.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

public class ExplainImageBean extends AbstractBaseBean {

    private String filename;
    private String id ;
    /**
     * An unset index stays 0, the same value a real first position would have.
     */
    private int imgIndex ;
    private String path ;
    private String url ;
    /**
     * Starts false and changes only through setDownLoad. The getter and setter pair isDownLoad and
     * setDownLoad gives the bean property the name downLoad.
     */
    private boolean isDownLoad = false;

    public String getFilename() {
        return filename;
    }

    public String getId() {
        return id;
    }

    public int getImgIndex() {
        return imgIndex;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDownLoad() {
        return isDownLoad;
    }

    public void setDownLoad(boolean downLoad) {
        isDownLoad = downLoad;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgIndex(int imgIndex) {
        this.imgIndex = imgIndex;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints only filename, url and path, so id, imgIndex and the download flag never appear in
     * this output.
     */
    @Override
    public String toString() {
        return "ExplainImageBean{" +
                "filename='" + filename + '\'' +
                ", url='" + url + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
