/*
 * Describes one app entry. It holds a numeric id and type, a name and alias, a web url, several
 * logo and icon URLs for different devices, a URL scheme, a native app icon URL, a terminal
 * support flag held as text, and an is_mine_user flag that starts false.
 */
package com.base.library.bean;

/**
 * 类说明： App的Bean
 */

public class EagleAppBean {

    // 扫一扫的id
    public static final long   ID_SCAN_QRCODE       = 62;
    public long                id;
    public long                type;
    public String              name;
    public String              alias;
    public String              url;
    public String              logo;
    public String              logo_url;
    public String              phone_logo_url;
    public String              pad_logo_url;
    public String              icon_url;
    // 对于APP而言的url scheme
    public String              schema;
    // 原生应用的图标
    public String              app_icon_url;
    // 终端支持标志
    public String              terminal_phone_flag;
    /**
     * Starts false and stays false until something sets it.
     */
    public boolean             is_mine_user         = false;

    /**
     * Prints every instance field. The static ID_SCAN_QRCODE constant is not part of the output.
     */
    @Override
    public String toString() {
        return "EagleAppBean{" +
                "id=" + id +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", alias='" + alias + '\'' +
                ", url='" + url + '\'' +
                ", logo='" + logo + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", phone_logo_url='" + phone_logo_url + '\'' +
                ", pad_logo_url='" + pad_logo_url + '\'' +
                ", icon_url='" + icon_url + '\'' +
                ", schema='" + schema + '\'' +
                ", app_icon_url='" + app_icon_url + '\'' +
                ", terminal_phone_flag='" + terminal_phone_flag + '\'' +
                ", is_mine_user=" + is_mine_user +
                '}';
    }
}
