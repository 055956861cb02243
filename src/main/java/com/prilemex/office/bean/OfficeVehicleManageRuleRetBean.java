/*
 * Response envelope for the vehicle management rule: data holds one rule record with its id, type,
 * text content, detail (HTML markup in the sample), owner ids, creation time and two status flags.
 * Every id-like value is a String kept as sent, while limit_status and approve_status are ints.
 * toString prints the whole envelope, including the code and message fields inherited from
 * AbstractBaseBean.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * 车辆 授权 管理 获取 管理规则
 */
public class OfficeVehicleManageRuleRetBean extends AbstractBaseBean {

    /**
     * {
     *  "data": {
     *       "id": "2",
     *       "type": "2",
     *       "content": "这里是车辆使用流程管理规范",
     *       "user_id": "1",
     *       "detail": "<p>这里是车辆使用流程管理规范</p>",
     *       "user_ids": "",
     *       "school_id": "1",
     *       "project_id": "0",
     *       "node_id": "0",
     *       "format_ctime": "2020-04-28 16:45:39",
     *       "rich_content": "",
     *       "limit_status": "0",
     *       "approve_status": "0"
     *   },
     * 	 "code": 0,
     * 	 "message": ""
     * }
     */

    public OfficeVehicleManageRuleBean data;

    /**
     * Delegates the data part to OfficeVehicleManageRuleBean.toString; a null data prints as
     * data=null, and message is quoted while code is not.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OfficeVehicleManageRuleRetBean{");
        sb.append("data=").append(data);
        sb.append(", code=").append(code);
        sb.append(", message='").append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Static nested, so it can be built without an outer instance; its fields are public with no
     * accessors and must keep their JSON key names.
     */
    public static class OfficeVehicleManageRuleBean {
        /**
         * "data": {
         *       "id": "2",
         *       "type": "2",
         *       "content": "这里是车辆使用流程管理规范",
         *       "user_id": "1",
         *       "detail": "<p>这里是车辆使用流程管理规范</p>",
         *       "user_ids": "",
         *       "school_id": "1",
         *       "project_id": "0",
         *       "node_id": "0",
         *       "format_ctime": "2020-04-28 16:45:39",
         *       "rich_content": "",
         *       "limit_status": "0",
         *       "approve_status": "0"
         *   },
         */

        public String id;// 2
        public String type;// 2
        public String content;// "这里是车辆使用流程管理规范",
        public String user_id;// "1",
        public String detail;// <p>这里是车辆使用流程管理规范</p>",
        public String user_ids;// "",
        public String school_id;// "1",
        public String project_id;// "0",
        public String node_id;// "0",
        public String format_ctime;// "2020-04-28 16:45:39",
        public String rich_content;// "",
        /**
         * Declared int though the JSON sends "0" in quotes; Gson's reader accepts such quoted
         * numbers, but an empty or non-numeric string would make parsing fail.
         */
        public int limit_status;// "0",
        public int approve_status;// "0"

        /**
         * Prints every field in declaration order, quoting the String fields but not the two ints;
         * the sample gives OfficeVehicleManageRuleBean{id='2', type='2', ..., limit_status=0,
         * approve_status=0}, and a null String shows as 'null' in quotes.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("OfficeVehicleManageRuleBean{");
            sb.append("id='").append(id).append('\'');
            sb.append(", type='").append(type).append('\'');
            sb.append(", content='").append(content).append('\'');
            sb.append(", user_id='").append(user_id).append('\'');
            sb.append(", detail='").append(detail).append('\'');
            sb.append(", user_ids='").append(user_ids).append('\'');
            sb.append(", school_id='").append(school_id).append('\'');
            sb.append(", project_id='").append(project_id).append('\'');
            sb.append(", node_id='").append(node_id).append('\'');
            sb.append(", format_ctime='").append(format_ctime).append('\'');
            sb.append(", rich_content='").append(rich_content).append('\'');
            sb.append(", limit_status=").append(limit_status);
            sb.append(", approve_status=").append(approve_status);
            sb.append('}');
            return sb.toString();
        }
    }
}
