package com.prilemex.openim.huanxin.bean;

import java.io.Serializable;

/**
 * A group just created: its id and QR code.
 */
public class CreateedGroupBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String qrcode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
