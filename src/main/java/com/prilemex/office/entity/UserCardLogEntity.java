/*
 * Models a response listing card log records: an int count, an error code and message as Strings,
 * and a list of UserCardLog rows. Both classes are plain holders whose setters store and getters
 * return values as given, with no validation, copying or defaults beyond Java's own. Every
 * UserCardLog field is a String, including times and colours, so any parsing or formatting happens
 * outside this file. Both toString methods build a debug string from every field.
 */
package com.prilemex.office.entity;

import java.util.List;

public class UserCardLogEntity {

    /**
     * count is a primitive int, so a missing value reads as 0; it is stored apart from data, and
     * nothing here keeps it equal to data.size().
     */
    private int count;
    /**
     * Error message and code are both Strings; the code is not parsed as a number here.
     */
    private String error_msg;
    private String error_code;
    /**
     * Null until set; the getter returns this list itself.
     */
    private List<UserCardLog> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    /**
     * Returns the stored list, not a copy; a null data should be checked before iterating.
     */
    public List<UserCardLog> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference.
     */
    public void setData(List<UserCardLog> data) {
        this.data = data;
    }

    /**
     * Rows print through UserCardLog.toString, so the output includes every row.
     */
    @Override
    public String toString() {
        return "UserCardLogEntity{" +
                "count=" + count +
                ", error_msg='" + error_msg + '\'' +
                ", error_code='" + error_code + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class, so it can be created without an outer UserCardLogEntity instance.
     */
    public static class UserCardLog {

        private String user_id;
        private String card_link_id;
        private String action;
        /**
         * ctime and format_ctime are separate Strings; nothing here derives one from the other.
         */
        private String ctime;
        private String target_id;
        private String name;
        private String type_name;
        private String card;
        private String format_ctime;
        private String action_name;
        private String equipment_name;
        /**
         * Both colours are stored as raw text; turning them into display colours is left to
         * callers.
         */
        private String action_colour;
        private String action_bg_colour;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCard_link_id() {
            return card_link_id;
        }

        public void setCard_link_id(String card_link_id) {
            this.card_link_id = card_link_id;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getTarget_id() {
            return target_id;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getFormat_ctime() {
            return format_ctime;
        }

        public void setFormat_ctime(String format_ctime) {
            this.format_ctime = format_ctime;
        }

        public String getAction_name() {
            return action_name;
        }

        public void setAction_name(String action_name) {
            this.action_name = action_name;
        }

        public String getEquipment_name() {
            return equipment_name;
        }

        public void setEquipment_name(String equipment_name) {
            this.equipment_name = equipment_name;
        }

        public String getAction_colour() {
            return action_colour;
        }

        public void setAction_colour(String action_colour) {
            this.action_colour = action_colour;
        }

        public String getAction_bg_colour() {
            return action_bg_colour;
        }

        public void setAction_bg_colour(String action_bg_colour) {
            this.action_bg_colour = action_bg_colour;
        }

        /**
         * Quotes each String field, so a null field prints as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "UserCardLog{" +
                    "user_id='" + user_id + '\'' +
                    ", card_link_id='" + card_link_id + '\'' +
                    ", action='" + action + '\'' +
                    ", ctime='" + ctime + '\'' +
                    ", target_id='" + target_id + '\'' +
                    ", name='" + name + '\'' +
                    ", type_name='" + type_name + '\'' +
                    ", card='" + card + '\'' +
                    ", format_ctime='" + format_ctime + '\'' +
                    ", action_name='" + action_name + '\'' +
                    ", equipment_name='" + equipment_name + '\'' +
                    ", action_colour='" + action_colour + '\'' +
                    ", action_bg_colour='" + action_bg_colour + '\'' +
                    '}';
        }
    }
}
