/*
 * Wraps a user-profile result. The outer bean holds a single nested DataBean under data, and
 * DataBean carries the profile fields, each with a getter and setter. Callers reach every profile
 * value through getData(), which returns null until setData is called or the field is filled when
 * the bean is built from a payload.
 */
package com.prilemex.openim.huanxin.bean;

import java.util.List;

public class HomeUserInfoBean extends AbstractBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an enclosing HomeUserInfoBean instance.
     */
    public static class DataBean {
        private String name;
        /**
         * gender, type, age and the rank values are primitive ints, so an unset value reads as 0
         * rather than null and can't be told apart from a real 0.
         */
        private int gender;
        private String telephone;
        private String description;
        private String logo;
        private int type;
        /**
         * Kept as the raw string it arrives as; no date parsing or time zone handling happens
         * here.
         */
        private String reg_time;
        private int age;
        /**
         * The three rank fields are stored independently; nothing here checks that cur_rank_score
         * and next_rank_score relate to each other or to cur_rank.
         */
        private int cur_rank;
        private int next_rank_score;
        private int cur_rank_score;
        /**
         * An int rather than a boolean, so callers compare it with a number; it reads 0 when
         * unset.
         */
        private int enable_edit;
        /**
         * May be null when no tags are set; getTag returns this same list object, so edits made
         * through it change the bean.
         */
        private List<String> tag;

        public int getAge() {
            return age;
        }

        public int getCur_rank() {
            return cur_rank;
        }

        public int getCur_rank_score() {
            return cur_rank_score;
        }

        public String getDescription() {
            return description;
        }

        public int getEnable_edit() {
            return enable_edit;
        }

        public int getGender() {
            return gender;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public int getNext_rank_score() {
            return next_rank_score;
        }

        public String getReg_time() {
            return reg_time;
        }

        public List<String> getTag() {
            return tag;
        }

        public String getTelephone() {
            return telephone;
        }

        public int getType() {
            return type;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setCur_rank(int cur_rank) {
            this.cur_rank = cur_rank;
        }

        public void setCur_rank_score(int cur_rank_score) {
            this.cur_rank_score = cur_rank_score;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEnable_edit(int enable_edit) {
            this.enable_edit = enable_edit;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNext_rank_score(int next_rank_score) {
            this.next_rank_score = next_rank_score;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
