package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Response of the server: AdaptiveStudyRetBean
 */
public class AdaptiveStudyRetBean extends AbstractBaseBean {
    private StudyData data;

    public StudyData getData() {
        return data;
    }

    public void setData(StudyData data) {
        this.data = data;
    }

    public static class StudyData {
        private String kmapping_name;
        private String kampping_desc;
        private String kampping_face;
        private String kampping_learn_status;
        private String structure_nr;
        private String format_ctime;
        private String webapp_kmapping_learn;
        private String webapp_diagnostic_volume;
        private NameLogo user_data;
        private NameLogo subject_data;

        public String getKmapping_name() {
            return kmapping_name;
        }

        public void setKmapping_name(String kmapping_name) {
            this.kmapping_name = kmapping_name;
        }

        public String getKampping_desc() {
            return kampping_desc;
        }

        public void setKampping_desc(String kampping_desc) {
            this.kampping_desc = kampping_desc;
        }

        public String getKampping_face() {
            return kampping_face;
        }

        public void setKampping_face(String kampping_face) {
            this.kampping_face = kampping_face;
        }

        public String getKampping_learn_status() {
            return kampping_learn_status;
        }

        public void setKampping_learn_status(String kampping_learn_status) {
            this.kampping_learn_status = kampping_learn_status;
        }

        public String getStructure_nr() {
            return structure_nr;
        }

        public void setStructure_nr(String structure_nr) {
            this.structure_nr = structure_nr;
        }

        public String getFormat_ctime() {
            return format_ctime;
        }

        public void setFormat_ctime(String format_ctime) {
            this.format_ctime = format_ctime;
        }

        public String getWebapp_kmapping_learn() {
            return webapp_kmapping_learn;
        }

        public void setWebapp_kmapping_learn(String webapp_kmapping_learn) {
            this.webapp_kmapping_learn = webapp_kmapping_learn;
        }

        public String getWebapp_diagnostic_volume() {
            return webapp_diagnostic_volume;
        }

        public void setWebapp_diagnostic_volume(String webapp_diagnostic_volume) {
            this.webapp_diagnostic_volume = webapp_diagnostic_volume;
        }

        public NameLogo getUser_data() {
            return user_data;
        }

        public void setUser_data(NameLogo user_data) {
            this.user_data = user_data;
        }

        public NameLogo getSubject_data() {
            return subject_data;
        }

        public void setSubject_data(NameLogo subject_data) {
            this.subject_data = subject_data;
        }
    }

    public static class NameLogo {
        private String name;
        private String logo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
