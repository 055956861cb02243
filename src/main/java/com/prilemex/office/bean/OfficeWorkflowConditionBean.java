package com.prilemex.office.bean;

/**
 * One branch condition of a workflow. parent_id links it to the preceding condition, and sequence
 * orders it among its siblings.
 */
public class OfficeWorkflowConditionBean {
    public long id;//条件 ID	是	long(20)
    public String condition_name;//条件名字	是	String
    public long app_meta_id;//关联业务流程ID	是	long(20)
    public long parent_id;//关联前置条件ID	是	long(20)
    public long sequence;//排序	是	long(20)
    public long condition_body_id;//关联条件主体ID	是	long(20)
    public long condition_item_type_id;//条件项目类型ID	是	long(20)
    /**
     * detail holds target as raw text, while format_detail holds the same rule with target
     * resolved to user objects.
     */
    public OfficeWorkflowConditionDetailBean detail;
    public OfficeWorkflowConditionFormatDetailBean format_detail;

    @Override
    public String toString() {
        return "OfficeWorkflowConditionBean{" +
                "id=" + id +
                ", condition_name='" + condition_name + '\'' +
                ", app_meta_id=" + app_meta_id +
                ", parent_id=" + parent_id +
                ", sequence=" + sequence +
                ", condition_body_id=" + condition_body_id +
                ", condition_item_type_id=" + condition_item_type_id +
                ", detail=" + detail +
                ", format_detail=" + format_detail +
                '}';
    }
}
