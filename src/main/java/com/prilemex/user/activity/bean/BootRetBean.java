/*
 * Boot response holder: a list of other-login entries, upgrade details and a privacy-change URL,
 * added to what AbstractBaseBean carries. Each field is null until its setter runs.
 */
package com.prilemex.user.activity.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class BootRetBean extends AbstractBaseBean {

    private List<OtherLoginBean> other_login;
    private UpgradeBean upgrade;
    private String privacy_change_url;

    public List<OtherLoginBean> getOther_login() {
        return other_login;
    }
    public String getPrivacy_change_url() {
        return privacy_change_url;
    }

    public UpgradeBean getUpgrade() {
        return upgrade;
    }

    public void setOther_login(List<OtherLoginBean> other_login) {
        this.other_login = other_login;
    }

    public void setPrivacy_change_url(String privacy_change_url) {
        this.privacy_change_url = privacy_change_url;
    }

    public void setUpgrade(UpgradeBean upgrade) {
        this.upgrade = upgrade;
    }

    @Override
    public String toString() {
        // Leaves out privacy_change_url, so logged output does not show it.
        return "BootRetBean [upgrade=" + upgrade + ", other_login="
                + other_login + "]";
    }

}
