/*
 * Wraps a VisitorTotalStatisticBean in data, next to the inherited code and message. That bean in
 * turn holds three OfficeVisitorStatBean values: day_count, week_count and month_count.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class GetMobileIndexStatisticRetBean extends AbstractBaseBean {
    public VisitorTotalStatisticBean data;

    @Override
    public String toString() {
        return "GetMobileIndexStatisticRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * GetMobileIndexStatisticRetBean, and creating one directly requires that outer instance.
     */
    public class VisitorTotalStatisticBean {
        public OfficeVisitorStatBean day_count, week_count, month_count;

        /**
         * Prints all three counts, each through its own toString or as "null" when unset.
         */
        @Override
        public String toString() {
            return "VisitorTotalStatisticBean{" +
                    "day_count=" + day_count +
                    ", week_count=" + week_count +
                    ", month_count=" + month_count +
                    '}';
        }
    }
}
