/*
 * Groups the evaluation data shown for one user: a permission object, two stat objects, a rule, a
 * list of theme activities with a separate count, three URL strings and a class-week count. Fields
 * are public and set directly. Only the nested ThemeActivity hides its fields behind accessors.
 */
package com.prilemex.teach.bean;

import java.util.List;

public class TeachUserEvaluateData {

    /**
     * Any of the object fields may be null when the data lacks them; toString prints null then.
     */
    public TeachEvaluatePermission permission;
    /**
     * all and cycle share the TeachEvaluateStatBean type but are held as two separate instances.
     */
    public TeachEvaluateStatBean all;
    public TeachEvaluateStatBean cycle;
    public TeachEvaluateRuleBean evaluate_rule;

    /**
     * An int kept apart from the list below. It is not checked against theme_activity_data.size(),
     * so the two can differ.
     */
    public int theme_activity_count;
    /**
     * May be null; iterate only after a null check.
     */
    public List<ThemeActivity> theme_activity_data;
    /**
     * URL strings are stored as received, with no validation.
     */
    public String evaluate_record_url;
    public String webapp_statistic_url;
    public String wx_classweek_url;
    /**
     * A long, unlike theme_activity_count, which is an int.
     */
    public long classweek_class_count;

    @Override
    public String toString() {
        // Prints the URLs first, then the nested objects and counts, and finally the list through
        // each ThemeActivity toString.
        return "TeachUserEvaluateData{" +
                "evaluate_record_url='" + evaluate_record_url + '\'' +
                ", webapp_statistic_url='" + webapp_statistic_url + '\'' +
                ", wx_classweek_url='" + wx_classweek_url + '\'' +
                ", permission=" + permission +
                ", all=" + all +
                ", cycle=" + cycle +
                ", evaluate_rule=" + evaluate_rule +
                ", classweek_class_count=" + classweek_class_count +
                ", theme_activity_count=" + theme_activity_count +
                ", theme_activity_data=" + theme_activity_data +
                '}';
    }

    /**
     * Static, so it can be created without an enclosing TeachUserEvaluateData. Its fields are
     * private and reached through getters and setters.
     */
    public static class ThemeActivity {
        /**
         * id is a String here, while most ids elsewhere in these beans are longs.
         */
        private String id;
        private String name;
        private String face_url;
        /**
         * Both ints start at 0 and are stored as received.
         */
        private int target_count;
        private String target_description;
        private int flag;

        public String getFace_url() {
            return face_url;
        }

        public void setFace_url(String face_url) {
            this.face_url = face_url;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTarget_count() {
            return target_count;
        }

        public void setTarget_count(int target_count) {
            this.target_count = target_count;
        }

        public String getTarget_description() {
            return target_description;
        }

        public void setTarget_description(String target_description) {
            this.target_description = target_description;
        }

        /**
         * Prints all six fields for logging.
         */
        @Override
        public String toString() {
            return "ThemeActivity{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", face_url='" + face_url + '\'' +
                    ", target_count=" + target_count +
                    ", target_description='" + target_description + '\'' +
                    ", flag=" + flag +
                    '}';
        }
    }
}
