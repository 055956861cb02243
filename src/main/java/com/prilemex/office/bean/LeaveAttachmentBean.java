package com.prilemex.office.bean;

import com.ixmeno.attach.bean.ResourceInfoBean;

import java.io.File;
import java.io.Serializable;

/**
 * One attachment row of a form: a resource of the drive, or a file picked on the device that is
 * not uploaded yet (then resource is null). Rows taken over from an existing record can be locked
 * against deletion.
 */
public class LeaveAttachmentBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private ResourceInfoBean resource;
    private String path;
    private boolean disableDelete;

    public LeaveAttachmentBean(ResourceInfoBean resource) {
        this.resource = resource;
    }

    public LeaveAttachmentBean(String path) {
        this.path = path;
    }

    public ResourceInfoBean getResource() {
        return resource;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        if (resource != null) {
            return resource.getName();
        }
        return path == null ? "" : new File(path).getName();
    }

    public String getFileSize() {
        if (resource != null) {
            return resource.getSize();
        }
        if (path == null) {
            return "";
        }
        long length = new File(path).length();
        if (length < 1024) {
            return length + "B";
        } else if (length < 1024 * 1024) {
            return String.format("%.1fK", length / 1024f);
        }
        return String.format("%.1fM", length / (1024f * 1024f));
    }

    public boolean isDisableDelete() {
        return disableDelete;
    }

    public void setDisableDelete(boolean disableDelete) {
        this.disableDelete = disableDelete;
    }
}
