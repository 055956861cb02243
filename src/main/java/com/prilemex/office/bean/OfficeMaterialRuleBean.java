/*
 * Holds one material rule: its id, type, rule text, formatted creation time and two status values.
 */
package com.prilemex.office.bean;

public class OfficeMaterialRuleBean {

    public long id;         // 规则ID
    public long type;       // 类型
    public String content;  // 规则内容
    public String format_ctime;
    /**
     * Both status fields are longs, and no range is enforced on them here.
     */
    public long limit_status;   // 限制物资领用
    public long fixed_status;  // 定额物资管理

    @Override
    public String toString() {
        return "OfficeMaterialRuleBean{" +
                "id=" + id +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", limit_status=" + limit_status +
                ", fixed_status=" + fixed_status +
                '}';
    }
}
