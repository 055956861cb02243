/*
 * Wraps a complete_info list of MemberStudyStatistics entries on top of AbstractBaseBean; the list
 * stays null until set.
 */
package com.prilemex.course.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class MemberStudyInfoRet extends AbstractBaseBean {

    private List<MemberStudyStatistics> complete_info;

    public List<MemberStudyStatistics> getComplete_info() {
        return complete_info;
    }

    public void setComplete_info(List<MemberStudyStatistics> complete_info) {
        this.complete_info = complete_info;
    }
}
