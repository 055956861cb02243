package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Response of the server: GetVisitorQrcodeRetBean
 */
public class GetVisitorQrcodeRetBean extends AbstractBaseBean {
    public VisitorQrcodeBean data;

    public VisitorQrcodeBean getData() {
        return data;
    }

    public void setData(VisitorQrcodeBean data) {
        this.data = data;
    }

    public static class VisitorQrcodeBean {
        public long apply_count;
        public long is_app_admin;
        public long is_visitor_admin;
        public OfficeVisitorQrcodeBean user_qrcode;
        public OfficeVisitorQrcodeBean user_qrcode_log;
        public OfficeVisitorQrcodeBean school_qrcode;
        public OfficeVisitorQrcodeBean school_qrcode_log;

        public long getApply_count() {
            return apply_count;
        }

        public void setApply_count(long apply_count) {
            this.apply_count = apply_count;
        }

        public long getIs_app_admin() {
            return is_app_admin;
        }

        public void setIs_app_admin(long is_app_admin) {
            this.is_app_admin = is_app_admin;
        }

        public long getIs_visitor_admin() {
            return is_visitor_admin;
        }

        public void setIs_visitor_admin(long is_visitor_admin) {
            this.is_visitor_admin = is_visitor_admin;
        }

        public OfficeVisitorQrcodeBean getUser_qrcode() {
            return user_qrcode;
        }

        public void setUser_qrcode(OfficeVisitorQrcodeBean user_qrcode) {
            this.user_qrcode = user_qrcode;
        }

        public OfficeVisitorQrcodeBean getUser_qrcode_log() {
            return user_qrcode_log;
        }

        public void setUser_qrcode_log(OfficeVisitorQrcodeBean user_qrcode_log) {
            this.user_qrcode_log = user_qrcode_log;
        }

        public OfficeVisitorQrcodeBean getSchool_qrcode() {
            return school_qrcode;
        }

        public void setSchool_qrcode(OfficeVisitorQrcodeBean school_qrcode) {
            this.school_qrcode = school_qrcode;
        }

        public OfficeVisitorQrcodeBean getSchool_qrcode_log() {
            return school_qrcode_log;
        }

        public void setSchool_qrcode_log(OfficeVisitorQrcodeBean school_qrcode_log) {
            this.school_qrcode_log = school_qrcode_log;
        }
    }
}
