/*
 * Defines a list row item that pairs one user's info with that user's attendance record. It also
 * carries the row fields inherited from BaseListViewItemBean, and its toString prints both its own
 * fields and those inherited ones for logging.
 */
package com.prilemex.facelibrary.bean;

import com.base.library.bean.BaseListViewItemBean;
import com.base.library.bean.UserAttendanceBean;
import com.base.library.bean.UserInfoBean;

public class FaceAttendanceUserItemBean extends BaseListViewItemBean {
    /**
     * Both fields are public and start as null; the list code that builds the row fills them in.
     */
    public UserInfoBean user;
    public UserAttendanceBean attendance;

    @Override
    public String toString() {
        return "FaceAttendanceUserItemBean{" +
                "user=" + user +
                ", attendance=" + attendance +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
