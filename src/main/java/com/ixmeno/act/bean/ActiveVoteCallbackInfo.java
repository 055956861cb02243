/*
 * Holds one reply to a vote request: an error code and message beside a DataBean payload, all
 * stored as given with no checks. DataBean keeps every scalar of the vote as a String, counts and
 * times included, and carries a list of FormatOptionsBean entries, each with an int id and an int
 * resource_type. Printing the outer object walks the whole tree: its toString embeds
 * DataBean.toString, which embeds the options list's toString, which prints each option. Nothing
 * here ties error_code to whether data is present, so callers decide how to read a reply with no
 * payload.
 */
package com.ixmeno.act.bean;

import java.util.List;

import com.base.library.net.AbstractBaseBean;

/**
 * Extends AbstractBaseBean; the three fields below belong to this class, each with a plain getter
 * and setter pair.
 */
public class ActiveVoteCallbackInfo extends AbstractBaseBean {


    /**
     * Null until setData is called; toString then prints data=null without quotes, unlike the two
     * string fields.
     */
    private DataBean data;
    /**
     * Both error fields are Strings, so a numeric code must be compared with equals or parsed, not
     * compared with ==.
     */
    private String error_msg;
    private String error_code;

    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    @Override
    public String toString() {
        // Each string is wrapped in single quotes, so a null error_msg prints as error_msg='null'
        // and reads the same as the literal text null.
        return "ActiveVoteCallbackInfo{" +
                "data=" + data +
                ", error_msg='" + error_msg + '\'' +
                ", error_code='" + error_code + '\'' +
                '}';
    }

    /**
     * Static nested, so it can be built without an outer instance; every field starts null and
     * changes only through its setter.
     */
    public static class DataBean {

        private String id;
        private String type;
        private String target_id;
        private String name;
        private String description;
        private String logo_md;
        private String auth_id;
        private String user_id;
        private String frequency_type;
        /**
         * Counts such as this one, options_nr, visitor_nr, user_nr and total_vote_nr are Strings;
         * arithmetic needs Integer.parseInt or similar, which throws NumberFormatException on null
         * or non-digit text.
         */
        private String max_choice_nr;
        private String anonymous_flag;
        private String options_nr;
        private String visitor_nr;
        private String user_nr;
        private String total_vote_nr;
        /**
         * ctime and mtime are kept as raw strings beside format_ctime; no code here derives one
         * from another, so setting one leaves the others as they were.
         */
        private String ctime;
        private String mtime;
        private String status;
        private String format_ctime;
        private String owner_detail_webapp_url;
        private String join_detail_webapp_url;
        /**
         * Null until setFormat_options runs, so a caller sees a missing list and an empty list as
         * different states.
         */
        private List<FormatOptionsBean> format_options;

        public String getAnonymous_flag() {
            return anonymous_flag;
        }

        public String getAuth_id() {
            return auth_id;
        }

        public String getCtime() {
            return ctime;
        }

        public String getDescription() {
            return description;
        }

