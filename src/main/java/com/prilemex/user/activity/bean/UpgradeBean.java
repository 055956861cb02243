/*
 * Carries upgrade details: where the package is, its version, a message, and two integer codes,
 * type and tip_flag, whose meanings are not defined here. The accessors store and return values as
 * given. toString also prints the code and message fields inherited from the base class.
 */
package com.prilemex.user.activity.bean;

import com.base.library.net.AbstractBaseBean;

public class UpgradeBean extends AbstractBaseBean {

    private String package_url;
    private int type;
    private String version;
    private String upmsg;
    private int tip_flag;

    public String getPackage_url() {
        return package_url;
    }

    public int getTip_flag() {
        return tip_flag;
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

    public void setTip_flag(int tip_flag) {
        this.tip_flag = tip_flag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpmsg(String upmsg) {
        this.upmsg = upmsg;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null version prints
        // as 'null', the same as the literal text null would.
        return "UpgradeBean{" +
                "package_url='" + package_url + '\'' +
                ", type=" + type +
                ", version='" + version + '\'' +
                ", upmsg='" + upmsg + '\'' +
                ", tip_flag=" + tip_flag +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
