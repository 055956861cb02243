package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetVisitorMsgListRetBean
 */
public class GetVisitorMsgListRetBean extends AbstractBaseBean {
    public long is_visitor_admin;
    public long is_app_admin;
    public List<OfficeVisitorMessageBean> data;

    public long getIs_visitor_admin() {
        return is_visitor_admin;
    }

    public void setIs_visitor_admin(long is_visitor_admin) {
        this.is_visitor_admin = is_visitor_admin;
    }

    public long getIs_app_admin() {
        return is_app_admin;
    }

    public void setIs_app_admin(long is_app_admin) {
        this.is_app_admin = is_app_admin;
    }

    public List<OfficeVisitorMessageBean> getData() {
        return data;
    }

    public void setData(List<OfficeVisitorMessageBean> data) {
        this.data = data;
    }
}