        public String getFormat_ctime() {
            return format_ctime;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this bean.
         */
        public List<FormatOptionsBean> getFormat_options() {
            return format_options;
        }

        public String getFrequency_type() {
            return frequency_type;
        }

        public String getId() {
            return id;
        }

        public String getJoin_detail_webapp_url() {
            return join_detail_webapp_url;
        }

        public String getLogo_md() {
            return logo_md;
        }

        public String getMax_choice_nr() {
            return max_choice_nr;
        }

        public String getMtime() {
            return mtime;
        }

        public String getName() {
            return name;
        }

        public String getOptions_nr() {
            return options_nr;
        }

        public String getOwner_detail_webapp_url() {
            return owner_detail_webapp_url;
        }

        public String getStatus() {
            return status;
        }

        public String getTarget_id() {
            return target_id;
        }

        public String getTotal_vote_nr() {
            return total_vote_nr;
        }

        public String getType() {
            return type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nr() {
            return user_nr;
        }

        public String getVisitor_nr() {
            return visitor_nr;
        }

        public void setAnonymous_flag(String anonymous_flag) {
            this.anonymous_flag = anonymous_flag;
        }

        public void setAuth_id(String auth_id) {
            this.auth_id = auth_id;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFormat_ctime(String format_ctime) {
            this.format_ctime = format_ctime;
        }

        /**
         * Keeps the caller's list reference without copying; later changes the caller makes to
         * that list show through getFormat_options.
         */
        public void setFormat_options(List<FormatOptionsBean> format_options) {
            this.format_options = format_options;
        }

        public void setFrequency_type(String frequency_type) {
            this.frequency_type = frequency_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJoin_detail_webapp_url(String join_detail_webapp_url) {
            this.join_detail_webapp_url = join_detail_webapp_url;
        }

        public void setLogo_md(String logo_md) {
            this.logo_md = logo_md;
        }

        public void setMax_choice_nr(String max_choice_nr) {
            this.max_choice_nr = max_choice_nr;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOptions_nr(String options_nr) {
            this.options_nr = options_nr;
        }

        public void setOwner_detail_webapp_url(String owner_detail_webapp_url) {
            this.owner_detail_webapp_url = owner_detail_webapp_url;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }

        public void setTotal_vote_nr(String total_vote_nr) {
            this.total_vote_nr = total_vote_nr;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_nr(String user_nr) {
            this.user_nr = user_nr;
        }

        public void setVisitor_nr(String visitor_nr) {
            this.visitor_nr = visitor_nr;
        }

        @Override
        public String toString() {
            // Prints format_options through List.toString; for example two options give
            // format_options=[x, y] with each entry in its own printed form, and a null list gives
            // format_options=null.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", target_id='" + target_id + '\'' +
                    ", name='" + name + '\'' +
                    ", description='" + description + '\'' +
                    ", logo_md='" + logo_md + '\'' +
                    ", auth_id='" + auth_id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", frequency_type='" + frequency_type + '\'' +
                    ", max_choice_nr='" + max_choice_nr + '\'' +
                    ", anonymous_flag='" + anonymous_flag + '\'' +
                    ", options_nr='" + options_nr + '\'' +
                    ", visitor_nr='" + visitor_nr + '\'' +
                    ", user_nr='" + user_nr + '\'' +
                    ", total_vote_nr='" + total_vote_nr + '\'' +
                    ", ctime='" + ctime + '\'' +
                    ", mtime='" + mtime + '\'' +
                    ", status='" + status + '\'' +
                    ", format_ctime='" + format_ctime + '\'' +
                    ", owner_detail_webapp_url='" + owner_detail_webapp_url + '\'' +
                    ", join_detail_webapp_url='" + join_detail_webapp_url + '\'' +
                    ", format_options=" + format_options +
                    '}';
        }

        /**
         * Declares no toString, so inside the DataBean string each option appears in the inherited
         * Object form of class name and hash code.
         */
        public static class FormatOptionsBean {

            /**
             * Unlike the surrounding String fields, id and resource_type are ints: they default to
             * 0, so an unset value cannot be told apart from a real 0.
             */
            private int id;
            private String content;
            private String url;
            private String face;
            private String detail_url;
            private String join_detail_url;
            /**
             * resource_type and resource_md are separate fields; nothing here checks that one
             * agrees with the other.
             */
            private int resource_type;
            private String resource_md;

            public String getContent() {
                return content;
            }

            public String getDetail_url() {
                return detail_url;
            }

            public String getFace() {
                return face;
            }

            public int getId() {
                return id;
            }

            public String getJoin_detail_url() {
                return join_detail_url;
            }

            public String getResource_md() {
                return resource_md;
            }

            public int getResource_type() {
                return resource_type;
            }

            public String getUrl() {
                return url;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setDetail_url(String detail_url) {
                this.detail_url = detail_url;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setJoin_detail_url(String join_detail_url) {
                this.join_detail_url = join_detail_url;
            }

            public void setResource_md(String resource_md) {
                this.resource_md = resource_md;
            }

            public void setResource_type(int resource_type) {
                this.resource_type = resource_type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
