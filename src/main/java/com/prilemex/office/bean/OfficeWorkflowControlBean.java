package com.prilemex.office.bean;

/**
 * A workflow control definition. The is_need_ fields are numeric flags, not booleans, so compare
 * them against numbers.
 */
public class OfficeWorkflowControlBean {
    public long id;
    public String name;
    public String alias;
    public String description;//控件的描述	是	String
    public long is_need_name;//是否必须命名	是	long(5)
    public long is_need_required;//是否必须选择	是	long(5)
    public long is_need_list;//是否可以选择使用过一次关联的控件	是	long(5)
    public long is_need_description;//是否允许控件的描述	是	long(5)
    public long is_need_condition;//是否允许控件进行条件比较	是	long(5)
    public OfficeWorkflowControlDetailBean detail;//控件的详细设置
    public long status;//控件状态 0 初始化 1 激活 2 删除	是	long(5)
    /**
     * id is this record's own key, while control_id points at the control table row, so the two
     * can differ.
     */
    public long control_id;//控件ID 与control表中的ID对应	是	long(20)
    public String logo_url;//控件logo图标	是	String

    @Override
    public String toString() {
        return "OfficeWorkflowControlBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", alias='" + alias + '\'' +
                ", description='" + description + '\'' +
                ", is_need_name=" + is_need_name +
                ", is_need_required=" + is_need_required +
                ", is_need_list=" + is_need_list +
                ", is_need_description=" + is_need_description +
                ", is_need_condition=" + is_need_condition +
                ", detail=" + detail +
                ", status=" + status +
                ", control_id=" + control_id +
                ", logo_url='" + logo_url + '\'' +
                '}';
    }
}
