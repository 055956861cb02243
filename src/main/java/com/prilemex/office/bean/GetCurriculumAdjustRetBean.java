/*
 * Holds a CurriculumAdjustDetailBean in data and four int flags, next to the inherited code and
 * message.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class GetCurriculumAdjustRetBean extends AbstractBaseBean {
    public CurriculumAdjustDetailBean data;
    /**
     * A flag that is never assigned reads as 0.
     */
    public int final_approval;
    public int is_manage_flag;
    public int manage_flag;
    public int is_manage_node;

    @Override
    public String toString() {
        // The four int flags do not appear in this output.
        return "GetCurriculumAdjustRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
