/*
 * Nests the rule description three deep, from OfficeCurriculumRuleDescriptionBean.data to
 * DataBean.rules to RulesBean, so reading a rule goes through two references that are each null
 * until assigned. Each level's toString delegates to the next, ending in RulesBean's listing of
 * all its fields.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

public class OfficeCurriculumRuleDescriptionBean extends AbstractBaseBean{
    public DataBean data;

    @Override
    public String toString() {
        return "OfficeCurriculumRuleDescriptionBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {
        public RulesBean rules;

        public static class RulesBean {
            /**
             * The fields from id through rich_content are Strings even where they look numeric,
             * such as adjust_nr, so compare them with equals and parse them before doing
             * arithmetic. Only limit_status and approve_status are longs, and those read 0 when
             * never assigned.
             */
            public String id;
            public String content;
            public String adjust_nr;
            public String user_id;
            public String school_id;
            public String project_id;
            public String node_id;
            public String ctime;
            public String mtime;
            public String status;
            public String rich_content;
            public long limit_status; // 是否受调课次数限制, 1限制, 0不限制
            public long approve_status; // 是否需要审批，1需要，0不需要

            @Override
            public String toString() {
                return "RulesBean{" +
                        "id='" + id + '\'' +
                        ", content='" + content + '\'' +
                        ", adjust_nr='" + adjust_nr + '\'' +
                        ", user_id='" + user_id + '\'' +
                        ", school_id='" + school_id + '\'' +
                        ", project_id='" + project_id + '\'' +
                        ", node_id='" + node_id + '\'' +
                        ", ctime='" + ctime + '\'' +
                        ", mtime='" + mtime + '\'' +
                        ", status='" + status + '\'' +
                        ", rich_content='" + rich_content + '\'' +
                        ", limit_status=" + limit_status +
                        ", approve_status=" + approve_status +
                        '}';
            }
        }
    }
}
