/*
 * Describes an available upgrade by package URL, type, version and message, exposed through plain
 * getters and setters. Every field starts unset, with the strings null and the type 0, until a
 * setter fills it.
 */
package com.base.library.bean;

/**
 * 类说明： 升级软件的Bean类
 */

public class BaseUpgradeBean {

    // 升级包的url
    private String package_url;
    // 升级类型
    private int    type;
    // 升级的版本号
    private String version;
    // 升级的信息提示
    private String upmsg;

    public String getPackage_url() {
        return package_url;
    }

    public int getType() {
        return type;
    }

    public String getUpmsg() {
        return upmsg;
    }

    public String getVersion() {
        return version;
    }

    public void setPackage_url(String package_url) {
        this.package_url = package_url;
    }

    /**
     * Stores the type exactly as given, with no range check.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUpmsg(String upmsg) {
        this.upmsg = upmsg;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Wraps the string fields in quotes, so a missing version or message prints as 'null'. The
     * type prints as a bare number.
     */
    @Override
    public String toString() {
        return "BaseUpgradeBean{" +
                "package_url='" + package_url + '\'' +
                ", type=" + type +
                ", version='" + version + '\'' +
                ", upmsg='" + upmsg + '\'' +
                '}';
    }
}
