/*
 * Holds nine String flags named for approval actions and their outcomes, each with a plain getter
 * and setter. They are Strings, not booleans, so callers compare the text themselves; this class
 * defines no accepted values and leaves unset flags null.
 */
package com.prilemex.office.bean;

public class OfficeVenueOrderItemButtonBean {

    public String is_pass;
    public String is_refuse;
    public String is_approval;
    public String is_revoke;
    public String is_finish;
    public String is_end;
    /**
     * is_refused, is_revoked and is_passd are separate fields from is_refuse, is_revoke and
     * is_pass; setting one of a pair does not touch the other.
     */
    public String is_refused;
    public String is_revoked;
    public String is_passd;



    public String getIs_approval() {
        return is_approval;
    }

    public String getIs_end() {
        return is_end;
    }

    public String getIs_finish() {
        return is_finish;
    }

    public String getIs_pass() {
        return is_pass;
    }

    public String getIs_passd() {
        return is_passd;
    }

    public String getIs_refuse() {
        return is_refuse;
    }

    public String getIs_refused() {
        return is_refused;
    }

    public String getIs_revoke() {
        return is_revoke;
    }

    public String getIs_revoked() {
        return is_revoked;
    }

    public void setIs_approval(String is_approval) {
        this.is_approval = is_approval;
    }

    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }

    public void setIs_finish(String is_finish) {
        this.is_finish = is_finish;
    }

    public void setIs_pass(String is_pass) {
        this.is_pass = is_pass;
    }

    public void setIs_passd(String is_passd) {
        this.is_passd = is_passd;
    }

    public void setIs_refuse(String is_refuse) {
        this.is_refuse = is_refuse;
    }

    public void setIs_refused(String is_refused) {
        this.is_refused = is_refused;
    }

    public void setIs_revoke(String is_revoke) {
        this.is_revoke = is_revoke;
    }

    public void setIs_revoked(String is_revoked) {
        this.is_revoked = is_revoked;
    }
}
