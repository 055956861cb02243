/*
 * Builds a list of leave types seeded with eight built-in name and code pairs, then lets callers
 * append more from LeaveTypeItemBean results.
 */
package com.prilemex.office.bean;

import java.util.ArrayList;
import java.util.List;

public class LeaveTypeSettingBean {
    private List<LeaveType> listType;

    public LeaveTypeSettingBean() {
        // Seeding uses codes 1 through 7 and then 100, in that order, so a fresh instance always
        // lists eight entries.
        listType = new ArrayList<>();
        listType.add(new LeaveType("事假",1));
        listType.add(new LeaveType("病假",2));
        listType.add(new LeaveType("年假",3));
        listType.add(new LeaveType("调休假",4));
        listType.add(new LeaveType("婚假",5));
        listType.add(new LeaveType("产假",6));
        listType.add(new LeaveType("陪产假",7));
        listType.add(new LeaveType("其他",100));
    }

    /**
     * Appends without checking for existing names or codes. Eight seeded entries plus two items
     * gives ten, and calling again with the same two gives twelve, with duplicates. A null list
     * throws NullPointerException at the loop.
     */
    public void setFromLeaveTypeRet(List<LeaveTypeItemBean> ret){
        for (LeaveTypeItemBean item : ret) {
            listType.add(new LeaveType(item.getType_name(),item.getType_id()));
        }
    }

    /**
     * Returns the live internal list, so changes the caller makes alter this object's types.
     */
    public List<LeaveType> getLeaveType() {
        return listType;
    }

    /**
     * Builds a new LeaveType from its arguments without consulting the list, so the result need
     * not match any stored entry.
     */
    public LeaveType getLeaveType(int type, String name){
        return new LeaveType(name,type);
    }


    public static class LeaveType{
        public String name;
        public int type;

        public LeaveType(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


}
