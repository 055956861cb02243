/*
 * Holds one person's uid, type, name, logo strings, gender and Department id-name pairs; isChecked
 * starts false until it is set.
 */
package com.prilemex.office.bean;

import java.util.List;

/**
 * 教学组负责人
 */
public class OfficeGroupPrincipalBean {
    public long uid;
    public long type;
    public String name;
    public String logo;
    public String logo_md;
    public long gender;
    public List<Department> department;
    public boolean isChecked;

    public static class Department {
        public long id;
        public String name;
    }
}
