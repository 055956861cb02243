package com.prilemex.office.bean;

public class OfficeWorkflowControlDetailSelectResBean {
    public String desc;//资源描述	是	String
    public String alias;//资源别名	是	String
    public long select;//是否可以选择0 不可以 1 可以	是	long(5)
    /**
     * select and resource_type are plain longs, so codes outside the listed ones still parse
     * unchanged.
     */
    public long resource_type;//多媒体资源类别 1 图片 2 视频 3音频	是	long(5)

    @Override
    public String toString() {
        return "OfficeWorkflowControlDetailResBean{" +
                "desc='" + desc + '\'' +
                ", alias='" + alias + '\'' +
                ", select=" + select +
                ", resource_type=" + resource_type +
                '}';
    }
}
