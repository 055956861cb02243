/*
 * Pairs a notUpdate boolean, false until set, with a version string.
 */
package com.prilemex.user.bean;

public class UpdateFlagBean {

    private boolean notUpdate;
    private String version;

    public String getVersion() {
        return version;
    }

    public boolean isNotUpdate() {
        return notUpdate;
    }

    public void setNotUpdate(boolean notUpdate) {
        this.notUpdate = notUpdate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Builds text such as UpdateFlagBean{notUpdate=true, version='x'}. A null version prints as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "UpdateFlagBean{" +
                "notUpdate=" + notUpdate +
                ", version='" + version + '\'' +
                '}';
    }
}
