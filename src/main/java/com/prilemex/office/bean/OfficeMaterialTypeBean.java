/*
 * Holds one material category with its id, name, status and item count.
 */
package com.prilemex.office.bean;

public class OfficeMaterialTypeBean {
    public long id;                  // 物料类别ID
    public String name;              // 物料类别
    public long status;              // 状态
    public long count;               // 该类别物料的数量

    /**
     * Prints all four fields in declaration order.
     */
    @Override
    public String toString() {
        return "OfficeMaterialTypeBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", status=" + status +
                ", count=" + count +
                '}';
    }
}
