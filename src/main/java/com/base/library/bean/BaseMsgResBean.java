/*
 * A plain resource record attached to a BaseMsgBean message. It carries target and teaching ids, a
 * user id and name, a course name, a pay type and a wealth amount, all as public fields with no
 * validation or defaults beyond Java's.
 */
package com.base.library.bean;

/**
 * 类说明： 信息实体类 资源
 */
public class BaseMsgResBean {

    // 目标ID
    public long target_id;

    // 教学信息ID
    public long teach_id;

    public long uid;
    public String name;
    public String course_name;
    public long pay_type;

    public long wealth;

    @Override
    public String toString() {
        return "BaseMsgResBean{" +
                "target_id=" + target_id +
                ", teach_id=" + teach_id +
                ", uid=" + uid +
                ", name='" + name + '\'' +
                ", course_name='" + course_name + '\'' +
                ", pay_type=" + pay_type +
                ", wealth=" + wealth +
                '}';
    }
}
