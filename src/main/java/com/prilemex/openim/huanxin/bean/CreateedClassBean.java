/*
 * Result of creating a class: the new class and group ids, a QR code string with its QrcodeMdsBean
 * details, and an open_register int. It also extends AbstractBaseBean, so a CreateClassRetBean
 * carries error fields both on itself and on this nested data.
 */
package com.prilemex.openim.huanxin.bean;

/**
 * 创建班群model
 */
public class CreateedClassBean extends AbstractBaseBean {

    private QrcodeMdsBean qrcode_mds;
    private String qrcode;
    /**
     * class_id is an int here but a String in ClassInfoBean and GroupBaseBean, so lookups across
     * them need conversion.
     */
    private int class_id;
    private int group_id;
    private int open_register;

    public int getClass_id() {
        return class_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getOpen_register() {
        return open_register;
    }

    public String getQrcode() {
        return qrcode;
    }

    public QrcodeMdsBean getQrcode_mds() {
        return qrcode_mds;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setOpen_register(int open_register) {
        this.open_register = open_register;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setQrcode_mds(QrcodeMdsBean qrcode_mds) {
        this.qrcode_mds = qrcode_mds;
    }

    @Override
    public String toString() {
        // Unlike most beans here, this toString includes the inherited error_code and error_msg.
        return "CreateedClassBean{" +
                "qrcode_mds=" + qrcode_mds +
                ", class_id=" + class_id +
                ", group_id=" + group_id +
                ", qrcode='" + qrcode + '\'' +
                ", open_register=" + open_register +
                ", error_code=" + error_code +
                ", error_msg='" + error_msg + '\'' +
                '}';
    }
}
