/*
 * Details of one currency: id, name, description, a float face value, a face image URL, a
 * formatted publish time and a grant count. All are public fields printed by toString.
 */
package com.base.library.bean;

/**
 * 获取指定货币信息
 */

public class CurrencyInfoBean {
    public long id;
    public String name;
    public String description;

    // 面额
    public float denomination;
    public String face_url;
    /**
     * The publish time is held as preformatted text, not as a timestamp.
     */
    public String format_publish_time;
    public long grant_count;

    @Override
    public String toString() {
        return "CurrencyInfoBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", denomination=" + denomination +
                ", face_url='" + face_url + '\'' +
                ", format_publish_time='" + format_publish_time + '\'' +
                ", grant_count=" + grant_count +
                '}';
    }
}
