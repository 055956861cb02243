/*
 * Response envelope for vehicle authorization management detail: data holds the rule record plus
 * two user lists, admin_data and copy_data, each a count with a list of UserInfoBean. There are no
 * getters or setters; every field is public and its name matches its JSON key exactly, so renaming
 * a field makes Gson skip that key without error. The nested classes are static, so they can be
 * created without an enclosing instance.
 */
package com.prilemex.office.bean;

import com.base.library.bean.UserInfoBean;
import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 车辆授权 管理详情
 */
public class OfficeVehicleAuthManageDetailRetBean extends AbstractBaseBean {

    /**
     * "data": {
     *     "rule": {
     *       "id": "1",
     *       "type": "1",
     *       "content": "这里是车辆授权使用流程规范，提供给学校相关负责人查看",
     *       "user_id": "1",
     *       "detail": "<p>这里是车辆授权使用流程规范，提供给学校相关负责人查看</p>",
     *       "user_ids": "",
     *       "project_id": "0",
     *       "school_id": "1",
     *       "node_id": "0",
     *       "limit_status": "0",
     *       "approve_status": "0",
     *       "format_ctime": "2020-04-28 16:43:48"
     *     },
     *     "admin_data": {
     *       "count": 0,
     *       "data": [
     *         {
     *           "id": "15",
     *           "school_id": "1",
     *           "school_code": "",
     *           "type": "1",
     *           "project_id": "0",
     *           "role_id": "15",
     *           "telephone": "",
     *           "logo": "",
     *           "gender": "1",
     *           "logo_md": ""
     *         }
     *       ]
     *     },
     *     "copy_data": {
     *       "count": 0,
     *       "data": [
     *         {
     *           "id": "77",
     *           "school_id": "1",
     *           "school_code": "123",
     *           "type": "2",
     *           "project_id": "0",
     *           "role_id": "0",
     *           "telephone": "",
     *           "logo": "",
     *           "gender": "1",
     *           "logo_md": ""
     *         }
     *       ]
     *     }
     *   },
     */

    public OfficeVehicleAuthManageDetailBean data;

    public static class OfficeVehicleAuthManageDetailBean {

        /**
         * admin_data and copy_data share the ListDataBean shape, so code reading one list reads
         * the other the same way.
         */
        public ListDataBean admin_data;
        public ListDataBean copy_data;
        public RuleBean rule;

        public static class ListDataBean {

            /**
             * Taken as sent; nothing here ties it to data's size, and in the sample count is 0
             * while data holds one entry.
             */
            public long count;
            public List<UserInfoBean> data;

            /**
             * Produces ListDataBean{count=..., data=[...]}, where the list part comes from the
             * list's own toString and a null list prints as null.
             */
            @Override
            public String toString() {
                final StringBuilder sb = new StringBuilder("ListDataBean{");
                sb.append("count=").append(count);
                sb.append(", data=").append(data);
                sb.append('}');
                return sb.toString();
            }
        }

        /**
         * Numeric-looking values arrive quoted, such as "1", and are declared long; Gson's reader
         * accepts a quoted number for a long, but an empty or non-numeric string would make
         * parsing fail. user_ids stays a String, empty in the sample.
         */
        public static class RuleBean {

            /**
             * "id": "1",
             * "type": "1",
             * "content": "这里是车辆授权使用流程规范，提供给学校相关负责人查看",
             * "user_id": "1",
             * "detail": "<p>这里是车辆授权使用流程规范，提供给学校相关负责人查看</p>",
             * "user_ids": "",
             * "project_id": "0", "school_id": "1", "node_id": "0", "limit_status": "0", "approve_status": "0", "format_ctime": "2020-04-28 16:43:48"
             */

            public long approve_status;
            public String content;
            public String detail;
            public String format_ctime;
            public long id;
            public long limit_status;
            public long node_id;
            public long project_id;
            public long school_id;
            public long type;
            public long user_id;
            public String user_ids;

        }

    }

}
